/*
 * Checks three ways a PIN change can go: from the Others menu after a normal login, the forced
 * change screen that a reset merchant's login leads to, and the server refusing the current PIN as
 * the new one. AppFlow.loginIntent shows which screen a device and PIN log into. The
 * CustomKeyboard home means an ordinary login, and ChangePinActivity means a forced change.
 * Merchant records are read from the server by merchant id, and Standin.loginMessage gives the
 * login reply for a device and PIN.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.garvirex.mobqrpos.AppFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J4: change the PIN (forced after a reset, and from Others); the new PIN is the one the login needs. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void pinChangedFromOthersIsTheOneTheNextLoginNeeds() throws Exception {
        // The current PIN is read from the server rather than fixed, because this test changes it
        // and the change persists while the server runs.
        String oldPin = AppFlow.merchant("100200307").getString("pin");
        Intent home = AppFlow.loginIntent("a1b2c3d4e5f60007", oldPin);
        // The home screen is compared by class name string.
        assertEquals("com.garvirex.mobqrpos.activity.CustomKeyboard", home.getComponent().getClassName());

        android.app.Activity keyboard = AppFlow.open(home);
        OthersActivity others = AppFlow.openOthers(keyboard);
        // Row 5 of the Others menu opens the PIN change, and its intent carries changePinFlag
        // "true".
        Intent fromOthers = AppFlow.tapOthersRow(others, 5);
        assertEquals("true", fromOthers.getStringExtra("changePinFlag"));
        ChangePinOthers changePin = AppFlow.open(fromOthers);
        // Alternates between two PINs so the new one always differs from the current one; for
        // example, a current 135790 gives 975310, and any other PIN gives 135790.
        String newPin = oldPin.equals("135790") ? "975310" : "135790";
        changePin.editText_new_pin.setText(newPin);
        changePin.editText_re_enter_pin.setText(newPin);
        changePin.button_submit.performClick();
        // A successful change returns to the login screen.
        Intent toLogin = AppFlow.nextStarted(changePin);

        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("com.garvirex.mobqrpos.activity.CustomKeyboard",
                AppFlow.loginIntent("a1b2c3d4e5f60007", newPin).getComponent().getClassName());
        // The old PIN is refused once the change is stored.
        assertEquals("Invalid PIN", Standin.loginMessage("a1b2c3d4e5f60007", oldPin));
    }

    @Test
    public void forcedChangeRefusesMismatchAndWrongLengthAndSendsNothing() throws Exception {
        String pin = AppFlow.merchant("100200304").getString("pin");
        Intent forced = AppFlow.loginIntent("a1b2c3d4e5f60004", pin);
        // Merchant 100200304's login goes straight to ChangePinActivity, which is the forced path.
        assertEquals(ChangePinActivity.class.getName(), forced.getComponent().getClassName());
        ChangePinActivity changePin = AppFlow.open(forced);

        changePin.editText_new_pin.setText("123456");
        changePin.editText_re_enter_pin.setText("123457");
        changePin.button_submit.performClick();
        // A mismatch is reported in textView_message.
        assertEquals("PIN & Confirm PIN Should Be Same.", changePin.textView_message.getText().toString());

        changePin.editText_new_pin.setText("12345");
        changePin.editText_re_enter_pin.setText("12345");
        changePin.button_submit.performClick();
        // Five matching digits pass the equality check but fail the length check, which is
        // reported in a separate error view.
        assertEquals(View.VISIBLE, changePin.textView_error_re_pin.getVisibility());
        assertEquals("Please enter minimum 6 digits.", changePin.textView_error_re_pin.getText().toString());

        // With no task created and the server PIN unchanged, neither local refusal sent anything.
        assertNull(changePin.task);
        assertEquals(pin, AppFlow.merchant("100200304").getString("pin"));
    }

    @Test
    public void theServerRefusesTheCurrentPinAsTheNewOne() throws Exception {
        String pin = AppFlow.merchant("100200304").getString("pin");
        ChangePinActivity changePin = AppFlow.open(AppFlow.loginIntent("a1b2c3d4e5f60004", pin));
        // The current PIN passes both local checks because it has six matching digits, so only the
        // server can refuse it.
        changePin.editText_new_pin.setText(pin);
        changePin.editText_re_enter_pin.setText(pin);
        changePin.button_submit.performClick();

        AppFlow.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("New PIN must be different from the current PIN", ShadowToast.getTextOfLatestToast());
        // The reset flag stays "Y", so this merchant's login still leads to the forced change.
        assertEquals("Y", AppFlow.merchant("100200304").getString("pinResetFlag"));
    }
}
