/*
 * Checks the payment home that a login leads to. The arc menu items are gathered by their content
 * descriptions, and the menu is opened with its "+" button. With tidOption "multiple", a menu item
 * first opens the TID picker with the menu name as an extra, and picking a row stores the TID and
 * opens the tickets screen. The second test types amounts on the keypad and checks that zero is
 * refused and a valid amount reaches PaymentOption with two decimals.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.util.MrlConstantField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J3: the payment home reached by the login, its arc menu from the server's menu rows and its keypad. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void loginReachesTheHomeWhoseArcMenuAsksForATidFirst() throws Exception {
        CustomKeyboard home = AppFlow.login("a1b2c3d4e5f60001", "482916");

        List<View> items = new ArrayList<>();
        // The menu items are found by walking the view tree, since each item is marked by a
        // content description.
        collectItems(home.arcMenu, items);
        List<String> titles = new ArrayList<>();
        for (View item : items) {
            titles.add(item.getContentDescription().toString());
        }
        // The titles come in the order the tree walk meets them.
        assertEquals(List.of("Others", "Paper Roll", "Current Batch", "Settlement & \nStatement", "Tickets", "QR"),
                titles);

        ArrayList<View> mainButton = new ArrayList<>();
        // The main button is the view whose text is "+".
        home.arcMenu.findViewsWithText(mainButton, "+", View.FIND_VIEWS_WITH_TEXT);
        mainButton.get(0).performClick();
        assertTrue(items.get(0).isShown());
        // Opening the menu hides the main layout.
        assertEquals(View.INVISIBLE, home.linear_main_layout.getVisibility());

        assertEquals("multiple", MrlConstantField.tidOption);
        items.get(titles.indexOf("Tickets")).performClick();
        Intent toTid = shadowOf(home).getNextStartedActivity();
        // Idles for 700 ms so the menu closes and the main layout shows again before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, home.linear_main_layout.getVisibility());
        assertEquals(TidActivityTwo.class.getName(), toTid.getComponent().getClassName());
        assertEquals("Tickets", toTid.getStringExtra("menu"));

        TidActivityTwo tids = AppFlow.open(toTid);
        // The picker lists three TIDs, and row 1 is 10000002.
        assertEquals(3, tids.listView.getAdapter().getCount());
        View row = tids.listView.getAdapter().getView(1, null, tids.listView);
        row.performClick();
        // The picked TID is kept in the static MrlConstantField.selectTid.
        assertEquals("10000002", MrlConstantField.selectTid);
        assertEquals(NewIssuePastIssues.class.getName(),
                shadowOf(tids).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keypadAmountGoesToPaymentOptionFormattedAndZeroIsRefused() throws Exception {
        CustomKeyboard home = AppFlow.login("a1b2c3d4e5f60001", "482916");

        // a point first gives "0." and two decimals; deleting back to empty takes "0." whole
        home.no_zerodot.performClick();
        home.no_two.performClick();
        home.no_five.performClick();
        assertEquals("0.25", home.number.getText().toString());
        // Three deletes remove "5", then "2", then "0." whole, which leaves the field empty.
        for (int i = 0; i < 3; i++) {
            home.imageView_delete.performClick();
        }
        // A lone zero is refused when Next is pressed.
        home.no_zero.performClick();
        home.textView_next.performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // One delete clears the "0"; typing 1 and 2 then gives "12".
        home.imageView_delete.performClick();
        home.no_one.performClick();
        home.no_two.performClick();
        // The tip view shows once a non-zero amount is entered.
        assertEquals(View.VISIBLE, home.textView_tip.getVisibility());
        home.no_zerodot.performClick();
        home.no_five.performClick();
        home.textView_next.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentOption.class.getName(), next.getComponent().getClassName());
        // "12.5" is sent as "12.50" in the amount extra.
        assertEquals("12.50", next.getStringExtra("amount"));
    }

    /**
     * Walks the tree depth first in child order, adding each view that has a content description
     * and still searching its children.
     */
    private static void collectItems(View v, List<View> out) {
        if (v.getContentDescription() != null) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectItems(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
