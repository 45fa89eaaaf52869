/*
 * Shows the result screen for an approved EMI offer. onCreate reads the offer details from the
 * launching Intent's string extras and from static fields on BankActivity, writes them into the
 * layout's text views, and switches rows on or off. emi_item picks one of three layouts: Discount,
 * Cashback, or a default for any other value. Within the Cashback and default layouts,
 * cashbacktype decides which cashback rows appear and how percentages and caps are formatted. The
 * close button and the back key both restart BrandEmilOptionsActivity in a cleared task, and
 * regular computes an amortised instalment from price, rate and months.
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

/**
 * Activity that only renders an approved offer; all of its work happens once in onCreate, and it
 * keeps no state beyond the extras it copies into fields.
 */
public class ApprovedEmiActivity extends AppCompatActivity {

    public Context context;
    public PosmanagerHelper helper;
    public Typeface face;
    public ImageView iv_backpressed;
    /**
     * Raw string extras copied from the launching Intent. They are used exactly as received, never
     * parsed to numbers, so a zero is only recognised when it is spelled "0" or "0.00".
     */
    public String interest,
            txn_amount,
            cashbackcap,
            cashback_amount,
            cashbackpercent,
            cashbacktype,
            emi_item,
            add_cashback_percent,
            add_cashbackAmount, program_name;


    /**
     * Populates and configures the view in one pass. Views are looked up first, extras are read
     * next, and visibility is decided last, because the branches below both read the extras and
     * act on the views. The Intent must carry emi_item, because it is compared directly with no
     * null check. In the Cashback and default layouts cashbacktype is also compared directly, so
     * it must be present whenever emi_item is not "Discount".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_emi_approved);
        // If the theme supplies no action bar, this call throws and the exception is ignored, so
        // the screen still opens without a bar to hide.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }

        context = this;
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        helper = new PosmanagerHelper(this);

        iv_backpressed = findViewById(R.id.btn_backpress);
        // The toolbar back arrow goes through onBackPressed, so it gets the same task-clearing
        // navigation as the hardware back key.
        iv_backpressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView offer_title = findViewById(R.id.textview_Offer_title);
        TextView txt_header = findViewById(R.id.textView_approved_text);
        TextView approved = findViewById(R.id.textView_approved);
        TextView code = findViewById(R.id.textView_code);
        Button btn_close = findViewById(R.id.button_close);
        TextView txt_bankname = findViewById(R.id.textview_bank_name_value);
        TextView txt_program_name = findViewById(R.id.textview_program_name_value);
        TextView txt_manufacture = findViewById(R.id.textview_manufacture_value);
        TextView txt_txnamount = findViewById(R.id.textview_txn_amount_value);
        TextView txt_tenure = findViewById(R.id.textview_tenure);
        TextView txt_cashback = findViewById(R.id.textview_cashAmount);
        TextView txt_cashback_amount = findViewById(R.id.textview_cashAmount_value);
        TextView txt_tenure_value = findViewById(R.id.textview_tenure_value);
        TextView txt_cashback_interest = findViewById(R.id.textview_interest_rate);
        TextView txt_cashback_add_amount = findViewById(R.id.textview_add_cb_amount);
        TextView txt_cashback_add_percentage = findViewById(R.id.textview_add_cb_percent);
        TextView txt_percentage_value = findViewById(R.id.textview_add_cashpercent_value);
        TextView txt_addcashamount_value = findViewById(R.id.textview_add_cashamount_value);
        TextView txt_cashback_interest_value = findViewById(R.id.textview_interest_rate_value);
        TextView txt_emi_tenure = findViewById(R.id.textview_monthly_emi);
        TextView txt_emi_tenure_value = findViewById(R.id.textview_monthly_emi_value);
        TextView txt_total_emi = findViewById(R.id.textview_total_emi);
        TextView txt_total_emi_value = findViewById(R.id.textview_total_emi_value);
        TextView txt_net_payment = findViewById(R.id.textview_net_payment);
        TextView txt_net_payment_value = findViewById(R.id.textview_net_payment_value);
        TextView txt_emi_order_amount = findViewById(R.id.textview_emi_amount);
        TextView txt_emi_order_amount_val = findViewById(R.id.textview_emi_amount_value);
        // These line views are separators or row containers whose visibility is switched together
        // with their text rows in the emi_item branches below.
        View line_discount_type = findViewById(R.id.line_discount_type);
        View line_percentage = findViewById(R.id.line_percentage);
        View line_discount_type_val = findViewById(R.id.line_discount_type_val);
        View line_cashback_percent = findViewById(R.id.line_cashback_percentage);
        View line_cashback = findViewById(R.id.line_cashback);
        View line_cashpercent = findViewById(R.id.line_cashpercent);
        View line_cashbacktype = findViewById(R.id.line_cashbacktype);

        String urn = getIntent().getStringExtra("urn");
        String manufacture = getIntent().getStringExtra("manufacture");
        String bank_name = getIntent().getStringExtra("bank_name");
        String actual_amount = getIntent().getStringExtra("emiamount");
        interest = getIntent().getStringExtra("interest");
        emi_item = getIntent().getStringExtra("emi_item");

        // EMIBC and EMIAC both show the title "EMI", matched without regard to case. Any other
        // value, such as "Cashback", is shown as the title exactly as received.
        if (emi_item.equalsIgnoreCase("EMIBC")) {
            offer_title.setText("EMI");
        } else if (emi_item.equalsIgnoreCase("EMIAC")) {
            offer_title.setText("EMI");
        } else {
            offer_title.setText(emi_item);
        }
        cashbacktype = getIntent().getStringExtra("cashbacktype");
        cashbackpercent = getIntent().getStringExtra("cashbackpercent");
        cashbackcap = getIntent().getStringExtra("cashbackcap");
        cashback_amount = getIntent().getStringExtra("cashback_amount");
        program_name = getIntent().getStringExtra("Program_name");

        add_cashback_percent = getIntent().getStringExtra("addCashbackPercen");
        add_cashbackAmount = getIntent().getStringExtra("addCashbackAmount");
        // The bank, brand and transaction amount come from static fields on BankActivity rather
        // than from this Intent, so they show whatever that class last stored. Program name and
        // URN come from the extras.
        code.setText(urn);
        txt_bankname.setText(BankActivity.bank);
        txt_program_name.setText(program_name);
        txt_manufacture.setText(BankActivity.brand);
        // This amount text is set before any branch runs. The F and P cashback branches set it
        // again, and the other branches leave this first value in place.
        txt_cashback_amount.setText("₹" + cashback_amount);

        // The order-amount label and value are hidden only when the extra is missing. An empty
        // string still shows as the rupee sign alone.
        if (actual_amount == null) {
            txt_emi_order_amount_val.setVisibility(View.GONE);
            txt_emi_order_amount.setVisibility(View.GONE);
        } else {
            txt_emi_order_amount_val.setText(("₹" + actual_amount));
        }

        // The interest extra is shown in the monthly-EMI row as a percentage, for example "13.5"
        // becomes "13.5%". Null, "0" and "0.00" hide both label and value, but "0.0" would still
        // appear as "0.0%". In the visible case only the value is made visible explicitly, and the
        // label keeps the visibility it has in the layout.
        if (interest == null) {
            txt_emi_tenure.setVisibility(View.GONE);
            txt_emi_tenure_value.setVisibility(View.GONE);
        } else if (interest.equalsIgnoreCase("0") || interest.equalsIgnoreCase("0.00")) {
            txt_emi_tenure.setVisibility(View.GONE);
            txt_emi_tenure_value.setVisibility(View.GONE);
        } else {

            txt_emi_tenure_value.setVisibility(View.VISIBLE);
            txt_emi_tenure_value.setText((interest) + "%");
        }

        txt_txnamount.setText("₹" + BankActivity.amount_real_value);


        // Discount offers show the total-EMI, net-payment and discount rows and hide every
        // cashback row, whatever cashbacktype holds.
        if (emi_item.equalsIgnoreCase("Discount")) {
            txt_tenure.setVisibility(View.GONE);
            txt_tenure_value.setVisibility(View.GONE);
            line_cashbacktype.setVisibility(View.GONE);
            line_cashpercent.setVisibility(View.GONE);
            line_cashback.setVisibility(View.GONE);
            txt_cashback_interest.setVisibility(View.GONE);
            txt_cashback_interest_value.setVisibility(View.GONE);
            line_cashback_percent.setVisibility(View.GONE);
            txt_cashback.setVisibility(View.GONE);
            txt_cashback_amount.setVisibility(View.GONE);
            txt_addcashamount_value.setVisibility(View.GONE);
            txt_percentage_value.setVisibility(View.GONE);
            txt_cashback_add_amount.setVisibility(View.GONE);
            txt_cashback_add_percentage.setVisibility(View.GONE);
            txt_total_emi_value.setVisibility(View.VISIBLE);
            txt_total_emi_value.setVisibility(View.VISIBLE);
            txt_net_payment.setVisibility(View.VISIBLE);
            txt_net_payment_value.setVisibility(View.VISIBLE);
            line_discount_type.setVisibility(View.VISIBLE);
            line_percentage.setVisibility(View.VISIBLE);
            line_discount_type_val.setVisibility(View.VISIBLE);

        } else if (emi_item.equalsIgnoreCase("Cashback")) {

            txt_total_emi.setVisibility(View.GONE);
            txt_total_emi.setVisibility(View.GONE);
            txt_total_emi_value.setVisibility(View.GONE);
            txt_net_payment.setVisibility(View.GONE);
            txt_net_payment_value.setVisibility(View.GONE);
            line_discount_type.setVisibility(View.GONE);
            line_percentage.setVisibility(View.GONE);
            line_discount_type_val.setVisibility(View.GONE);

            txt_tenure.setVisibility(View.VISIBLE);
            txt_tenure_value.setVisibility(View.VISIBLE);
            txt_cashback.setVisibility(View.VISIBLE);
            txt_cashback_amount.setVisibility(View.VISIBLE);
            line_cashbacktype.setVisibility(View.VISIBLE);
            line_cashpercent.setVisibility(View.VISIBLE);
            line_cashback.setVisibility(View.VISIBLE);

            // Fixed cashback. Each of the four cashback fields (amount, percent, extra percent and
            // extra amount) is shown only when it is non-null and not "0" or "0.00". For example,
            // cashback_amount "250" with the other three at "0.00" leaves only the cashback amount
            // row showing "₹250".
            if (cashbacktype.equalsIgnoreCase("F")) {

                txt_tenure_value.setText("Fixed");

                if (cashback_amount != null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")) {

                    txt_cashback.setVisibility(View.VISIBLE);
                    txt_cashback_amount.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback.setVisibility(View.GONE);
                    txt_cashback_amount.setVisibility(View.GONE);
                }

                if (cashbackpercent != null && !cashbackpercent.equalsIgnoreCase("0.00") && !cashbackpercent.equalsIgnoreCase("0")) {

                    txt_cashback_interest.setVisibility(View.VISIBLE);
                    txt_cashback_interest_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_interest.setVisibility(View.GONE);
                    txt_cashback_interest_value.setVisibility(View.GONE);
                }

                if (add_cashback_percent != null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")) {

                    txt_cashback_add_percentage.setVisibility(View.VISIBLE);
                    txt_percentage_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_percentage.setVisibility(View.GONE);
                    txt_percentage_value.setVisibility(View.GONE);
                }
                if (add_cashbackAmount != null && !add_cashbackAmount.equalsIgnoreCase("0.00") && !add_cashbackAmount.equalsIgnoreCase("0")) {

                    txt_cashback_add_amount.setVisibility(View.VISIBLE);
                    txt_addcashamount_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_amount.setVisibility(View.GONE);
                    txt_addcashamount_value.setVisibility(View.GONE);
                }

                // These texts are written even for rows hidden above. A null extra would render as
                // "null", but only inside a row that is already gone.
                txt_cashback_interest_value.setText(cashbackpercent + "%");
                txt_cashback_amount.setText("₹" + cashback_amount);
                txt_addcashamount_value.setText("₹" + add_cashbackAmount);
                txt_percentage_value.setText(add_cashback_percent + "%");


            } else if (cashbacktype.equalsIgnoreCase("P")) {

                txt_tenure_value.setText("Percentage");


                if (cashback_amount != null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")) {

                    txt_cashback.setVisibility(View.VISIBLE);
                    txt_cashback_amount.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback.setVisibility(View.GONE);
                    txt_cashback_amount.setVisibility(View.GONE);
                }

                if (cashbackpercent != null && !cashbackpercent.equalsIgnoreCase("0.00") && !cashbackpercent.equalsIgnoreCase("0")) {

                    txt_cashback_interest.setVisibility(View.VISIBLE);
                    txt_cashback_interest_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_interest.setVisibility(View.GONE);
                    txt_cashback_interest_value.setVisibility(View.GONE);
                }

                if (add_cashback_percent != null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")) {

                    txt_cashback_add_percentage.setVisibility(View.VISIBLE);
                    txt_percentage_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_percentage.setVisibility(View.GONE);
                    txt_percentage_value.setVisibility(View.GONE);
                }
                if (add_cashbackAmount != null && !add_cashbackAmount.equalsIgnoreCase("0.00") && !add_cashbackAmount.equalsIgnoreCase("0")) {

                    txt_cashback_add_amount.setVisibility(View.VISIBLE);
                    txt_addcashamount_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_amount.setVisibility(View.GONE);
                    txt_addcashamount_value.setVisibility(View.GONE);
                }
                txt_cashback_interest_value.setText(cashbackpercent + "%");
                txt_cashback_amount.setText("₹" + cashback_amount);
                txt_addcashamount_value.setText("₹" + add_cashbackAmount);
                txt_percentage_value.setText(add_cashback_percent + "% (" + cashbackcap + " Cap)");


            } else {
                txt_tenure_value.setText("Variable Cap");
                txt_cashback_interest.setVisibility(View.VISIBLE);
                txt_cashback_interest_value.setVisibility(View.VISIBLE);
                txt_cashback_interest_value.setText(cashbackpercent + "% (" + cashbackcap + " Cap)");

            }


            // The cashback-percent separator is shown for every Cashback subtype, after the inner
            // branch has run.
            line_cashback_percent.setVisibility(View.VISIBLE);
        } else {

            txt_total_emi.setVisibility(View.GONE);
            txt_total_emi_value.setVisibility(View.GONE);
            txt_net_payment.setVisibility(View.GONE);
            txt_net_payment_value.setVisibility(View.GONE);
            line_discount_type.setVisibility(View.GONE);
            line_percentage.setVisibility(View.GONE);
            line_discount_type_val.setVisibility(View.GONE);

            txt_tenure.setVisibility(View.VISIBLE);
            txt_tenure_value.setVisibility(View.VISIBLE);
            line_cashbacktype.setVisibility(View.VISIBLE);
            line_cashpercent.setVisibility(View.VISIBLE);
            line_cashback.setVisibility(View.VISIBLE);
            line_cashback_percent.setVisibility(View.VISIBLE);

            // Same per-field zero tests and formatting as the fixed branch of the Cashback layout.
            if (cashbacktype.equalsIgnoreCase("F")) {
                txt_tenure_value.setText("Fixed");

                if (cashback_amount != null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")) {

                    txt_cashback.setVisibility(View.VISIBLE);
                    txt_cashback_amount.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback.setVisibility(View.GONE);
                    txt_cashback_amount.setVisibility(View.GONE);
                }

                if (cashbackpercent != null && !cashbackpercent.equalsIgnoreCase("0.00") && !cashbackpercent.equalsIgnoreCase("0")) {

                    txt_cashback_interest.setVisibility(View.VISIBLE);
                    txt_cashback_interest_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_interest.setVisibility(View.GONE);
                    txt_cashback_interest_value.setVisibility(View.GONE);
                }

                if (add_cashback_percent != null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")) {

                    txt_cashback_add_percentage.setVisibility(View.VISIBLE);
                    txt_percentage_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_percentage.setVisibility(View.GONE);
                    txt_percentage_value.setVisibility(View.GONE);
                }
                if (add_cashbackAmount != null && !add_cashbackAmount.equalsIgnoreCase("0.00") && !add_cashbackAmount.equalsIgnoreCase("0")) {

                    txt_cashback_add_amount.setVisibility(View.VISIBLE);
                    txt_addcashamount_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_amount.setVisibility(View.GONE);
                    txt_addcashamount_value.setVisibility(View.GONE);
                }

                txt_cashback_interest_value.setText(cashbackpercent + "%");
                txt_cashback_amount.setText("₹" + cashback_amount);
                txt_addcashamount_value.setText("₹" + add_cashbackAmount);
                txt_percentage_value.setText(add_cashback_percent + "%");
                txt_net_payment_value.setVisibility(View.GONE);


            } else if (cashbacktype.equalsIgnoreCase("C")) {
                txt_tenure_value.setText("Variable Cap");
                txt_cashback_interest_value.setText(cashbackpercent + "% (" + cashbackcap + " Cap)");

            } else if (cashbacktype.equalsIgnoreCase("P")) {
                txt_tenure.setVisibility(View.VISIBLE);
                txt_tenure_value.setVisibility(View.VISIBLE);
                txt_tenure_value.setText("Percentage");

                if (cashback_amount != null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")) {

                    txt_cashback.setVisibility(View.VISIBLE);
                    txt_cashback_amount.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback.setVisibility(View.GONE);
                    txt_cashback_amount.setVisibility(View.GONE);
                }

                if (cashbackpercent != null && !cashbackpercent.equalsIgnoreCase("0.00") && !cashbackpercent.equalsIgnoreCase("0")) {

                    txt_cashback_interest.setVisibility(View.VISIBLE);
                    txt_cashback_interest_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_interest.setVisibility(View.GONE);
                    txt_cashback_interest_value.setVisibility(View.GONE);
                }

                if (add_cashback_percent != null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")) {

                    txt_cashback_add_percentage.setVisibility(View.VISIBLE);
                    txt_percentage_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_percentage.setVisibility(View.GONE);
                    txt_percentage_value.setVisibility(View.GONE);
                }
                if (add_cashbackAmount != null && !add_cashbackAmount.equalsIgnoreCase("0.00") && !add_cashbackAmount.equalsIgnoreCase("0")) {

                    txt_cashback_add_amount.setVisibility(View.VISIBLE);
                    txt_addcashamount_value.setVisibility(View.VISIBLE);
                } else {
                    txt_cashback_add_amount.setVisibility(View.GONE);
                    txt_addcashamount_value.setVisibility(View.GONE);
                }

                txt_cashback_interest_value.setText(cashbackpercent + "%");
                txt_cashback_amount.setText("₹" + cashback_amount);
                txt_addcashamount_value.setText("₹" + add_cashbackAmount);
                txt_percentage_value.setText(add_cashback_percent + "%(" + cashbackcap + "Cap)");


            } else {
                txt_tenure.setVisibility(View.GONE);
                txt_tenure_value.setVisibility(View.GONE);
                txt_cashback_interest_value.setVisibility(View.GONE);
                txt_cashback_interest.setVisibility(View.GONE);
                line_cashbacktype.setVisibility(View.GONE);
                line_cashpercent.setVisibility(View.GONE);
                line_cashback.setVisibility(View.GONE);
                txt_cashback.setVisibility(View.GONE);
                txt_cashback_amount.setVisibility(View.GONE);
                txt_cashback_add_amount.setVisibility(View.GONE);
                txt_addcashamount_value.setVisibility(View.GONE);
                txt_cashback_add_percentage.setVisibility(View.GONE);
                txt_percentage_value.setVisibility(View.GONE);
            }

        }


        // Close goes to BrandEmilOptionsActivity. NEW_TASK together with CLEAR_TASK removes every
        // activity in the current task, including this one, so the user cannot navigate back into
        // the approved screen.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApprovedEmiActivity.this, BrandEmilOptionsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });

    }


    /**
     * Standard amortised instalment: price × r × (1+r)^n / ((1+r)^n − 1), where r is rate divided
     * by months×100. For example, price 12000, rate 12 and months 12 give r = 0.01 and (1.01)^12 ≈
     * 1.126825, so the result is 12000 × 0.01 × 1.126825 / 0.126825 ≈ 1066.19. A rate of 0 makes
     * the numerator and denominator both zero, so the result is NaN. Months of 0 with a positive
     * rate makes r infinite and the result Infinity.
     */
    public double regular(double priceOfProduct, double rate, int months) {

        double emi = (rate / (months * 100));
        double i = Math.pow(emi + 1, months);
        double ii = 0;
        ii = i - 1;
        ii = priceOfProduct * emi * i / ii;
        return ii;
    }

    /**
     * super.onBackPressed finishes this activity first. The same cleared-task start as the close
     * button then opens BrandEmilOptionsActivity, so back never returns to whatever screen
     * launched this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(ApprovedEmiActivity.this, BrandEmilOptionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
