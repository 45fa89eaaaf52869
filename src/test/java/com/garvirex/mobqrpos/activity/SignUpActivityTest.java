package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.MrlConstantField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J2: sign up a mobile number with the OTP the backend sends, change that PIN, accept the terms. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /**
     * Each test passes its own device id so that no earlier sign-up has made it known. The
     * assertion catches a launch that routed elsewhere.
     */
    static SignUpActivity openSignUp(String deviceId) throws Exception {
        Intent next = AppFlow.nextStarted(AppFlow.launch(deviceId).get());
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        return AppFlow.open(next);
    }

    /** Types the number (10 digits open the confirm dialog) and taps continue. */
    static Intent signUp(SignUpActivity signUp, String mobile) throws Exception {
        // Setting ten digits is enough to open the confirm dialog, which is then the latest
        // dialog.
        signUp.editText_mobile_no.setText(mobile);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog, the view with id declineButton is the one that continues. The next
        // started intent is the screen the backend reply leads to.
        confirm.findViewById(R.id.declineButton).performClick();
        return AppFlow.nextStarted(signUp);
    }

    @Test
    public void newDeviceSignsUpWithTheOtpThenSetsItsPinAndAcceptsTheTerms() throws Exception {
        SignUpActivity signUp = openSignUp("signup-device-j2");

        Intent toLogin = signUp(signUp, "9000000003");

        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Reads the login record the app saved on the device. Its pin reset flag is Y, and the
        // first login below is expected to go to the PIN change screen.
        Login stored = new PosmanagerHelper(signUp).get_Login();
        assertEquals("100200303", stored.getAppId());
        assertEquals("9000000003", stored.getMobile_no());
        assertEquals("Y", stored.getPinResetFlag());
        assertTrue(AppFlow.merchant("100200303").getJSONArray("devices").toString().contains("signup-device-j2"));

        String otp = Standin.lastPin("9000000003");
        // Changes only the sixth digit: for 482917 the last digit becomes (7 + 1) % 10 = 8, giving
        // 482918. A 9 wraps to 0.
        String wrongOtp = otp.substring(0, 5) + (char) ('0' + (otp.charAt(5) - '0' + 1) % 10);
        // loginMessage opens its own login from the device's start, so the refusal is checked
        // before the real login below uses the correct OTP.
        assertEquals("Invalid PIN", Standin.loginMessage("signup-device-j2", wrongOtp));

        LoginActivity login = AppFlow.open(toLogin);
        login.editText_pin.setText(otp);
        login.button_login.performClick();
        Intent toChangePin = AppFlow.nextStarted(login);
        assertEquals(ChangePinActivity.class.getName(), toChangePin.getComponent().getClassName());

        ChangePinActivity changePin = AppFlow.open(toChangePin);
        changePin.editText_new_pin.setText("246810");
        changePin.editText_re_enter_pin.setText("246810");
        changePin.button_submit.performClick();
        Intent toTerms = AppFlow.nextStarted(changePin);
        assertEquals(TermsAndCondtions.class.getName(), toTerms.getComponent().getClassName());
        assertEquals("246810", AppFlow.merchant("100200303").getString("pin"));

        TermsAndCondtions terms = AppFlow.open(toTerms);
        terms.button_term_condition.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortNumberIsRefusedAndNothingIsSent() throws Exception {
        SignUpActivity signUp = openSignUp("signup-device-short");
        signUp.editText_mobile_no.setText("90000");
        // Triggers the keyboard action that validates the number. Five digits fail the check, so
        // no confirm dialog opens and task stays null.
        signUp.editText_mobile_no.onEditorAction(0);

        assertEquals(View.VISIBLE, signUp.textView_message.getVisibility());
        assertEquals(signUp.getString(R.string.please_enter_registered_mobile_number), signUp.textView_message.getText().toString());
        assertNull(signUp.task);
    }

    @Test
    public void aMerchantOfAnotherBankPicksItAndIsNotKnownHere() throws Exception {
        SignUpActivity signUp = openSignUp("signup-device-bank");
        signUp.textView_select_bank.performClick();
        BankSelectionActivity banks = AppFlow.open(shadowOf(signUp).getNextStartedActivity());
        // Row 3 of the bank list sets the static MrlConstantField.bank_name to INDIAN_BANK, which
        // the next screen shows by its display name.
        banks.adapter.getView(3, null, banks.listview_lang_selection).performClick();
        assertEquals("INDIAN_BANK", MrlConstantField.bank_name);

        MerchantOptionActivity option = AppFlow.open(shadowOf(banks).getNextStartedActivity());
        assertEquals("Indian Bank", option.textView_bank.getText().toString());
        option.button_registered_merchant.performClick();
        SignUpActivity again = AppFlow.open(shadowOf(option).getNextStartedActivity());

        // 9876543210 is a merchant of the stand-in's bank, not of Indian Bank
        int sent = Standin.count("9876543210");
        // Counting SMSs to the number before and after shows that the sign-up under the other bank
        // sent no OTP.
        Intent next = signUp(again, "9876543210");
        assertEquals(MobileNotRegistered.class.getName(), next.getComponent().getClassName());
        assertEquals(sent, Standin.count("9876543210"));
    }
}
