package com.garvirex.mobqrpos.worldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.activity.EmiDetailActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.HelpActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Tenure;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** J28: the EMI calculator, opened from the Others menu, shows the EMI of an amount. */
@RunWith(RobolectricTestRunner.class)
public class EmiCalculatorTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void calculatorShowsTheEmiOfTheAmountAtTheChosenBanksRateLessTheBrandsCashback() throws Exception {
        MainActivity main = EmiFlow.openCalculator();
        // GlobalData holds the merchant list the calculator loaded and the ids the picks select;
        // the expected tenure and cashback are read from it.
        GlobalData data = PosManagerApp.get(main).getGlobalData();

        EmiFlow.pick(main, main.et_merchant, 0);
        EmiFlow.pick(main, main.et_bank, 0);
        // Picks tenure index 1 of the first bank of the first merchant, and the same indexes are
        // read back from GlobalData below.
        EmiFlow.pick(main, main.et_tenure, 1);
        // The large amount checks that the detail screen shows the typed value with no grouping:
        // 12345678.91 stays 12345678.91.
        double amount = 12345678.91; // a crore and more
        main.et_amount.setText("12345678.91");
        main.btn_calculate.performClick();
        Intent toDetail = AppFlow.expectStarted(EmiDetailActivity.class, AppFlow.nextStarted(main));
        EmiDetailActivity detail = AppFlow.open(toDetail);
        // Waits for the net payment text, which is also asserted last. The wait's result is
        // ignored, so a timeout shows up as a failed equality.
        AppFlow.idleUntil(() -> detail.tv_net_payment.getText().length() > 0);

        Tenure tenure = data.getMerchantList().get(0).getBank().get(0).getTenure().get(1);
        assertEquals(data.getMerchantList().get(0).getOemName(), main.et_merchant.getText().toString());
        assertEquals(tenure.getValue() + "", main.et_tenure.getText().toString());
        // Worked example: 100000 at 12 percent over 12 months gives r = 0.01 and f = 1.01^12 ≈
        // 1.126825, so the EMI is 100000 × 0.01 × 1.126825 / 0.126825 ≈ 8884.88.
        double monthly = EmiFlow.monthlyEmi(amount, tenure.getRate(), tenure.getValue());
        // Cashback is a percent of the full amount, not of the total. At a rate of 5 it is about
        // 617283.95 on 12345678.91.
        double cashback = amount * cashbackRate(data.getSelectedMerchantId(), data.getSelectedBankId()) / 100;
        double total = monthly * tenure.getValue();
        assertEquals(data.getMerchantList().get(0).getOemName(), detail.tv_merchant.getText().toString());
        assertEquals(tenure.getValue() + " Months", detail.tv_tenure.getText().toString());
        assertEquals("\u20b912345678.91", detail.tv_amount.getText().toString());
        assertEquals(rupees(monthly), detail.tv_monthly_amount.getText().toString());
        assertEquals(rupees(total), detail.tv_total_payment.getText().toString());
        assertEquals(rupees(cashback), detail.tv_cashback_amount.getText().toString());
        // Net payment is the total less the cashback, and each figure is rounded only when it is
        // formatted.
        assertEquals(rupees(total - cashback), detail.tv_net_payment.getText().toString());
    }

    @Test
    public void missingChoicesAndANonPositiveAmountAreRefusedBeforeAnyRequest() throws Exception {
        MainActivity main = EmiFlow.openCalculator();

        main.et_bank.performClick();
        // Tapping bank before a merchant is chosen puts an error on the bank field's layout,
        // asking for the manufacturer first.
        assertEquals("Please Select Manufacturer / OEM", main.til_bank.getError().toString());
        main.btn_calculate.performClick();
        // Calculate with nothing chosen shows an alert with the validation message.
        assertEquals(main.getString(R.string.validation_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        EmiFlow.pick(main, main.et_merchant, 0);
        EmiFlow.pick(main, main.et_bank, 0);
        EmiFlow.pick(main, main.et_tenure, 0);
        // An amount of 0 fails the positive check, so the amount field gets the error and no
        // activity starts.
        main.et_amount.setText("0");
        main.btn_calculate.performClick();

        assertEquals("Enter valid amount", main.til_amount.getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void helpListsTheServersFaqAndTheDisclaimerItsLines() throws Exception {
        MainActivity main = EmiFlow.openCalculator();
        JSONArray faq;
        JSONArray lines;
        synchronized (AppFlow.server.state) {
            // Copies both arrays through their string form under the lock, so the expected values
            // stay fixed.
            faq = new JSONArray(EmiFlow.emi().getJSONArray("faq").toString());
            lines = new JSONArray(EmiFlow.emi().getJSONArray("disclaimer").toString());
        }

        main.btn_help.performClick();
        HelpActivity help = AppFlow.open(AppFlow.expectStarted(HelpActivity.class, AppFlow.nextStarted(main)));
        // There is one help row per faq entry: the question view shows detail and the answer view
        // shows summary.
        assertEquals(faq.length(), help.ll_help.getChildCount());
        assertEquals(faq.getJSONObject(0).getString("detail"),
                ((TextView) help.ll_help.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        assertEquals(faq.getJSONObject(0).getString("summary"),
                ((TextView) help.ll_help.getChildAt(0).findViewById(R.id.tv_answer)).getText().toString());

        main.btn_disclaimer.performClick();
        StringBuilder bullets = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            // Each disclaimer line becomes a bullet and a newline, including a trailing newline,
            // to match the dialog's message.
            bullets.append("\u2022 ").append(lines.getString(i)).append("\n");
        }
        assertEquals(bullets.toString(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Walks the brands by oem_id and then their banks by bankId, using the ids selected in
     * GlobalData.
     */
    private static double cashbackRate(int brandId, int bankId) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray brands = EmiFlow.emi().getJSONArray("brands");
            for (int i = 0; i < brands.length(); i++) {
                if (brands.getJSONObject(i).getInt("oem_id") == brandId) {
                    JSONArray banks = brands.getJSONObject(i).getJSONArray("banks");
                    for (int b = 0; b < banks.length(); b++) {
                        if (banks.getJSONObject(b).getInt("bankId") == bankId) {
                            return banks.getJSONObject(b).getDouble("cashback");
                        }
                    }
                }
            }
        }
        // With no match it throws, so a wrong pick fails instead of counting as zero cashback.
        throw new AssertionError("no cashback for brand " + brandId + " with bank " + bankId);
    }

    private static String rupees(double value) {
        // Rupee sign, two decimals rounded half up, no exponent: 1234.5 becomes ₹1234.50.
        return "\u20b9" + BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
