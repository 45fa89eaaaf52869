/*
 * Covers mapping a Bharat QR TID to the logged-in phone with a verification code, and requesting a
 * new TID. All three tests use merchant 100200381 and its live records in server.state. The test
 * that rewrites those records keeps the seeded JSON and restores it in a finally block. Two tests
 * reach AcceptPaymentActivity as the login's own next screen; the third opens it by class after
 * setting the static payment options.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.MrlConstantField;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J8: a Bharat QR TID (picked from several, or the only one) mapped to this phone with the verification code sent to it, or a new TID requested. */
@RunWith(RobolectricTestRunner.class)
public class BharatQrTidTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void oneOfSeveralTidsIsPickedAndMappedWithTheVerificationCode() throws Exception {
        // For this merchant the login starts AcceptPaymentActivity rather than the keypad home,
        // which expectStarted checks.
        AcceptPaymentActivity accept = AppFlow.open(AppFlow.expectStarted(AcceptPaymentActivity.class,
                AppFlow.loginIntent("a1b2c3d4e5f60081", "246881")));
        shadowOf(accept).getNextStartedActivity(); // its SMS permission request
        assertEquals(View.VISIBLE, accept.reallocate_tid.getVisibility());
        accept.reallocate_tid.performClick();

        BharatTidActivity tids = AppFlow.open(AppFlow.nextStarted(accept));
        ListView list = tids.listview_lang_selection;
        assertEquals(2, list.getAdapter().getCount());
        // The second row is built straight from the adapter, with no layout pass, and its text
        // names TID 81000012.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Allocate TID 81000012 to this mobile", AppFlow.text(second, R.id.textView_language));
        second.performClick();

        VerificationBharatQr verify = AppFlow.openNext(tids, VerificationBharatQr.class);
        verify.editText_verf_code.setText("000000");
        verify.button_submit.performClick();
        // A wrong code fails at the server. The looper runs until its toast arrives, and no screen
        // follows.
        assertTrue(AppFlow.idleUntil(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(verify).getNextStartedActivity());

        verify.editText_verf_code.setText(AadhaarPaymentTest.sentCode("100200381"));
        verify.button_submit.performClick();
        AppFlow.expectStarted(CustomKeyboard.class, AppFlow.nextStarted(verify));
        // After the mapping, the server holds 81000012 as the mapped TID and leaves 81000011 as
        // the only unmapped one.
        JSONObject options = AppFlow.merchant("100200381").getJSONObject("paymentOptions");
        assertEquals("81000012", options.getString("bharatQRTid"));
        assertEquals("81000011", options.getString("unMappedBharatQRTids"));
    }

    @Test
    public void aSingleUnmappedTidIsMappedWithYes() throws Exception {
        JSONObject options = AppFlow.merchant("100200381").getJSONObject("paymentOptions");
        String seeded;
        synchronized (AppFlow.server.state) {
            // The options are saved as text before being changed, so the finally block can rebuild
            // them even if an assertion fails.
            seeded = options.toString();
            // With no mapped TID and exactly one unmapped TID, the screen asks a yes-or-no
            // question instead of offering the TID list.
            options.put("bharatQRTid", "").put("unMappedBharatQRTids", "81000011");
            // the QR menu entry is on, so the arc menu holds a "QR" button too
            AppFlow.merchant("100200381").getJSONObject("menu").put("qrfeature", "1");
        }
        try {
            AcceptPaymentActivity accept = AppFlow.open(AppFlow.loginIntent("a1b2c3d4e5f60081", "246881"));
            shadowOf(accept).getNextStartedActivity(); // its SMS permission request
            assertEquals("Do you want to map Bharat QR TID 81000011 to this phone?",
                    accept.textView_accept_pay_text.getText().toString());
            accept.button_yes.performClick();

            VerificationBharatQr verify = AppFlow.open(AppFlow.nextStarted(accept));
            verify.editText_verf_code.setText(AadhaarPaymentTest.sentCode("100200381"));
            verify.button_submit.performClick();
            AppFlow.expectStarted(CustomKeyboard.class, AppFlow.nextStarted(verify));
            // The newly mapped TID is read from the app's static payment options under
            // tmsDetails.bqrTidInfo.
            assertEquals("81000011", MrlConstantField.payment_option_object.getJSONObject("tmsDetails")
                    .getJSONObject("bqrTidInfo").getString("tid"));
        } finally {
            synchronized (AppFlow.server.state) {
                // The whole paymentOptions object is replaced and the QR menu switched back off,
                // so later tests see the merchant as seeded.
                AppFlow.merchant("100200381").put("paymentOptions", new JSONObject(seeded));
                AppFlow.merchant("100200381").getJSONObject("menu").put("qrfeature", "0");
            }
        }
    }

    @Test
    public void aNewTidIsRequestedOnce() throws Exception {
        // Only the login is needed. AcceptPaymentActivity is then opened by class with every TID
        // field blank, so only the request button applies.
        AppFlow.loginIntent("a1b2c3d4e5f60081", "246881");
        // no TID at all: only a new one can be requested, and a second request is the same one
        MrlConstantField.payment_option_object = new JSONObject().put("bharatQRTid", "")
                .put("availableBharatQRTids", "").put("unMappedBharatQRTids", "");
        AcceptPaymentActivity accept = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), AcceptPaymentActivity.class));
        assertEquals(View.VISIBLE, accept.request_bharat_qr.getVisibility());
        accept.request_bharat_qr.performClick();
        // The answer to the request arrives on the main looper, and the timer field being set
        // marks that it was handled.
        assertTrue(AppFlow.idleUntil(() -> accept.timer != null));
        String first = ShadowToast.getTextOfLatestToast();
        android.os.CountDownTimer firstTimer = accept.timer;
        // The first timer is cancelled so it cannot fire during the second request. The second
        // request is awaited by the field changing to a new timer.
        firstTimer.cancel();
        accept.request_bharat_qr.performClick();
        assertTrue(AppFlow.idleUntil(() -> accept.timer != firstTimer));
        String second = ShadowToast.getTextOfLatestToast();
        // The second toast names the request that is already in process. That reference must also
        // be in the first toast, so both clicks refer to one request.
        String reference = second.replaceAll(".*request (BQR\\d+) .*", "$1");
        assertTrue(second, second.endsWith("for a new TID is already in process"));
        assertTrue(first, first.contains(reference));
    }
}
