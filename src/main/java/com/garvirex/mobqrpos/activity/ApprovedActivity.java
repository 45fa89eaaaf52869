/*
 * Shows an approved EMI summary built from the intent extras: the approval code, manufacturer,
 * bank and amount. From the amount it computes a monthly EMI at a fixed 13% over 12 months, the
 * total of 12 such instalments, and the amount divided by 12 as the net payment, each rounded to
 * two decimals. Close returns to OthersActivity as the root of a new task.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

public class ApprovedActivity extends AppCompatActivity {
    public Context context;
    public PosmanagerHelper helper;
    public Typeface face;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_approved);
        try{
            // getSupportActionBar() can return null when the theme has no action bar; the
            // resulting exception is caught so the screen still loads.
            getSupportActionBar().hide();
        }catch (Exception e){

        }
        context=this;
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        helper = new PosmanagerHelper(this);
        TextView textView_approved_text=(TextView)findViewById(R.id.textView_approved_text);
        TextView textView_approved=(TextView)findViewById(R.id.textView_approved);
        TextView textView_code=(TextView)findViewById(R.id.textView_code);
        Button button_close=(Button)findViewById(R.id.button_close);
        TextView textview_bank_name_value=(TextView)findViewById(R.id.textview_bank_name_value);
        TextView textview_manufacture_value=(TextView)findViewById(R.id.textview_manufacture_value);
        TextView textview_txn_amount_value=(TextView)findViewById(R.id.textview_txn_amount_value);
        TextView textview_tenure_value=(TextView)findViewById(R.id.textview_tenure_value);
        TextView textview_interest_rate_value=(TextView)findViewById(R.id.textview_interest_rate_value);
        TextView textview_monthly_emi_value=(TextView)findViewById(R.id.textview_monthly_emi_value);
        TextView textview_total_emi_value=(TextView)findViewById(R.id.textview_total_emi_value);
        TextView textview_net_payment_value=(TextView)findViewById(R.id.textview_net_payment_value);

        String approved_code=getIntent().getStringExtra("approvedCode");
        String v_manufacture=getIntent().getStringExtra("manufacture");
        String bank_name=getIntent().getStringExtra("bank_name");
        String amount=getIntent().getStringExtra("amount");

        // The "amount" extra must be a numeric string. parseDouble throws on a missing or
        // non-numeric value, and nothing here catches it.
        double dAmount = Double.parseDouble(amount);
        // Each figure is rounded to two decimals. For amount "1200", net payment is 100.0; the
        // monthly EMI uses regular() at 13% over 12 months, and the total EMI is 12 instalments.
        double netpayment=dAmount/(double)(12);
        netpayment= Math.round(netpayment * 100.0) / 100.0;
        // For amount 1200, regular() gives about 107.18 per month, so the total of 12 instalments
        // comes to about 1286.2.
        double totalPayment=regular(dAmount, 13, 12)*12;
        totalPayment= Math.round(totalPayment * 100.0) / 100.0;
        double emi_pay=regular(dAmount, 13, 12);
        emi_pay= Math.round(emi_pay * 100.0) / 100.0;

        textView_code.setText(approved_code);
        textview_bank_name_value.setText(bank_name);
        textview_manufacture_value.setText(v_manufacture);
        textview_txn_amount_value.setText(amount);
        textview_tenure_value.setText("12"+" Months");
        textview_interest_rate_value.setText("13%");
        // Concatenating with "" prints the rounded double in Java's default form, so whole values
        // show one decimal, as in "100.0".
        textview_monthly_emi_value.setText(emi_pay+"");
        textview_total_emi_value.setText(totalPayment+"");
        textview_net_payment_value.setText(netpayment+"");



        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApprovedActivity.this,OthersActivity.class);
                // Clearing the task makes OthersActivity the only activity left, so Back from it
                // does not return to this summary.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
    /**
     * Applies the amortised instalment formula P·r·(1+r)^n / ((1+r)^n − 1), where r is the
     * percentage divided by 100·term. With term 12 this is the monthly rate: 13 gives r ≈ 0.010833
     * and (1+r)^12 ≈ 1.1380. A term of 0 divides by zero and yields a non-finite result.
     */
    public double regular(double principal, double interest, int term)
    {
        interest = interest / (100 * term);
        return ((principal * interest * (Math.pow((1 + interest), term)) / (Math.pow((1 + interest), term) - 1)));
    }
}
