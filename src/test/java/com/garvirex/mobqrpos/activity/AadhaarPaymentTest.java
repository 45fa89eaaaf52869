/*
 * Drives the Aadhaar payment screens end to end under Robolectric, against the backend server that
 * AppFlow starts once per class. Each test logs in, then either follows the intents the app starts
 * itself, or opens a screen directly after setting the static fields it reads, such as
 * MrlConstantField and PaymentOption.amount. Fingerprint captures leave the app as implicit
 * intents for a result. answer builds RdServiceActivity for such an intent and hands its result
 * back, so each RD request must be answered before the next nextStarted can see what follows.
 * RdServiceActivity.deviceConnected is static and shared by all tests.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.precision.pb510.rdservice.RdServiceActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J9: map the AePS TID with a verification code, then an Aadhaar payment captured by the RD service. */
@RunWith(RobolectricTestRunner.class)
public class AadhaarPaymentTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /**
     * A test that unplugs the fingerprint device sets the static flag to false, so it is set back
     * after every test; otherwise later captures would fail.
     */
    @After
    public void deviceBack() {
        RdServiceActivity.deviceConnected = true;
    }

    @Test
    public void keypadAmountMapsTheAepsTidAndPaysWithTheFingerprint() throws Exception {
        // Without this registration, choosing Aadhaar leads to RdserviceInstallActivity instead of
        // the mapping flow, as the third test asserts.
        installRdService();
        CustomKeyboard home = AppFlow.login("a1b2c3d4e5f60082", "246882");
        // The digits 2, 5 and 0 enter 250, which the receipt later shows as ₹250.00 and which the
        // balance check subtracts.
        home.no_two.performClick();
        home.no_five.performClick();
        home.no_zero.performClick();
        home.textView_next.performClick();
        PaymentOption option = AppFlow.open(AppFlow.nextStarted(home));
        option.linearlayout_aadhar.performClick();

        AadhaarAcceptPayment map = AppFlow.open(AppFlow.nextStarted(option));
        // By the time the mapping screen is open, the chosen AePS TID is already in the static
        // select_bharatqrtid, which the later screens share.
        assertEquals("82000021", MrlConstantField.select_bharatqrtid);
        shadowOf(map).getNextStartedActivity(); // its SMS permission request
        map.button_yes.performClick();
        VerificationAEPS verify = AppFlow.open(AppFlow.nextStarted(map));
        // The backend records each verification code it sends under the merchant's app id, so the
        // test types exactly what the user would have received.
        verify.editText_verf_code.setText(sentCode("100200382"));
        verify.button_submit.performClick();

        // Submitting the code first sends an RD request. It must be answered here before the
        // second nextStarted can return the AadhaarPay intent.
        answer(verify, AppFlow.nextStarted(verify));
        Intent pay = AppFlow.nextStarted(verify);
        assertEquals(AadhaarPay.class.getName(), pay.getComponent().getClassName());
        AadhaarPay aadhaarPay = AppFlow.open(pay);
        // The balance is read just before paying, so the assertion depends only on this payment.
        // For example, 1000 before must be 750 after.
        double before = balance("234567890123");
        aadhaarPay.editText_aadhaar.setText("234567890123");
        aadhaarPay.editText_bank.setText("State Bank of India");
        aadhaarPay.button_pay.performClick();
        answer(aadhaarPay, AppFlow.nextStarted(aadhaarPay));
        Intent done = AppFlow.nextStarted(aadhaarPay);

        assertEquals(SuccessFulAadhaarTrans.class.getName(), done.getComponent().getClassName());
        assertEquals("82000021", done.getStringExtra("tid"));
        // Only the last four digits of the Aadhaar number reach the receipt; the first eight are
        // masked with X.
        assertEquals("XXXXXXXX0123", done.getStringExtra("aadhar"));
        assertEquals(before - 250.0, balance("234567890123"), 0.001);
        SuccessFulAadhaarTrans receipt = AppFlow.open(done);
        assertEquals("\u20B9250.00", receipt.transamount.getText().toString());
    }

    @Test
    public void wrongCodeAndRefusedPaymentsStopWithTheirMessages() throws Exception {
        installRdService();
        AppFlow.login("a1b2c3d4e5f60082", "246882");
        // Setting the TID directly and opening VerificationAEPS by class skips the mapping
        // screens, but the login still runs first.
        MrlConstantField.select_bharatqrtid = "82000099";
        VerificationAEPS verify = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), VerificationAEPS.class));
        // An empty code is refused on the spot with a toast. A wrong code needs the looper run
        // until the server's answer comes back as a toast.
        verify.editText_verf_code.setText("");
        verify.button_submit.performClick();
        assertEquals("Please enter verification code", ShadowToast.getTextOfLatestToast());
        verify.editText_verf_code.setText("000000");
        verify.button_submit.performClick();
        AppFlow.idleUntil(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
        // No activity is started, so a wrong code keeps the user on the verification screen.
        assertNull(shadowOf(verify).getNextStartedActivity());

        // a payment on a TID that is not this merchant's mapped AePS TID
        MrlConstantField.payment_option_aepsTidInfo = new JSONObject().put("tid", "82000099");
        // The static amount is set because AadhaarPay is opened directly here, not from the
        // PaymentOption screen.
        PaymentOption.amount = "100.00";
        AadhaarPay pay = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), AadhaarPay.class));
        // This number has eleven digits. The screen rejects it before any RD request, so there is
        // nothing to answer.
        pay.editText_aadhaar.setText("23456789012");
        pay.editText_bank.setText("State Bank of India");
        pay.button_pay.performClick();
        assertEquals(pay.getString(R.string.pay_enter_aadhaar), ShadowToast.getTextOfLatestToast());
        pay.editText_aadhaar.setText("234567890123");
        pay.button_pay.performClick();
        // With twelve digits the capture goes to the RD service. The server then refuses TID
        // 82000099, and the refusal shows only as a toast.
        answer(pay, AppFlow.nextStarted(pay));
        AppFlow.idleUntil(() -> "Transaction not permitted to this terminal".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Transaction not permitted to this terminal", ShadowToast.getTextOfLatestToast());

        // the fingerprint device unplugged: the capture fails on the device
        RdServiceActivity.deviceConnected = false;
        // With deviceConnected false, the answered RD result carries the failure: a toast and no
        // next screen.
        pay.button_pay.performClick();
        answer(pay, AppFlow.nextStarted(pay));
        assertEquals("Device not ready", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void deviceNotReadyAsksToConnectItAndAMissingRdServiceAsksToInstallIt() throws Exception {
        // The payment options name an AePS TID under tmsDetails, so choosing Aadhaar never passes
        // through the mapping screen in this test.
        AppFlow.login("a1b2c3d4e5f60082", "246882");
        MrlConstantField.payment_option_object = new JSONObject()
                .put("tmsDetails", new JSONObject().put("aepsTidInfo", new JSONObject().put("tid", "82000021")));
        PaymentOption option = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), PaymentOption.class)
                .putExtra("amount", "75.00"));
        // The RD package is not registered yet in this test, so the first choice leads to the
        // install screen.
        option.linearlayout_aadhar.performClick();
        assertEquals(RdserviceInstallActivity.class.getName(),
                AppFlow.nextStarted(option).getComponent().getClassName());

        installRdService();
        RdServiceActivity.deviceConnected = false;
        // Now an RD request is sent. Its not-ready answer leads to ConnectDeviceActivity.
        option.linearlayout_aadhar.performClick();
        answer(option, AppFlow.nextStarted(option));
        Intent connect = AppFlow.nextStarted(option);
        assertEquals(ConnectDeviceActivity.class.getName(), connect.getComponent().getClassName());
        ConnectDeviceActivity device = AppFlow.open(connect);
        // Retry sends a fresh RD request that now succeeds, and the 75.00 amount extra is carried
        // through to AadhaarPay.
        RdServiceActivity.deviceConnected = true;
        device.button_retry.performClick();
        answer(device, AppFlow.nextStarted(device));
        Intent pay = AppFlow.nextStarted(device);
        assertEquals(AadhaarPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("75.00", pay.getStringExtra("amount"));
    }

    @Test
    public void severalAepsTidsArePickedFromTheTidList() throws Exception {
        // Only the login is needed, and the screen it starts is ignored. This device's merchant
        // has two AePS TIDs, as the item count asserts.
        AppFlow.loginIntent("a1b2c3d4e5f60081", "246881");
        PaymentOption option = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), PaymentOption.class)
                .putExtra("amount", "40.00"));
        option.linearlayout_aadhar.performClick();
        AadhaarAcceptPayment map = AppFlow.open(AppFlow.nextStarted(option));
        shadowOf(map).getNextStartedActivity(); // its SMS permission request
        assertEquals(android.view.View.VISIBLE, map.reallocate_tid.getVisibility());
        map.reallocate_tid.performClick();

        BharatTidActivity tids = AppFlow.open(AppFlow.nextStarted(map));
        assertEquals(2, tids.adapter.getItemCount());
        // row lays the RecyclerView out tall enough that the second row has a bound holder; the
        // tap goes to its row layout.
        android.view.View second = AppFlow.row(tids.recyclerview, 1).itemView;
        second.findViewById(R.id.relative_layout_row).performClick();
        assertEquals(VerificationAEPS.class.getName(), AppFlow.nextStarted(tids).getComponent().getClassName());
        assertEquals("81000022", MrlConstantField.select_bharatqrtid);
        // Picking a TID makes the server send a code, which it records with kind AEPS under
        // merchant 100200381.
        assertEquals("AEPS", AppFlow.server.state.getJSONObject("pay").getJSONObject("sentCodes")
                .getJSONObject("100200381").getString("kind"));
    }

    /** The phone has the RD service app (the stand-in answers its intents). */
    static void installRdService() {
        // Only a package name is registered. The third test starts without it and sees the install
        // screen, so the registration does not carry over between tests.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.precision.pb510.rdservice";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The RD service answers the implicit intent the screen sent for a result; the result goes back to the screen. */
    static void answer(Activity from, Intent request) throws Exception {
        // resolveActivity finds the activity registered for the implicit request the screen sent.
        android.content.pm.ActivityInfo rdService = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(request, 0).activityInfo;
        // The copy keeps the request's action and extras but names the resolved class, so
        // RdServiceActivity sees the request as the app sent it.
        Intent resolved = new Intent(request).setClassName(rdService.packageName, rdService.name);
        Activity rd = Robolectric.buildActivity(RdServiceActivity.class, resolved).setup().get();
        // The result code and data that RdServiceActivity set during setup go to the screen's
        // onActivityResult, paired with the original request intent.
        shadowOf(from).receiveResult(request, shadowOf(rd).getResultCode(), shadowOf(rd).getResultIntent());
    }

    static String sentCode(String appId) throws Exception {
        // Returns the code recorded for that app id. getJSONObject throws a JSONException if no
        // code was sent to it.
        return AppFlow.server.state.getJSONObject("pay").getJSONObject("sentCodes").getJSONObject(appId).getString("code");
    }

    static double balance(String aadhaar) throws Exception {
        // Takes the same lock that AppFlow asks for when changing the server's records.
        synchronized (AppFlow.server.state) {
            org.json.JSONArray c = AppFlow.server.state.getJSONObject("pay").getJSONArray("customers");
            for (int i = 0; i < c.length(); i++) {
                if (c.getJSONObject(i).getString("aadhaar").equals(aadhaar)) {
                    // Balances are stored as strings, so they are parsed. The 0.001 tolerance in
                    // the assertion absorbs double rounding.
                    return Double.parseDouble(c.getJSONObject(i).getString("balance"));
                }
            }
        }
        // An unknown Aadhaar number fails the test instead of returning a zero balance.
        throw new AssertionError("no customer " + aadhaar);
    }
}
