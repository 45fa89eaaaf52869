/*
 * Drives the path for a mobile the backend does not know. Sign-up refuses it, and the TID lookup
 * lists the numbers registered for that terminal. Each listed row either activates its number or
 * opens a ticket to change the primary mobile. Helpers chain the screens through AppFlow, which
 * idles until each next activity starts. Each test uses its own device id and mobile and checks
 * the result in the backend's shared JSON state, read under its lock.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * J6: a number the app does not know finds the mobile registered for a TID, activates it and
 * signs it up, or reports it wrong and asks to change the primary mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileNotRegisteredTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /** Sign-up with that number, refused, then the TID typed on MobileNotRegistered. */
    static MobileNosActivity lookUp(String deviceId, String mobile, String tid) throws Exception {
        return lookUpScreen(deviceId, mobile, tid).get();
    }

    /**
     * Takes the same path as lookUp but returns the controller, so a test can pause, stop and
     * destroy the list screen.
     */
    static ActivityController<MobileNosActivity> lookUpScreen(String deviceId, String mobile, String tid) throws Exception {
        Intent next = SignUpActivityTest.signUp(SignUpActivityTest.openSignUp(deviceId), mobile);
        assertEquals(MobileNotRegistered.class.getName(), next.getComponent().getClassName());
        MobileNotRegistered lookup = AppFlow.open(next);
        lookup.editText_mobile_no_tid.setText(tid);
        lookup.button_sign_in.performClick();
        return AppFlow.start(AppFlow.nextStarted(lookup));
    }

    static View row(MobileNosActivity numbers, int position) {
        // Builds the row afresh from the adapter with no recycled view, so no layout pass is
        // needed; each call gives a new view.
        return numbers.adapter.getView(position, null, numbers.listView_terminalid);
    }

    @Test
    public void registeredNumberOfTheTidIsActivatedAndSignedUp() throws Exception {
        MobileNosActivity numbers = lookUp("lookup-device-j6", "9000000006", "60000001");
        View first = row(numbers, 0);
        // Only the last four digits are shown: 9000000006 is listed as XXXXXX0006.
        assertEquals("XXXXXX0006", ((TextView) first.findViewById(R.id.textView_customer_name)).getText().toString());

        first.findViewById(R.id.button).performClick();
        Intent next = AppFlow.nextStarted(numbers);

        assertEquals(SignupTwoActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the full number, unmasked, to the next sign-up step.
        assertEquals("9000000006", next.getStringExtra("mob"));
        // After the tap, the backend must have merchant 100200306 marked as an app user.
        assertEquals("Y", AppFlow.merchant("100200306").getString("appUser"));
        SignupTwoActivity signUp = AppFlow.open(next);
        assertEquals(LoginActivity.class.getName(), AppFlow.nextStarted(signUp).getComponent().getClassName());
        assertEquals("100200306", new PosmanagerHelper(signUp).get_Login().getAppId());
        // The PIN the backend holds for the merchant must equal Standin.lastPin for that number.
        assertEquals(Standin.lastPin("9000000006"), AppFlow.merchant("100200306").getString("pin"));
    }

    @Test
    public void backWhileTheActivationIsShownOpensNoSignUp() throws Exception {
        ActivityController<MobileNosActivity> screen = lookUpScreen("lookup-device-back", "9444444444", "60000001");
        MobileNosActivity numbers = screen.get();
        row(numbers, 0).findViewById(R.id.button).performClick();
        String activated = numbers.getString(R.string.your_mobile_no_is_activated_please_proceed_to_sign);
        // The activation toast shows that the request has answered; the back press and destroy
        // come after it.
        assertTrue(AppFlow.idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast())));

        numbers.onBackPressed();
        screen.pause().stop().destroy();
        // Four seconds of looper time let any delayed start run, and the destroyed screen must
        // start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(numbers).getNextStartedActivity());
    }

    @Test
    public void wrongNumberIsReportedWithTheNewPrimaryMobile() throws Exception {
        MobileNosActivity numbers = lookUp("lookup-device-report", "9111111111", "60000001");
        View second = row(numbers, 1);
        // Row 1 offers a ticket instead of activation.
        assertEquals(numbers.getString(R.string.raise_ticket), ((Button) second.findViewById(R.id.button)).getText().toString());
        second.findViewById(R.id.button).performClick();
        // The click starts the ticket screen directly, so it is read without idling.
        RiseTicket ticket = AppFlow.open(shadowOf(numbers).getNextStartedActivity());

        ticket.editText_enter_primarymobile_no.setText("9111111111");
        // No button is pressed: with ten digits typed, the ticket screen sends the report by
        // itself and then starts sign-up.
        Intent next = AppFlow.nextStarted(ticket);

        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        JSONObject last;
        synchronized (AppFlow.server.state) {
            JSONArray complaints = AppFlow.server.state.getJSONArray("mobileComplaints");
            // The report is the last complaint stored, read under the same lock the server writes
            // under.
            last = complaints.getJSONObject(complaints.length() - 1);
        }
        assertEquals("60000001", last.getString("tid"));
        // The complaint keeps the number registered for the TID as oldNumber and the typed number
        // as newNumber.
        assertEquals("9000000006", last.getString("oldNumber"));
        assertEquals("9111111111", last.getString("newNumber"));
    }

    @Test
    public void unknownOrEmptyTidShowsTheMessageUnderTheField() throws Exception {
        Intent next = SignUpActivityTest.signUp(SignUpActivityTest.openSignUp("lookup-device-tid"), "9222222222");
        MobileNotRegistered lookup = AppFlow.open(next);

        lookup.button_sign_in.performClick();
        // An empty TID is caught on the spot, with the message set under the field.
        assertEquals(lookup.getString(R.string.please_enter_tid), lookup.textView_message_tid.getText().toString());

        lookup.editText_mobile_no_tid.setText("99999999");
        lookup.button_sign_in.performClick();
        // An unknown TID is reported only after the backend answers, so the test waits for the
        // message and compares only its start.
        assertTrue(AppFlow.idleUntil(() -> lookup.textView_message_tid.getText().toString().startsWith("Invalid TID")));
        assertEquals(null, shadowOf(lookup).getNextStartedActivity());
    }

    @Test
    public void aShortNewNumberIsRefusedAndNothingIsSent() throws Exception {
        MobileNosActivity numbers = lookUp("lookup-device-short", "9333333333", "60000001");
        row(numbers, 1).findViewById(R.id.button).performClick();
        RiseTicket ticket = AppFlow.open(shadowOf(numbers).getNextStartedActivity());

        ticket.editText_enter_primarymobile_no.setText("91111");
        // Five digits with the editor action fired: the error is shown and no task is created, so
        // nothing is sent.
        ticket.editText_enter_primarymobile_no.onEditorAction(0);

        assertEquals("Please enter minimum 10 numbers in New Primary Mobile No", ticket.textView_error_re_password.getText().toString());
        assertEquals(null, ticket.task);
    }
}
