/*
 * Stand-in for the QR generator library (androidmads.library.qrgenearator, "QRGenerator", served
 * only from JitPack): the content type constant the app passes to QRGEncoder.
 */
package androidmads.library.qrgenearator;

public final class QRGContents {

    private QRGContents() {
    }

    public static final class Type {
        /** Plain text: the data is encoded as given. */
        public static final String TEXT = "TEXT_TYPE";

        private Type() {
        }
    }
}
