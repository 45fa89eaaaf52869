/*
 * Shows a read-only summary of an approved EMI or cashback offer, filled once in onCreate from
 * Intent extras and from static values shared through Master. Master.emi_item chooses a cashback
 * layout or an EMI layout, and Master.cashbacktype ("F", "P" or another value) chooses how the
 * cashback rows are labelled and which of them appear. Each optional amount or percentage row is
 * hidden when its extra is absent or reads exactly "0" or "0.00". The close button and back
 * navigation both open BrandEmilOptionsActivity as the root of a fresh task with a slide
 * animation. The regular method computes an equal-instalment amount from principal, rate and term
 * count.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.master.Master;

/**
 * The whole screen is built in one pass inside onCreate, and there is no later refresh. Values
 * shown here come from two sources: the launching Intent, and static fields on Master that must
 * already be set before this activity starts.
 */
public class UpdateURN extends AppCompatActivity {

    /**
     * Holds this activity so that the anonymous close-button listener can build its Intent without
     * referring to the outer instance.
     */
    public Context context;
    public Typeface face;
    public PosmanagerHelper helper;
    /**
     * Each of these is copied from an Intent extra in onCreate and is null whenever the sender did
     * not put that key, because getStringExtra returns null for a missing key.
     */
    public String bank,interest,emi_item,cashbacktype,cashbackcap,program_name,cashback_amount,cashbackpercent,addcashbackPercent,addcashbackAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_urn);
        // getSupportActionBar returns null when the theme has no action bar, and the empty catch
        // then swallows the resulting exception, so the screen still loads under either theme.
        try {
            this.getSupportActionBar().hide();
        }
        catch (Exception e){}
        context=this;
        face= Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        // The on-screen back arrow goes through onBackPressed, so it follows the same relaunch
        // path as the system back action rather than just closing this screen.
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The helper is built with this activity as its context.
        helper = new PosmanagerHelper(this);
        TextView textview_Offer_title = (TextView) findViewById(R.id.textview_Offer_title);
        TextView textView_approved_text = (TextView) findViewById(R.id.textView_approved_text);
        TextView textView_approved = (TextView) findViewById(R.id.textView_approved);
        TextView textView_code = (TextView) findViewById(R.id.textView_code);
        Button button_close = (Button) findViewById(R.id.button_close);
        TextView textview_bank_name = (TextView) findViewById(R.id.textview_bank_name);
        TextView textview_bank_name_value = (TextView) findViewById(R.id.textview_bank_name_value);
        TextView textview_program = (TextView) findViewById(R.id.textview_program);
        TextView textview_program_value = (TextView) findViewById(R.id.textview_program_value);
        TextView textview_manufacture_value = (TextView) findViewById(R.id.textview_manufacture_value);
        TextView textview_txn_amount_value = (TextView) findViewById(R.id.textview_txn_amount_value);
        TextView textview_tenure = (TextView) findViewById(R.id.textview_tenure);
        TextView textview_tenure_value = (TextView) findViewById(R.id.textview_tenure_value);
        TextView textview_cashAmount = (TextView) findViewById(R.id.textview_cashAmount);
        TextView textview_cashAmount_value = (TextView) findViewById(R.id.textview_cashAmount_value);
        TextView textview_interest_rate = (TextView) findViewById(R.id.textview_interest_rate);
        TextView textview_interest_rate_value = (TextView) findViewById(R.id.textview_interest_rate_value);
        TextView textview_monthly_emi = (TextView) findViewById(R.id.textview_monthly_emi);
        TextView textview_monthly_emi_value = (TextView) findViewById(R.id.textview_monthly_emi_value);
        TextView textview_emi_amount = (TextView) findViewById(R.id.textview_emi_amount);
        TextView textview_emi_amount_value = (TextView) findViewById(R.id.textview_emi_amount_value);

        findViewById(R.id.line_discount_type);
        findViewById(R.id.line_percentage);
        findViewById(R.id.line_discount_type_val);
        findViewById(R.id.line_cashback_percentage);
        findViewById(R.id.line_cashback);
        findViewById(R.id.line_cashpercent);
        findViewById(R.id.line_cashbacktype);

        TextView textview_add_cb_amount = (TextView) findViewById(R.id.textview_add_cb_amount);
        TextView textview_add_cb_percent = (TextView) findViewById(R.id.textview_add_cb_percent);
        TextView textview_add_cb_amount_value = (TextView) findViewById(R.id.textview_add_cb_amount_value);
        TextView textview_add_cb_percent_value = (TextView) findViewById(R.id.textview_add_cb_percent_value);

        // Extra keys are matched exactly and case-sensitively, so the sender must use the same
        // spellings, including "manufature" and "Program_name"; a key that differs leaves the
        // field null.
        String urn=getIntent().getStringExtra("urn");
        String manufacture=getIntent().getStringExtra("manufature");
        bank=getIntent().getStringExtra("bankname");
        String txnAmount=getIntent().getStringExtra("txnAmount");
        String emiamount=getIntent().getStringExtra("emiamount");
        String month=getIntent().getStringExtra("month");
        interest=getIntent().getStringExtra("interest");
        emi_item =getIntent().getStringExtra("emi_item");
        cashbacktype=getIntent().getStringExtra("cashbacktype");
        cashbackpercent=getIntent().getStringExtra("cashbackpercent");
        cashbackcap=getIntent().getStringExtra("cashbackcap");
        cashback_amount=getIntent().getStringExtra("cashback_amount");
        program_name=getIntent().getStringExtra("Program_name");
        addcashbackAmount=getIntent().getStringExtra("addcashbackAmount");
        addcashbackPercent=getIntent().getStringExtra("addcashbackPercent");

        // With no emiamount extra, both the label and the value of the EMI amount row are hidden.
        // Otherwise the rupee sign is prefixed, so "2500" shows as "₹2500".
        if(emiamount==null){
            textview_emi_amount_value.setVisibility(View.GONE);
            textview_emi_amount.setVisibility(View.GONE);
        }
        else {
            textview_emi_amount_value.setText("\u20B9" + emiamount);
        }
        // The row named monthly_emi displays the interest extra with a percent sign, so "10.5"
        // becomes "10.5%". The zero test compares text, not numbers: only "0" and "0.00" hide the
        // row, while "0.0" or "00" would stay visible.
        if(interest==null){
            textview_monthly_emi.setVisibility(View.GONE);
            textview_monthly_emi_value.setVisibility(View.GONE);
        }
        else {
            if(interest.equalsIgnoreCase("0") || interest.equalsIgnoreCase("0.00")){
                textview_monthly_emi.setVisibility(View.GONE);
                textview_monthly_emi_value.setVisibility(View.GONE);
            }
            else {
                textview_monthly_emi_value.setVisibility(View.VISIBLE);
                textview_monthly_emi_value.setText(interest + "%");
            }
        }

        textView_code.setText(urn);
        // The branch is chosen by the static Master.emi_item, not by the emi_item extra read
        // above, and both Master.emi_item and Master.cashbacktype must be non-null here because
        // equalsIgnoreCase is called on them.
        if (Master.emi_item.equalsIgnoreCase("CASHBACK")){
            textview_Offer_title.setText("Cashback");
            textview_program_value.setText(Master.programurn);
            textview_bank_name_value.setText(bank);
            textview_manufacture_value.setText(manufacture);
            textview_txn_amount_value.setText("\u20B9" + txnAmount);
            // In cashback mode the interest rows are hidden outright, which overrides whatever the
            // interest check above decided.
            textview_monthly_emi.setVisibility(View.GONE);
            textview_monthly_emi_value.setVisibility(View.GONE);
            // Within the cashback branch only "F" is tested; every other value, including an empty
            // string, falls through to the "Percentage" case.
            if (Master.cashbacktype.equalsIgnoreCase("F")) {
                textview_tenure_value.setText("Fixed");

                // Each of the four optional rows below follows the same rule: a null extra hides
                // the row, the exact text "0" or "0.00" hides it, and any other text shows both
                // the label and the value. For example, cashback_amount "150" shows the row, while
                // "0.00" hides it.
                if(cashback_amount==null){
                    textview_cashAmount.setVisibility(View.GONE);
                    textview_cashAmount_value.setVisibility(View.GONE);
                }
                else {
                    if(cashback_amount.equalsIgnoreCase("0.00") || cashback_amount.equalsIgnoreCase("0")){
                        textview_cashAmount.setVisibility(View.GONE);
                        textview_cashAmount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_cashAmount.setVisibility(View.VISIBLE);
                        textview_cashAmount_value.setVisibility(View.VISIBLE);
                    }
                }

                if(cashbackpercent==null){
                    textview_interest_rate.setVisibility(View.GONE);
                    textview_interest_rate_value.setVisibility(View.GONE);
                }
                else {
                    if(cashbackpercent.equalsIgnoreCase("0.00") || cashbackpercent.equalsIgnoreCase("0")){
                        textview_interest_rate.setVisibility(View.GONE);
                        textview_interest_rate_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_interest_rate.setVisibility(View.VISIBLE);
                        textview_interest_rate_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackPercent==null){
                    textview_add_cb_percent.setVisibility(View.GONE);
                    textview_add_cb_percent_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackPercent.equalsIgnoreCase("0.00") || addcashbackPercent.equalsIgnoreCase("0")){
                        textview_add_cb_percent.setVisibility(View.GONE);
                        textview_add_cb_percent_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_percent.setVisibility(View.VISIBLE);
                        textview_add_cb_percent_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackAmount==null){
                    textview_add_cb_amount.setVisibility(View.GONE);
                    textview_add_cb_amount_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackAmount.equalsIgnoreCase("0.00") || addcashbackAmount.equalsIgnoreCase("0")){
                        textview_add_cb_amount.setVisibility(View.GONE);
                        textview_add_cb_amount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_amount.setVisibility(View.VISIBLE);
                        textview_add_cb_amount_value.setVisibility(View.VISIBLE);
                    }
                }

                // Text is set even on rows hidden above. A null extra concatenates to the literal
                // "null", but that same null has already hidden the row, so the "null" text is
                // never visible.
                textview_interest_rate_value.setText(cashbackpercent + "%");
                textview_cashAmount_value.setText("\u20B9" + cashback_amount);
                textview_add_cb_amount_value.setText("\u20B9" + addcashbackAmount);
                textview_add_cb_percent_value.setText(addcashbackPercent + "%");

            } else {
                // Visibility here follows the same null and zero rules as the fixed case. The only
                // difference in output is the cap suffix on the additional cashback percentage.
                textview_tenure_value.setText("Percentage");
                if(cashback_amount==null){
                    textview_cashAmount.setVisibility(View.GONE);
                    textview_cashAmount_value.setVisibility(View.GONE);
                }
                else {
                    if(cashback_amount.equalsIgnoreCase("0.00") || cashback_amount.equalsIgnoreCase("0")){
                        textview_cashAmount.setVisibility(View.GONE);
                        textview_cashAmount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_cashAmount.setVisibility(View.VISIBLE);
                        textview_cashAmount_value.setVisibility(View.VISIBLE);
                    }
                }

                if(cashbackpercent==null){
                    textview_interest_rate.setVisibility(View.GONE);
                    textview_interest_rate_value.setVisibility(View.GONE);
                }
                else {
                    if(cashbackpercent.equalsIgnoreCase("0.00") || cashbackpercent.equalsIgnoreCase("0")){
                        textview_interest_rate.setVisibility(View.GONE);
                        textview_interest_rate_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_interest_rate.setVisibility(View.VISIBLE);
                        textview_interest_rate_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackPercent==null){
                    textview_add_cb_percent.setVisibility(View.GONE);
                    textview_add_cb_percent_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackPercent.equalsIgnoreCase("0.00") || addcashbackPercent.equalsIgnoreCase("0")){
                        textview_add_cb_percent.setVisibility(View.GONE);
                        textview_add_cb_percent_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_percent.setVisibility(View.VISIBLE);
                        textview_add_cb_percent_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackAmount==null){
                    textview_add_cb_amount.setVisibility(View.GONE);
                    textview_add_cb_amount_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackAmount.equalsIgnoreCase("0.00") || addcashbackAmount.equalsIgnoreCase("0")){
                        textview_add_cb_amount.setVisibility(View.GONE);
                        textview_add_cb_amount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_amount.setVisibility(View.VISIBLE);
                        textview_add_cb_amount_value.setVisibility(View.VISIBLE);
                    }
                }

                textview_interest_rate_value.setText(cashbackpercent + "%");
                textview_cashAmount_value.setText("\u20B9" + cashback_amount);
                textview_add_cb_amount_value.setText("\u20B9" + addcashbackAmount);
                // The cap is appended in brackets, so addcashbackPercent "5" with cashbackcap
                // "500" reads "5% (500 Cap)". A null cap would read "null Cap" while the row is
                // still visible.
                textview_add_cb_percent_value.setText(addcashbackPercent + "%" + " (" + cashbackcap + " Cap)");
            }
            // This runs after either sub-branch and replaces the cashback amount text with
            // Master.cashbackamount. The row's visibility is still decided by the cashback_amount
            // extra: an extra of "100" with Master.cashbackamount "80" shows "₹80".
            textview_cashAmount_value.setText("\u20B9" + Master.cashbackamount);
            // In cashback mode the EMI amount rows are always hidden, which overrides the
            // emiamount check near the top.
            textview_emi_amount.setVisibility(View.GONE);
            textview_emi_amount_value.setVisibility(View.GONE);
        } else {
            // The EMI branch has three cases for the cashback type: "F", "P", and any other value.
            // The last case removes every cashback row.
            if (Master.cashbacktype.equalsIgnoreCase("F")) {
                textview_tenure_value.setText("Fixed");
                if(cashback_amount==null){
                    textview_cashAmount.setVisibility(View.GONE);
                    textview_cashAmount_value.setVisibility(View.GONE);
                }
                else {
                    if(cashback_amount.equalsIgnoreCase("0.00") || cashback_amount.equalsIgnoreCase("0")){
                        textview_cashAmount.setVisibility(View.GONE);
                        textview_cashAmount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_cashAmount.setVisibility(View.VISIBLE);
                        textview_cashAmount_value.setVisibility(View.VISIBLE);
                    }
                }

                // The interest_rate views are reused here to show the cashback percentage, and
                // they are hidden or shown by the cashbackpercent extra, not by the interest
                // extra.
                if(cashbackpercent==null){
                    textview_interest_rate.setVisibility(View.GONE);
                    textview_interest_rate_value.setVisibility(View.GONE);
                }
                else {
                    if(cashbackpercent.equalsIgnoreCase("0.00") || cashbackpercent.equalsIgnoreCase("0")){
                        textview_interest_rate.setVisibility(View.GONE);
                        textview_interest_rate_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_interest_rate.setVisibility(View.VISIBLE);
                        textview_interest_rate_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackPercent==null){
                    textview_add_cb_percent.setVisibility(View.GONE);
                    textview_add_cb_percent_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackPercent.equalsIgnoreCase("0.00") || addcashbackPercent.equalsIgnoreCase("0")){
                        textview_add_cb_percent.setVisibility(View.GONE);
                        textview_add_cb_percent_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_percent.setVisibility(View.VISIBLE);
                        textview_add_cb_percent_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackAmount==null){
                    textview_add_cb_amount.setVisibility(View.GONE);
                    textview_add_cb_amount_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackAmount.equalsIgnoreCase("0.00") || addcashbackAmount.equalsIgnoreCase("0")){
                        textview_add_cb_amount.setVisibility(View.GONE);
                        textview_add_cb_amount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_amount.setVisibility(View.VISIBLE);
                        textview_add_cb_amount_value.setVisibility(View.VISIBLE);
                    }
                }

                textview_interest_rate_value.setText(cashbackpercent + "%");
                textview_cashAmount_value.setText("\u20B9" + cashback_amount);
                textview_add_cb_amount_value.setText("\u20B9" + addcashbackAmount);
                textview_add_cb_percent_value.setText(addcashbackPercent + "%");
            } else if (Master.cashbacktype.equalsIgnoreCase("P")) {
                textview_tenure_value.setText("Percentage");
                if(cashback_amount==null){
                    textview_cashAmount.setVisibility(View.GONE);
                    textview_cashAmount_value.setVisibility(View.GONE);
                }
                else {
                    if(cashback_amount.equalsIgnoreCase("0.00") || cashback_amount.equalsIgnoreCase("0")){
                        textview_cashAmount.setVisibility(View.GONE);
                        textview_cashAmount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_cashAmount.setVisibility(View.VISIBLE);
                        textview_cashAmount_value.setVisibility(View.VISIBLE);
                    }
                }

                if(cashbackpercent==null){
                    textview_interest_rate.setVisibility(View.GONE);
                    textview_interest_rate_value.setVisibility(View.GONE);
                }
                else {
                    if(cashbackpercent.equalsIgnoreCase("0.00") || cashbackpercent.equalsIgnoreCase("0")){
                        textview_interest_rate.setVisibility(View.GONE);
                        textview_interest_rate_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_interest_rate.setVisibility(View.VISIBLE);
                        textview_interest_rate_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackPercent==null){
                    textview_add_cb_percent.setVisibility(View.GONE);
                    textview_add_cb_percent_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackPercent.equalsIgnoreCase("0.00") || addcashbackPercent.equalsIgnoreCase("0")){
                        textview_add_cb_percent.setVisibility(View.GONE);
                        textview_add_cb_percent_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_percent.setVisibility(View.VISIBLE);
                        textview_add_cb_percent_value.setVisibility(View.VISIBLE);
                    }
                }

                if(addcashbackAmount==null){
                    textview_add_cb_amount.setVisibility(View.GONE);
                    textview_add_cb_amount_value.setVisibility(View.GONE);
                }
                else {
                    if(addcashbackAmount.equalsIgnoreCase("0.00") || addcashbackAmount.equalsIgnoreCase("0")){
                        textview_add_cb_amount.setVisibility(View.GONE);
                        textview_add_cb_amount_value.setVisibility(View.GONE);
                    }
                    else {
                        textview_add_cb_amount.setVisibility(View.VISIBLE);
                        textview_add_cb_amount_value.setVisibility(View.VISIBLE);
                    }
                }


                // As in the fixed case, hidden rows still receive text, but only rows whose extra
                // passed the null and zero test are visible.
                textview_interest_rate_value.setText(cashbackpercent + "%");
                textview_cashAmount_value.setText("\u20B9" + cashback_amount);
                textview_add_cb_amount_value.setText("\u20B9" + addcashbackAmount);
                textview_add_cb_percent_value.setText(addcashbackPercent + "%" + " (" + cashbackcap + " Cap)");
            }else{
                // When the type is neither "F" nor "P", all cashback rows and the tenure label
                // pair are hidden. Only the bank, program, manufacturer, amount, interest and EMI
                // rows can remain.
                textview_cashAmount_value.setVisibility(View.GONE);
                textview_cashAmount.setVisibility(View.GONE);
                textview_interest_rate.setVisibility(View.GONE);
                textview_interest_rate_value.setVisibility(View.GONE);
                textview_tenure_value.setVisibility(View.GONE);
                textview_tenure.setVisibility(View.GONE);

                textview_add_cb_amount.setVisibility(View.GONE);
                textview_add_cb_amount_value.setVisibility(View.GONE);
                textview_add_cb_percent.setVisibility(View.GONE);
                textview_add_cb_percent_value.setVisibility(View.GONE);
            }
            // These lines run after all three cashback cases, so the title and core rows are
            // identical in each case. The monthly_emi and emi_amount texts are replaced with
            // Master.interestUrn and Master.emiamountUrn. Their visibility still comes from the
            // interest and emiamount extras checked near the top, so an interest extra of "0"
            // keeps the Master value hidden.
            textview_Offer_title.setText("EMI");
            // Program and bank values are taken from Master.programurn and the bankname extra; the
            // Program_name extra stored in program_name is not placed on screen here.
            textview_program_value.setText(Master.programurn);
            textview_bank_name_value.setText(bank);
            textview_manufacture_value.setText(manufacture);
            textview_txn_amount_value.setText("\u20B9" + txnAmount);
            textview_monthly_emi_value.setText(Master.interestUrn + "%");
            textview_emi_amount_value.setText("\u20B9" + Master.emiamountUrn);


        }
        // Closing does not just finish this activity; it starts the options screen in a new task.
        button_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent in = new Intent(context, BrandEmilOptionsActivity.class);
                // NEW_TASK combined with CLEAR_TASK discards the current task's back stack, so the
                // options screen becomes its root, and back navigation from there cannot return to
                // this summary.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
                // The transition override is called right after startActivity so that the slide
                // animation applies to this launch instead of the default one.
                overridePendingTransition(R.anim.slide_right_in,
                        R.anim.slide_right_out);
            }
        });

    }



    // Instalment for principal pv at rate ir spread over nt terms
    public double regular(double pv,double ir,int nt) {
        // The rate ir is a percentage spread evenly over the nt terms to give a per-term fraction.
        // For example, ir 12 with nt 12 gives x = 12 / 1200 = 0.01.
        double x=ir/(nt*100);
        // This is the standard annuity instalment pv·x·(1+x)^nt / ((1+x)^nt − 1). With pv 12000, x
        // 0.01 and nt 12, (1.01)^12 ≈ 1.126825, so the instalment is about 135.22 / 0.126825 ≈
        // 1066.19. If ir is 0, then x is 0 and the expression becomes 0/0, which evaluates to NaN
        // in double arithmetic.
        double result=(pv*x*Math.pow((1+x), nt))/(Math.pow((1+x), nt)-1);
        return result;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and closes this screen. The options activity is
        // then started in a cleared task, matching the close button's behaviour.
        super.onBackPressed();
        Intent in = new Intent(UpdateURN.this, BrandEmilOptionsActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting the options activity after the super call means back navigation always lands on
        // that screen, whatever activity launched this one.
        startActivity(in);
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_right_out);

    }
}
