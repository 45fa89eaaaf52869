/*
 * Covers two refusals on the login screen: a wrong PIN that the server rejects with its message,
 * and an empty PIN that the screen refuses before sending.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garvirex.mobqrpos.AppFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** J3: the PIN the backend refuses, and the PIN the screen does not send. (The way in: CustomKeyboardTest.) */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void wrongPinIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = AppFlow.openLogin("a1b2c3d4e5f60001");
        login.editText_pin.setText("111111");
        login.button_login.performClick();

        // The wrong PIN needs the server's reply, so this waits for the message view to show.
        assertTrue(AppFlow.idleUntil(() -> login.textView_message.getVisibility() == View.VISIBLE));
        assertEquals("Invalid PIN", login.textView_message.getText().toString());
        // No next screen is started after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void shortPinShowsAMessageAndSendsNothing() throws Exception {
        LoginActivity login = AppFlow.openLogin("a1b2c3d4e5f60001");
        // An empty PIN is refused on the screen itself, with no wait.
        login.editText_pin.setText("");
        login.button_login.performClick();

        assertEquals(View.VISIBLE, login.textView_message.getVisibility());
        assertEquals(login.getString(com.garvirex.mobqrpos.R.string.login_enter_pin), login.textView_message.getText().toString());
        // No progress dialog was created, which this test takes as the sign that nothing was sent.
        assertNull(login.pDialogs);
    }
}
