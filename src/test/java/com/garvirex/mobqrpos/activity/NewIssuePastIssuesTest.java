/*
 * Robolectric tests for the Tickets screen reached from the home menu: raising a ticket through
 * the subject, sub-issue and description screens, then reading it back in the Past Issues list.
 * Expected values come from the in-process server's shared state, which is read through cases()
 * under a lock on that state. A test that appends a case removes it in a finally block, so later
 * tests see the original list. The helpers chain screens in order: home intent, hub activity,
 * fragment, then each next started intent. Failure tests swap a static endpoint URL and restore it
 * in finally; leaving tests hold background tasks, destroy the screen, then run the held tasks,
 * and pass if nothing throws.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.fragment.NewIssuesFragment;
import com.garvirex.mobqrpos.fragment.PastIssuesFragment;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.norsator.recyclerviewexapandable.expandables.BiodataChildViewHolder;
import com.norsator.recyclerviewexapandable.expandables.BiodataParentViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J19 (raise a ticket) and J20 (past tickets and their replies) from the home's arc menu "Tickets". */
@RunWith(RobolectricTestRunner.class)
public class NewIssuePastIssuesTest {

    /**
     * Runs once for the class, so every test here shares one server and its mutable state.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void aPrinterTicketIsRaisedAndShowsFirstInPastIssues() throws Exception {
        // before is read before submitting because the server appends the new case at the end of
        // the array, so it should appear at index before.
        NewTicketSend send = openTicketForm("10000003", "POS Machine is not working", "Printer is not working");
        int before = cases().length();

        send.editText_preview.setText("Slips come out blank since the roll change.");
        send.btnSubmit.performClick();

        // The submit is asynchronous; idleUntil reports whether the condition became true, so the
        // count is polled until exactly one case has been added.
        assertTrue(AppFlow.idleUntil(() -> cases().length() == before + 1));
        // The new case is the appended one: with 3 cases before, it sits at index 3.
        JSONObject raised = cases().getJSONObject(before);
        assertEquals("10000003", raised.getString("tid"));
        assertEquals("POS Machine is not working", raised.getString("subject"));
        assertEquals("Printer is not working", raised.getString("title"));
        assertEquals("Slips come out blank since the roll change.", raised.getString("desc"));
        // After a successful submit the form starts the hub again, and the toast carries the case
        // number the server assigned.
        Intent back = AppFlow.nextStarted(send);
        assertEquals("Your ticket " + raised.getString("caseNo") + " is raised", ShadowToast.getTextOfLatestToast());
        assertEquals(NewIssuePastIssues.class.getName(), back.getComponent().getClassName());

        NewIssuePastIssues hub = AppFlow.open(back);
        PastIssuesFragment past = AppFlow.fragment(hub, PastIssuesFragment.class);
        // Position 0 is checked because the ticket just raised is expected at the top of the past
        // list.
        BiodataParentViewHolder first = parentRow(past, 0);
        assertEquals("Printer is not working", first.tvName.getText().toString());
        assertEquals("Open", first.textView_status.getText().toString());
        // the ticket menu is still asked in the app's language after a ticket
        RecyclerView subjects = AppFlow.fragment(hub, NewIssuesFragment.class).recyclerview;
        assertTrue(AppFlow.idleUntil(() -> subjects.getAdapter() != null));
        assertEquals(View.VISIBLE, subjects.getVisibility());
        // The subject list must hold one row per entry of the server's ticket menu.
        assertEquals(AppFlow.server.state.getJSONObject("tickets").getJSONArray("menu").length(),
                subjects.getAdapter().getItemCount());
    }

    @Test
    public void pastTicketsOfTheTidShowWithTheirReplies() throws Exception {
        PastIssuesFragment past = AppFlow.fragment(openTickets("10000003"), PastIssuesFragment.class);
        // casesOf returns this MID and TID's cases newest first, the order the list is expected to
        // use.
        List<JSONObject> expected = casesOf("MID000000000001", "10000003");
        assertTrue(AppFlow.idleUntil(() -> past.rvBiodata.getAdapter() != null));
        assertEquals(expected.size(), past.rvBiodata.getAdapter().getItemCount());

        // In newest-first order the last row is the oldest case, asserted here to be CS10001.
        int solved = expected.size() - 1;
        assertEquals("CS10001", expected.get(solved).getString("caseNo"));
        BiodataParentViewHolder row = parentRow(past, solved);
        assertEquals("Printer is not working", row.tvName.getText().toString());
        assertEquals("03/02/2026", row.tvAge.getText().toString());
        assertEquals("Problem Solved", row.textView_status.getText().toString());

        // Tapping a parent row expands it and adds one child row, so the count grows by one and
        // the child sits at solved + 1.
        row.itemView.performClick();
        assertEquals(expected.size() + 1, past.rvBiodata.getAdapter().getItemCount());
        // The child is scrolled into view and laid out first; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        past.rvBiodata.scrollToPosition(solved + 1);
        AppFlow.settle();
        BiodataChildViewHolder detail = (BiodataChildViewHolder) past.rvBiodata.findViewHolderForAdapterPosition(solved + 1);
        assertNotNull(detail);
        // The child row's fields carry the case number, closure date, resolution text and TID,
        // whatever their names say.
        assertEquals("CS10001", detail.textView_date_value.getText().toString());
        assertEquals("03/04/2026", detail.textView_clouserDate.getText().toString());
        assertEquals(View.VISIBLE, detail.viewTicketClosureDatePlaceHolder.getVisibility());
        assertEquals("Print head replaced by the engineer", detail.textView_pan_value.getText().toString());
        assertEquals("10000003", detail.imageView_card_type.getText().toString());
    }

    @Test
    public void aTidWithoutTicketsShowsTheServersMessage() throws Exception {
        PastIssuesFragment past = AppFlow.fragment(openTickets("10000001"), PastIssuesFragment.class);

        // The message stays "Please wait..." until the reply arrives, so the test waits for it to
        // change before checking the server's text.
        assertTrue(AppFlow.idleUntil(() -> !"Please wait...".equals(past.textView_norecord.getText().toString())));
        assertEquals("No tickets raised for TID 10000001", past.textView_norecord.getText().toString());
        assertEquals(View.GONE, past.rvBiodata.getVisibility());
    }

    @Test
    public void aTicketListThatCannotBeReadOrFetchedShowsServerBusy() throws Exception {
        // Case with createdOn in a different date format for TID 10000001, which otherwise has no
        // tickets; its presence alone makes the fetched list unreadable, so the screen must show
        // server busy.
        JSONObject odd = new JSONObject().put("caseNo", "CS19999").put("mid", "MID000000000001").put("tid", "10000001")
                .put("subject", "I have a different issue").put("title", "Other").put("desc", "Dated the other way.")
                .put("status", "Open").put("createdOn", "2026-03-02 10:15").put("closureDate", JSONObject.NULL)
                .put("followupStatus", "");
        // Written under the same lock that cases() takes on the server state.
        synchronized (AppFlow.server.state) {
            cases().put(odd);
        }
        try {
            PastIssuesFragment past = AppFlow.fragment(openTickets("10000001"), PastIssuesFragment.class);
            String busy = past.getString(R.string.server_busy);
            assertTrue(AppFlow.idleUntil(() -> busy.equals(past.textView_norecord.getText().toString())));
            assertEquals(View.VISIBLE, past.textView_norecord.getVisibility());
            assertEquals(View.GONE, past.rvBiodata.getVisibility());
        } finally {
            synchronized (AppFlow.server.state) {
                // Removes the last element, the case appended above, assuming nothing else was
                // appended in between.
                cases().remove(cases().length() - 1);
            }
        }

        // online, but the ticket server does not answer
        Intent next = AppFlow.fromHome(PaperRollActivityTest.DEVICE, "Tickets", "10000003");
        String url = ProductionUrl.getMytickets_ProductionNew;
        // Nothing answers at this loopback address, so the fetch fails with a connection error;
        // the original URL is restored in finally for the other tests.
        ProductionUrl.getMytickets_ProductionNew = "http://127.0.0.1:1/json/viewCaseStatusNewAES";
        try {
            PastIssuesFragment past = AppFlow.fragment(AppFlow.open(next), PastIssuesFragment.class);
            String busy = past.getString(R.string.server_busy);
            assertTrue(AppFlow.idleUntil(() -> busy.equals(past.textView_norecord.getText().toString())));
        } finally {
            ProductionUrl.getMytickets_ProductionNew = url;
        }
    }

    @Test
    public void leavingTheTicketsBeforeTheirCallFailsOfflineIsSafe() throws Exception {
        Intent next = AppFlow.fromHome(PaperRollActivityTest.DEVICE, "Tickets", "10000003");
        // Tasks queued from here on are held instead of run; creating the fragment queues its
        // ticket fetch among them.
        List<Runnable> held = AppFlow.holdTasks();
        ActivityController<NewIssuePastIssues> hub = AppFlow.start(next);
        AppFlow.fragment(hub.get(), PastIssuesFragment.class);

        // The screen is destroyed and the network reported as absent before the held fetch runs,
        // so the task finishes after its screen is gone; the test passes if runHeld throws
        // nothing.
        hub.pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        String url = ProductionUrl.getMytickets_ProductionNew;
        ProductionUrl.getMytickets_ProductionNew = "http://127.0.0.1:1/json/viewCaseStatusNewAES";
        try {
            AppFlow.runHeld(held);
        } finally {
            ProductionUrl.getMytickets_ProductionNew = url;
        }
    }

    @Test
    public void anEmptyOrOverlongDescriptionIsNotSent() throws Exception {
        NewTicketSend send = openTicketForm("10000003", "I have a different issue", "Other");
        int before = cases().length();

        // Submitting with no description shows the please_enter_issue message.
        send.btnSubmit.performClick();
        assertEquals(send.getString(R.string.please_enter_issue), send.textView_message.getText().toString());

        // new char[501] is filled with '\0', and replace turns it into 501 'x' characters, one
        // over the 500 limit.
        send.editText_preview.setText(new String(new char[501]).replace('\0', 'x'));
        send.btnSubmit.performClick();
        assertEquals(send.getString(R.string.please_enter_enter_text_within_500_characters), send.textView_message.getText().toString());

        // No task was created and no case was stored, so neither check sent anything to the
        // server.
        assertNull(send.task);
        assertEquals(before, cases().length());
    }

    /**
     * Also asserts that the home's Tickets entry leads to the hub activity.
     */
    static NewIssuePastIssues openTickets(String tid) throws Exception {
        Intent next = AppFlow.fromHome(PaperRollActivityTest.DEVICE, "Tickets", tid);
        assertEquals(NewIssuePastIssues.class.getName(), next.getComponent().getClassName());
        return AppFlow.open(next);
    }

    /** Tickets, the subject in New Issues, then the sub-issue: the description form. */
    static NewTicketSend openTicketForm(String tid, String subject, String subIssue) throws Exception {
        NewIssuePastIssues hub = openTickets(tid);
        NewIssuesFragment newIssues = AppFlow.fragment(hub, NewIssuesFragment.class);
        RecyclerView subjects = newIssues.recyclerview;
        // Rows are searched among laid-out children only, so the wait needs an adapter and at
        // least one child; a subject not yet laid out is not found.
        assertTrue(AppFlow.idleUntil(() -> subjects.getAdapter() != null && subjects.getChildCount() > 0));
        View subjectRow = null;
        // The loop does not stop at a match, so the last row with that subject text wins.
        for (int i = 0; i < subjects.getChildCount(); i++) {
            View row = subjects.getChildAt(i);
            if (subject.equals(((TextView) row.findViewById(R.id.textView_ticket)).getText().toString())) {
                subjectRow = row.findViewById(R.id.relative_layout_row);
            }
        }
        assertNotNull("subject " + subject, subjectRow);
        subjectRow.performClick();
        // Clicking a subject starts the sub-category screen and passes the subject as
        // category_name.
        Intent toSub = AppFlow.nextStarted(hub);
        assertEquals(subject, toSub.getStringExtra("category_name"));
        NewTicketSubCategory sub = AppFlow.open(toSub);

        ListView list = sub.recyclerView;
        // The row view is built with getView and a null convertView and clicked directly, so the
        // click handler attached to the adapter's row must start the send screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (subIssue.equals(list.getAdapter().getItem(i))) {
                list.getAdapter().getView(i, null, list).performClick();
                Intent toSend = AppFlow.nextStarted(sub);
                assertEquals(NewTicketSend.class.getName(), toSend.getComponent().getClassName());
                return AppFlow.open(toSend);
            }
        }
        // Reached only when no adapter item equals subIssue.
        throw new AssertionError("sub-issue " + subIssue + " not listed");
    }

    /**
     * Waits until the list has more than position items, scrolls and settles, then casts; the cast
     * fails if position is an expanded child row.
     */
    static BiodataParentViewHolder parentRow(PastIssuesFragment past, int position) throws Exception {
        assertTrue(AppFlow.idleUntil(() -> past.rvBiodata.getAdapter() != null
                && past.rvBiodata.getAdapter().getItemCount() > position));
        past.rvBiodata.scrollToPosition(position);
        AppFlow.settle();
        BiodataParentViewHolder row = (BiodataParentViewHolder) past.rvBiodata.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return row;
    }

    /**
     * The lock covers only the lookup; the live array is returned, so callers that change it take
     * the lock again. A state without tickets or cases yields null.
     */
    static JSONArray cases() {
        synchronized (AppFlow.server.state) {
            return AppFlow.server.state.optJSONObject("tickets").optJSONArray("cases");
        }
    }

    /** The stored cases of that MID and TID, newest first. */
    static List<JSONObject> casesOf(String mid, String tid) throws Exception {
        // Walks from the end so the result is newest first, assuming cases are appended in
        // creation order.
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = cases();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (mid.equals(c.getString("mid")) && tid.equals(c.getString("tid"))) {
                rows.add(c);
            }
        }
        return rows;
    }
}
