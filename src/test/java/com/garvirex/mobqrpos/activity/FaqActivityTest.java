/*
 * Checks the FAQ screen opened from row 4 of the Others menu. The first test compares the
 * questions shown with the server's items flagged for merchants and expands the first answer. The
 * second test changes the server's faqFlag and adds questions between opens to see when the screen
 * fetches again and when it keeps its earlier list. Server JSON is changed only while holding
 * AppFlow.server.state and is restored in finally.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J22: the FAQ from the Others menu, fetched from the server and cached by its flag. */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void faqListsTheServersQuestionsForTheMerchantAndOpensAnAnswer() throws Exception {
        FaqActivity faq = AppFlow.openOthersRow(OthersFlow.openOthers(), 4, FaqActivity.class);
        RecyclerView list = faq.findViewById(R.id.recyclerview_faq);
        // The list is filled from the server reply, so this waits for the adapter.
        assertTrue(AppFlow.idleUntil(() -> list.getAdapter() != null));

        List<String> expected = new ArrayList<>();
        String firstAnswer = null;
        synchronized (AppFlow.server.state) {
            JSONArray items = OthersFlow.others().getJSONObject("faq").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Matching the quoted "M" requires an exact element; for example, ["M","C"]
                // matches but ["MM"] does not.
                if (item.getJSONArray("userFlags").toString().contains("\"M\"")) {
                    expected.add(item.getString("question"));
                    // Keeps the answer of the first matching item only.
                    firstAnswer = firstAnswer == null ? item.getString("answer") : firstAnswer;
                }
            }
        }
        assertEquals(expected, texts(list, R.id.tv_question));

        AppFlow.row(list, 0).itemView.performClick();
        // After the tap, the only laid-out row holding an answer view is row 0, and it shows the
        // first answer.
        assertEquals(List.of(firstAnswer), texts(list, R.id.wb_ans));
    }

    @Test
    public void faqIsFetchedAgainUntilTheServersFlagAllowsTheCache() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        JSONObject faq;
        JSONArray items;
        synchronized (AppFlow.server.state) {
            faq = OthersFlow.others().getJSONObject("faq");
            // A deep copy made through toString, so the live array can grow in the test and still
            // be restored.
            items = new JSONArray(faq.getJSONArray("items").toString());
        }
        try {
            synchronized (AppFlow.server.state) {
                // The first open happens while the flag is "Y".
                faq.put("faqFlag", "Y");
            }
            int shown = questions(AppFlow.openOthersRow(others, 4, FaqActivity.class));
            addQuestion(faq);
            synchronized (AppFlow.server.state) {
                faq.put("faqFlag", "N");
            }
            // The open after "Y" shows the added question, so that reply's list was not reused.
            assertEquals(shown + 1, questions(AppFlow.openOthersRow(others, 4, FaqActivity.class)));
            addQuestion(faq);
            // The open after "N" still shows shown + 1 despite a further question, so that reply's
            // list was kept.
            assertEquals(shown + 1, questions(AppFlow.openOthersRow(others, 4, FaqActivity.class)));
        } finally {
            synchronized (AppFlow.server.state) {
                faq.put("faqFlag", "N").put("items", items);
            }
        }
    }

    /**
     * Numbers the new question by the current length, so four items give "Question 4?", and flags
     * it "M" so it is shown.
     */
    private static void addQuestion(JSONObject faq) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray items = faq.getJSONArray("items");
            items.put(new JSONObject().put("question", "Question " + items.length() + "?")
                    .put("answer", "Answer " + items.length()).put("userFlags", new JSONArray().put("M")));
        }
    }

    /**
     * Waits for the adapter and returns its item count, which is the number of questions listed.
     */
    private static int questions(FaqActivity faq) throws InterruptedException {
        RecyclerView list = faq.findViewById(R.id.recyclerview_faq);
        assertTrue(AppFlow.idleUntil(() -> list.getAdapter() != null));
        return list.getAdapter().getItemCount();
    }

    /** The texts of that view in the rows shown, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        // Lays the list out first so rows exist as children; only rows on screen are read.
        AppFlow.layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) {
                texts.add(((TextView) found).getText().toString());
            }
        }
        return texts;
    }
}
