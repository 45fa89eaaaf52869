package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.util.MrlConstantField;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J8: a Bharat QR TID mapped to this phone with the verification code sent to it, or a new TID requested. */
@RunWith(RobolectricTestRunner.class)
public class BharatQrTidTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void loginWithAnUnmappedTidMapsItWithTheVerificationCode() throws Exception {
        Intent next = AppFlow.loginIntent("a1b2c3d4e5f60081", "246881");
        assertEquals(AcceptPaymentActivity.class.getName(), next.getComponent().getClassName());
        AcceptPaymentActivity accept = AppFlow.open(next);
        shadowOf(accept).getNextStartedActivity(); // its SMS permission request
        assertEquals("Do you want to map Bharat QR TID 81000011 to this phone?",
                accept.textView_accept_pay_text.getText().toString());
        accept.button_yes.performClick();

        VerificationBharatQr verify = AppFlow.open(AppFlow.nextStarted(accept));
        verify.editText_verf_code.setText(AadhaarPaymentTest.sentCode("100200381"));
        verify.button_submit.performClick();

        assertTrue(AppFlow.idleUntil(() -> "81000011".equals(MrlConstantField.payment_option_object.optString("bharatQRTid"))));
        assertEquals("", MrlConstantField.payment_option_object.getString("unMappedBharatQRTids"));
        assertEquals("81000011", MrlConstantField.payment_option_object.getJSONObject("tmsDetails")
                .getJSONObject("bqrTidInfo").getString("tid"));
    }

    @Test
    public void wrongCodeIsRefusedAndANewTidIsRequestedOnce() throws Exception {
        AppFlow.loginIntent("a1b2c3d4e5f60081", "246881");
        MrlConstantField.select_bharatqrtid = "81000011";
        JSONObject before = MrlConstantField.payment_option_object;
        VerificationBharatQr verify = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), VerificationBharatQr.class));
        verify.editText_verf_code.setText("000000");
        verify.button_submit.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, MrlConstantField.payment_option_object);
        assertNull(shadowOf(verify).getNextStartedActivity());

        // no TID at all: only a new one can be requested, and a second request is the same one
        MrlConstantField.payment_option_object = new JSONObject().put("bharatQRTid", "")
                .put("availableBharatQRTids", "").put("unMappedBharatQRTids", "");
        AcceptPaymentActivity accept = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), AcceptPaymentActivity.class));
        assertEquals(View.VISIBLE, accept.request_bharat_qr.getVisibility());
        accept.request_bharat_qr.performClick();
        assertTrue(AppFlow.idleUntil(() -> accept.timer != null));
        String first = ShadowToast.getTextOfLatestToast();
        android.os.CountDownTimer firstTimer = accept.timer;
        firstTimer.cancel();
        accept.request_bharat_qr.performClick();
        assertTrue(AppFlow.idleUntil(() -> accept.timer != firstTimer));
        String second = ShadowToast.getTextOfLatestToast();
        String reference = second.replaceAll(".*request (BQR\\d+) .*", "$1");
        assertTrue(second, second.endsWith("for a new TID is already in process"));
        assertTrue(first, first.contains(reference));
    }
}
