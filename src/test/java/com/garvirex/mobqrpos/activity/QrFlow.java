package com.garvirex.mobqrpos.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;


import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the QR jobs: the QR menu reached from the home, rows, dialogs, QR decoding. */
final class QrFlow {
    /** Merchant 1 (Asha General Stores): QR TIDs 10000001 and the sound box 10000002 (SB58000123). */
    static final String DEVICE_1 = "a1b2c3d4e5f60001";
    /** Merchant 8 (Meera Tea Stall, the stand-in's "qr" data): a pending VPA, an unmapped sound box. */
    static final String DEVICE_8 = "a1b2c3d4e5f60008";
    /** Merchant 9 (Kiran Bakery, the stand-in's "qr" data): one QR TID, room for a new one. */
    static final String DEVICE_9 = "a1b2c3d4e5f60009";

    private QrFlow() {
    }

    /** Login, the home's arc item "QR", the TID in the TID list: the QR menu it opens. */
    static QRsubmenu openQrMenu(String device, String tid) throws Exception {
        // Fails right away if the TID opens any screen other than the QR menu.
        return AppFlow.open(AppFlow.expectStarted(QRsubmenu.class, AppFlow.fromHome(device, "QR", tid)));
    }

    /** The position of the row whose TextView with that id shows that text, -1 if none. */
    static int position(RecyclerView list, int textId, String text) {
        // Adapter positions are searched in order. If there is no adapter or no matching row, the
        // result is -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = AppFlow.row(list, i);
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if (h != null && text.contentEquals(((TextView) h.itemView.findViewById(textId)).getText())) {
                return i;
            }
        }
        return -1;
    }

    /** The text of the showing message dialog (ViewDialog, ScrollViewDialog), null if none shows. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null also covers a showing dialog without textDialog, meaning one that is not a message
        // dialog.
        return d == null || !d.isShowing() || d.findViewById(R.id.textDialog) == null ? null
                : ((TextView) d.findViewById(R.id.textDialog)).getText().toString();
    }

    /** Waits for the message dialog, taps its OK and gives its text. */
    static String okDialog() throws Exception {
        AppFlow.idleUntil(() -> dialogText() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The text is read before OK is tapped, because the tap closes the dialog.
        String text = dialogText();
        d.findViewById(R.id.ok_text).performClick();
        return text;
    }

    /** Reads the QR code drawn in the bitmap. */
    static String decode(Bitmap b) throws Exception {
        int w = b.getWidth();
        int h = b.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are read as ARGB ints with a row stride of w, the layout RGBLuminanceSource
        // expects.
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing throws NotFoundException if the bitmap holds no readable QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** The UPI string a TID's QR must carry: its VPA (first DBA word, TID, bank handle) and payee. */
    static String upi(String tid, String dba) throws Exception {
        String handle;
        synchronized (AppFlow.server.state) {
            handle = qr().getString("vpaHandle");
        }
        // Only spaces in the payee are escaped, as %20. For example, "Asha General Stores" becomes
        // "Asha%20General%20Stores".
        return "upi://pay?pa=" + vpa(tid, dba, handle) + "&pn=" + dba.replace(" ", "%20") + "&tid=" + tid + "&cu=INR";
    }

    static String vpa(String tid, String dba, String handle) {
        // Built from the first DBA word in lower case, then ".", the TID, "@" and the handle. For
        // example, tid 10000001, "Asha General Stores" and handle "bank" give
        // "asha.10000001@bank".
        return dba.split(" ")[0].toLowerCase() + "." + tid + "@" + handle;
    }

    /** The stand-in's "qr" state (call synchronized on the state). */
    static JSONObject qr() throws Exception {
        return AppFlow.server.state.getJSONObject("qr");
    }

    /** The stand-in's TID row (call synchronized on the state). */
    static JSONObject tidRow(String tid) throws Exception {
        // Searches every merchant and returns the first TID that matches. It returns the live
        // object, so changes to it change the server state.
        JSONArray merchants = AppFlow.server.state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONArray tids = merchants.getJSONObject(i).getJSONArray("tids");
            for (int j = 0; j < tids.length(); j++) {
                if (tids.getJSONObject(j).getString("tid").equals(tid)) {
                    return tids.getJSONObject(j);
                }
            }
        }
        return null;
    }
}
