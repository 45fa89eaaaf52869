/*
 * Shows an approved payment and lets the merchant send a receipt to a mobile number. onCreate
 * reads the amount, invoice, date and time from intent extras, and the transaction details from
 * the shared JSON in NFCPayment.payment_approved_object, switching row labels between UPI and card
 * layouts. Tapping next validates the number in sendSms, stores it in mobile and starts
 * BackgroundTaskApproved. That task builds a GET URL from the same shared JSON plus the
 * MrlConstantField tid and sign_url and calls it with OkHttp. It then returns to CustomKeyboard as
 * a new cleared task in every outcome except a failure with no internet connection.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class BharatQrApprovedActivity extends AppCompatActivity {

    public Activity activity;

    public TextView textview_date, textview_time, textview_mob_no_descreption, textView_amount, textView_amount_value, textView_time_value, textView_rrn_value, textView_rrn, textView_card, textView_card_value,textView_date_value, textview_invoice_no, textView_card_no, textView_card_no_value, textView_invoice_value;
    public ImageView imageview_next;
    public Typeface face;
    public EditText edittext_mobile_no;
    private PendingIntent pendingIntent;
    public AsyncTask task;
    /**
     * Set by sentMessage just before the task starts, and read on the worker thread when the
     * receipt URL is built.
     */
    public String mobile;
    public AlarmManager alarmManager;
    public Handler handler;
    public ImageButton imageButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bharat_qr_approved);
        try {
            activity =  BharatQrApprovedActivity.this;
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        // All extras are read as strings; the division by 100 below treats amount as a whole
        // number in hundredths.
        String amount = getIntent().getStringExtra("amount");
        String invoiceNo = getIntent().getStringExtra("invoiceno");
        String cureent_date = getIntent().getStringExtra("current_date");
        String cureent_time = getIntent().getStringExtra("current_time");

        textview_mob_no_descreption = (TextView) findViewById(R.id.textview_mob_no_descreption);
        edittext_mobile_no = (EditText) findViewById(R.id.edittext_mobile_no);
        textview_time = (TextView) findViewById(R.id.textview_time);
        textview_date = (TextView) findViewById(R.id.textview_date);
        textView_amount = (TextView) findViewById(R.id.textView_amount);

        textView_time_value = (TextView) findViewById(R.id.textView_time_value);
        textView_date_value = (TextView) findViewById(R.id.textView_date_value);
        // Date and time are joined with one space; a missing extra shows as the text null.
        textView_date_value.setText(cureent_date + " " + cureent_time);

        textView_amount_value = (TextView) findViewById(R.id.textView_amount_value);
        imageview_next = (ImageView) findViewById(R.id.imageview_next);

        // Example: amount "12345" gives 12345.0, then 123.45, and the int cast drops the fraction,
        // so the screen shows ₹ 123. A null or non-numeric extra throws NumberFormatException
        // here, which ends onCreate.
        double newAmount = Integer.parseInt(amount);
        double oldAmount = newAmount / 100;
        String text = String.valueOf((int) (oldAmount));

        textView_amount_value.setText("\u20B9 " + text);


        textview_invoice_no = (TextView) findViewById(R.id.textview_invoice_no);
        textView_invoice_value = (TextView) findViewById(R.id.textView_invoice_value);

        textView_invoice_value.setText(invoiceNo);

        textView_rrn = (TextView) findViewById(R.id.textview_rrn);
        textView_rrn_value = (TextView) findViewById(R.id.textView_rrn_val);
        textView_card_value = (TextView) findViewById(R.id.textView_card_type_val);
        textView_card = (TextView) findViewById(R.id.textview_card);
        // Each getString throws JSONException when its key is absent; the catch then skips the
        // rest of this block, including the click listener, so tapping next does nothing.
        try {
            String txn_type = NFCPayment.payment_approved_object.getString("txn_type");
            String rrn = NFCPayment.payment_approved_object.getString("rrn");
            String maskedCardNo = NFCPayment.payment_approved_object.getString("masked_card_no");
            String card_type = NFCPayment.payment_approved_object.getString("card_type");

            // For UPI-SALE the two label/value rows show the approval code and the VPA; any other
            // txn_type shows the masked card number and card type in the same rows. approval_code
            // and vpa_id are read only on the UPI path, so card transactions need not carry them.
            if(txn_type.equalsIgnoreCase("UPI-SALE")) {
                String approvalcode = NFCPayment.payment_approved_object.getString("approval_code");
                String vpa_id = NFCPayment.payment_approved_object.getString("vpa_id");

                textview_time.setText("Approval Code");
                textView_time_value.setText(approvalcode);

                textView_card.setText("UPI Id (VPA)");
                textView_card_value.setText(vpa_id);
            } else {
                textview_time.setText("Card No");
                textView_time_value.setText(maskedCardNo);

                textView_card.setText("Card Type");
                textView_card_value.setText(card_type);
            }

            textView_rrn_value.setText(rrn);

            imageview_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSms();
                }
            });
        } catch (JSONException e) {
        }
    }

    public void sendSms() {
        // Only the length is checked, so any input of 10 or more characters passes, for example 12
        // characters.
        if (edittext_mobile_no.getText().toString().equalsIgnoreCase("") || edittext_mobile_no.getText().toString().length() < 10) {
            Toast.makeText(getApplicationContext(), "Please enter your 10 digits mobile no", Toast.LENGTH_LONG).show();
        } else {
            sentMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK empties the back stack, so this screen is removed without a
        // finish call and back cannot return to it.
        Intent intent = new Intent(BharatQrApprovedActivity.this, CustomKeyboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void sentMessage() {

        mobile = edittext_mobile_no.getText().toString();
        task = new BharatQrApprovedActivity.BackgroundTaskApproved().execute();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the receipt request: onPreExecute shows a progress dialog, doInBackground returns the
     * raw response body or the text Exception, and onPostExecute chooses where to go next from
     * that string.
     */
    public class BackgroundTaskApproved extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;

        private TextView textView_loadings;

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(BharatQrApprovedActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back can dismiss the dialog but does not cancel the task, while touching outside
            // cannot dismiss it; onPostExecute dismisses it only if it is still showing.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public String doInBackground(String... ulr) {
            // Sentinel returned for any failure below, from a missing JSON key to a timeout;
            // onPostExecute matches it ignoring case.
            String responses = "Exception";
            try {
                // Every field comes from the shared approval JSON as it stands when the task runs,
                // not from the values shown on screen.
                String tid = MrlConstantField.payment_option_bqrTidInfo.getString("tid");
                String approved_amount = NFCPayment.payment_approved_object.getString("approved_amount");
                String date = NFCPayment.payment_approved_object.getString("date");
                String time = NFCPayment.payment_approved_object.getString("time");
                String rrn = NFCPayment.payment_approved_object.getString("rrn");
                String stan = NFCPayment.payment_approved_object.getString("stan");
                String invoice = NFCPayment.payment_approved_object.getString("invoice");
                String maskedCardNo = NFCPayment.payment_approved_object.getString("masked_card_no");
                NFCPayment.payment_approved_object.getString("card_type");
                String mtype = NFCPayment.payment_approved_object.getString("mtype");
                String pcod = NFCPayment.payment_approved_object.getString("pcode");
                String txnType = NFCPayment.payment_approved_object.getString("txn_type");
                String approvalCode = NFCPayment.payment_approved_object.getString("approval_code");
                String resp_code = NFCPayment.payment_approved_object.getString("resp_code");
                String batch = NFCPayment.payment_approved_object.getString("batch");
                String mid = NFCPayment.payment_approved_object.getString("mid");

                String signUrl = MrlConstantField.payment_option_tmsDetails.getString("sign_url");

                // receipt=1 is appended straight after sign_url with no separator, so any '?' or
                // '&' must already be at the end of sign_url. The mobile value is the one stored
                // by sentMessage.
                String myUrl = signUrl + "receipt=1&mid=" + mid + "&tid=" + tid + "&version=VERSION:1.2&imei=" + "" + "&Host=" + "" + "&PinEntered=" +
                        "" + "&srno=" + "" + "&amt=" +
                        approved_amount + "&mtype=" + mtype + "&trantype=" + txnType + "&pcod=" + pcod + "&apprcode=" + approvalCode + "&batch=" + batch + "&invoice=" + invoice + "&rrn=" + rrn + "&stan=" + stan + "&rsp=" + resp_code + "&date=" +
                        date + "&time=" + time + "&masked_pan=" + maskedCardNo + "&paymethod=" + "" + "&Sig_Data=0&mobile=" + mobile + "&email=" + "";

                Request.Builder builder = new Request.Builder();
                builder.url(myUrl);
                Request request = builder.build();
                OkHttpClient client = new OkHttpClient();
                // Connect and read may each wait up to 120 seconds, so the dialog can stay up for
                // minutes on a slow network.
                client.setConnectTimeout(120, TimeUnit.SECONDS);
                client.setReadTimeout(120, TimeUnit.SECONDS);
                Response responseJson = client.newCall(request).execute();
                // The whole body is read as a string and returned as is; OkHttp does not throw on
                // a non-success HTTP status, so such a body is returned instead of the sentinel.
                String jsonData = responseJson.body().string();
                responses = jsonData;
            } catch (Exception e) {
            }
            return responses;
        }

        @Override
        public void onPostExecute(final String response) {

            if (pDialogs.isShowing())
                pDialogs.dismiss();

            final String responseCode = response;
            // Sentinel path: with a connection the screen is replaced by CustomKeyboard at once;
            // without one only a toast is shown and the merchant stays here to retry.
            if (responseCode.equalsIgnoreCase("exception")) {

                if (Utilities.haveInternetConnection(activity)) {
                    finish();
                    Intent intent = new Intent(BharatQrApprovedActivity.this, CustomKeyboard.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                }
            } else if (responseCode.equalsIgnoreCase("INFO:UPLOADED SUCCESSFULLY")) {
                final Toast toast = Toast.makeText(getApplicationContext(),"Receipt sent to this mobile number successfully." , Toast.LENGTH_LONG);
                toast.show();

                //Set the handler to cancel the toast after 3 seconds
                handler = new Handler();
                // After 3000 ms the toast is cut short and the screen is replaced by
                // CustomKeyboard as a new cleared task with a slide animation.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        toast.cancel();
                        finish();
                        Intent intent = new Intent(BharatQrApprovedActivity.this, CustomKeyboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    }
                }, 3000);

            } else {
                // Any other body is shown verbatim in a toast before the same 3-second return to
                // CustomKeyboard.
                final Toast toast = Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG);
                toast.show();

                //Set the handler to cancel the toast after 3 seconds
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        toast.cancel();
                        finish();
                        Intent intent = new Intent(BharatQrApprovedActivity.this, CustomKeyboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    }
                }, 3000);
            }
        }
    }
}
