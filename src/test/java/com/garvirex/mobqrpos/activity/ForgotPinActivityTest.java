/*
 * Checks forgot PIN from the login screen. Submitting asks the server to send a temporary PIN to
 * the merchant's mobile. Standin.count and Standin.lastPin read how many messages a number
 * received and the last PIN sent to it. The first test follows the temporary PIN into a forced PIN
 * change and checks that the old PIN is refused. The second test submits with no network and
 * checks that nothing is sent.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.util.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J5: forgot PIN; the stand-in sends a temporary PIN that the next login accepts. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void temporaryPinFromSmsLogsInAndMustBeChanged() throws Exception {
        String oldPin = AppFlow.merchant("100200305").getString("pin");
        // The count is taken first so the check is one more than before, whatever earlier tests
        // sent.
        int sent = Standin.count("9000000005");
        LoginActivity login = AppFlow.openLogin("a1b2c3d4e5f60005");
        login.textView_forgot_pin.performClick();
        ForgotPinActivity forgot = AppFlow.open(shadowOf(login).getNextStartedActivity());
        // The field shows the prompt with the last four digits of the registered mobile number
        // between two strings.
        assertEquals(forgot.getString(com.garvirex.mobqrpos.R.string.otp_will_be_sent_to_your_registered_mobile_number)
                + "0005" + forgot.getString(com.garvirex.mobqrpos.R.string.please_click_to_proceed),
                forgot.editText_mobile_no.getText().toString());

        forgot.button_submit.performClick();
        Intent toLogin = AppFlow.nextStarted(forgot);

        // A sent PIN returns to the login screen.
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(sent + 1, Standin.count("9000000005"));
        // The reset flag "Y" is saved on the device.
        assertEquals("Y", Constants.getPinResetFlag(forgot));
        String temporary = Standin.lastPin("9000000005");
        assertNotEquals(oldPin, temporary);
        LoginActivity again = AppFlow.open(toLogin);
        again.editText_pin.setText(temporary);
        again.button_login.performClick();
        // The temporary PIN logs in but leads straight to the forced change screen.
        assertEquals(ChangePinActivity.class.getName(), AppFlow.nextStarted(again).getComponent().getClassName());
        assertEquals("Invalid PIN", Standin.loginMessage("a1b2c3d4e5f60005", oldPin));
    }

    @Test
    public void offlineSubmitShowsTheMessageAndSendsNothing() throws Exception {
        int sent = Standin.count("9000000005");
        LoginActivity login = AppFlow.openLogin("a1b2c3d4e5f60005");
        login.textView_forgot_pin.performClick();
        ForgotPinActivity forgot = AppFlow.open(shadowOf(login).getNextStartedActivity());
        ConnectivityManager cm = (ConnectivityManager) forgot.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen's connectivity check fails before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);

        forgot.button_submit.performClick();

        assertEquals(forgot.getString(com.garvirex.mobqrpos.R.string.check_your_internet_connection),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        // No message was sent to the number.
        assertEquals(sent, Standin.count("9000000005"));
    }
}
