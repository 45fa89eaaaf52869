/*
 * Shows the receipt of an approved transaction from values passed in the launching intent, then
 * leads back to the amount-entry screen. init copies the amount, invoice, TID, RRN, approval code,
 * timestamp, bank name and Aadhaar number extras into their text views and wires the close button.
 * The close button and Back both start CustomKeyboard in a fresh task.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

public class SuccessFulAadhaarTrans extends AppCompatActivity {
    public ImageButton imageButton;
    public Typeface face;
    public TextView textView_terminalid,transamount;
    public Button button_close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aadhar_approve);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }


        init();


    }

    /**
     * Clears the task and starts CustomKeyboard as its new root, so Back cannot reach any earlier
     * screen.
     */
    public void movetoamountpage () {
        finish();
        Intent intent = new Intent(this, CustomKeyboard.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK |
                intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen; the same CustomKeyboard restart as in
        // movetoamountpage follows.
        super.onBackPressed();
        finish();
        Intent intent = new Intent(this, CustomKeyboard.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK |
                intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    private void init() {
        try {
            face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
            transamount = (TextView) findViewById(R.id.transamount);
            TextView textview_bank_name = (TextView) findViewById(R.id.textview_bank_name);
            TextView textview_aadhar_no = (TextView) findViewById(R.id.textview_aadhar_no);
            TextView textview_invoice = (TextView) findViewById(R.id.textview_invoice);
            TextView textview_tid = (TextView) findViewById(R.id.textview_tid);
            TextView textview_rrn = (TextView) findViewById(R.id.textview_rrn);
            TextView textview_approved_code = (TextView) findViewById(R.id.textview_approved_code);
            TextView textview_date = (TextView) findViewById(R.id.textview_date);

            TextView textview_bank_name_value = (TextView) findViewById(R.id.textview_bank_name_value);
            TextView textview_aadhar_no_value = (TextView) findViewById(R.id.textview_aadhar_no_value);
            TextView textview_invoice_value = (TextView) findViewById(R.id.textview_invoice_value);
            TextView textview_tid_value = (TextView) findViewById(R.id.textview_tid_value);
            TextView textview_rrn_value = (TextView) findViewById(R.id.textview_rrn_value);
            TextView textview_approved_code_value = (TextView) findViewById(R.id.textview_approved_code_value);
            TextView textview_date_value = (TextView) findViewById(R.id.textview_date_value);

            button_close = (Button) findViewById(R.id.button_close);

            // getStringExtra returns null for an absent key, and setText then shows an empty
            // field. The exception is ts, which is dereferenced below.
            String amount = getIntent().getStringExtra("amount");
            String invoice = getIntent().getStringExtra("invoice");
            String tid = getIntent().getStringExtra("tid");
            String appcode = getIntent().getStringExtra("appcode");
            String rrn = getIntent().getStringExtra("rrn");
            String ts = getIntent().getStringExtra("ts");
            String bank_name = getIntent().getStringExtra("bank_name");
            String aadhar = getIntent().getStringExtra("aadhar");

            // Strips the +05:30 offset text wherever it appears, so 12:30:00+05:30 becomes
            // 12:30:00; other offsets stay. If ts is absent this throws before any value or the
            // close listener is set, and the catch leaves a blank screen whose button does
            // nothing.
            String date = ts.replace("+05:30", "");

            // The escape is the rupee sign, so an amount of 250 shows as the rupee sign followed
            // by 250.
            transamount.setText("\u20B9" +amount);
            textview_bank_name_value.setText(bank_name);
            textview_aadhar_no_value.setText(aadhar);
            textview_invoice_value.setText(invoice);
            textview_rrn_value.setText(rrn);
            textview_approved_code_value.setText(appcode);
            textview_date_value.setText(date);
            textview_tid_value.setText(tid);


            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movetoamountpage();
                }
            });
        } catch (Exception e) {

        }
    }



}
