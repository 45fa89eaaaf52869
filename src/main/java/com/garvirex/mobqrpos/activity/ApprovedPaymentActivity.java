/*
 * Shows the details of an approved card payment and lets the operator send a receipt to a
 * customer's mobile number with one HTTP GET. onCreate fills the views from intent extras and
 * wires the next button to sentMessage. sentMessage reads the number and starts
 * BackgroundTaskApproved. That task shows a progress dialog, builds a query from the shared
 * payment-option and approval JSON objects, and calls the sign URL off the UI thread.
 * onPostExecute reports the outcome with a toast and, for any reply other than the exception
 * sentinel, returns to CustomKeyboard after three seconds; the task and handler fields let
 * onDestroy cancel pending work.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

public class ApprovedPaymentActivity extends AppCompatActivity {
    /**
     * Holds the running receipt upload so onDestroy can cancel it.
     */
    public AsyncTask task;
    public Activity activity;
    public PosmanagerHelper helper;
    public String mobile;
    public Typeface face;
    /**
     * Created only in onPostExecute, and only once a reply other than the sentinel arrives, to
     * schedule the delayed return.
     */
    public Handler handler;
    public EditText edittext_mobile_no;
    public TextView textview_mob_no_descreption, textview_time, textview_date, textView_amount, textView_time_value, textView_date_value, textView_amount_value, textview_invoice_no, textView_invoice_value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_approved);
        try {
            activity = this;
            helper = new PosmanagerHelper(this);
            getSupportActionBar().hide();
            // All extras are read as strings; amount must be a plain integer string for the parse
            // below.
            String amount = getIntent().getStringExtra("amount");
            String invoiceno = getIntent().getStringExtra("invoiceno");
            String currentDate = getIntent().getStringExtra("current_date");
            String currentTime = getIntent().getStringExtra("current_time");

            textview_mob_no_descreption = findViewById(R.id.textview_mob_no_descreption);
            edittext_mobile_no = findViewById(R.id.edittext_mobile_no);
            textview_time = findViewById(R.id.textview_time);
            textview_date = findViewById(R.id.textview_date);
            textView_amount = findViewById(R.id.textView_amount);
            textView_time_value = findViewById(R.id.textView_time_value);
            textView_time_value.setText(currentTime);
            textView_date_value = findViewById(R.id.textView_date_value);
            textView_date_value.setText(currentDate);
            textView_amount_value = findViewById(R.id.textView_amount_value);
            // amount arrives in paise; shown as whole rupees
            double payment_approved_amt = Integer.parseInt(amount) / 100.0;
            // The cast truncates rather than rounds, e.g. "12399" becomes 123.99 and then shows as
            // 123.
            int f_final_amt = (int) (payment_approved_amt);
            String final_amount = String.valueOf(f_final_amt);
            // Prefixes the rupee sign and two spaces to the whole-rupee figure.
            textView_amount_value.setText("\u20B9  " + final_amount);

            textview_invoice_no = findViewById(R.id.textview_invoice_no);
            textView_invoice_value = findViewById(R.id.textView_invoice_value);
            textView_invoice_value.setText(invoiceno);
            // If any earlier step throws, such as parsing a missing amount, the catch below ends
            // setup here and this listener is never attached.
            findViewById(R.id.imageview_next).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    sentMessage();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the back key instead clears the task and starts CustomKeyboard as
        // its new root, so this screen cannot be returned to.
        Intent intent = new Intent(ApprovedPaymentActivity.this, CustomKeyboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void sentMessage() {
        // Read on the UI thread before the task starts, because doInBackground later uses this
        // field from a worker thread.
        mobile = edittext_mobile_no.getText().toString();
        task = new BackgroundTaskApproved().execute();
    }

    public class BackgroundTaskApproved extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        public BackgroundTaskApproved() {

        }

        @Override
        public void onPreExecute() {
            // Uses the activity field set in onCreate as the dialog's context.
            pDialogs = new ProgressDialog(activity,
                    R.style.StyledDialog);
            pDialogs.show();
            // The custom layout is set after show() so it replaces the content of the dialog
            // window that show() created.
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // The back key can cancel the dialog, but a touch outside it cannot.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public String doInBackground(String... ulr) {
            // Sentinel returned when any step throws: a missing JSON key, encoding, or the network
            // call.
            String serverresponse = "Exception";
            try {
                // The terminal id comes from the payment-option object; every other field comes
                // from NFCPayment's approved-payment object.
                String    tid = MrlConstantField.payment_option_object.getString("bharatQRTid");
                String    total_payble_amount = NFCPayment.payment_approved_object.getString("approved_amount");
                String date = NFCPayment.payment_approved_object.getString("date");
                String    time = NFCPayment.payment_approved_object.getString("time");
                String    rrn = NFCPayment.payment_approved_object.getString("rrn");
                String    stan = NFCPayment.payment_approved_object.getString("stan");
                String    invoiceno = NFCPayment.payment_approved_object.getString("invoice");
                String    masked_card_number = NFCPayment.payment_approved_object.getString("masked_card_no");
                String    card_type = NFCPayment.payment_approved_object.getString("card_type");
                String    mtype = NFCPayment.payment_approved_object.getString("mtype");
                String    pcode = NFCPayment.payment_approved_object.getString("pcode");
                String    txntype = NFCPayment.payment_approved_object.getString("txn_type");
                // Names differ from keys: rsp holds the approval code and is sent as apprcode,
                // while batch holds the response code and is sent as rsp.
                String    rsp = NFCPayment.payment_approved_object.getString("approval_code");
                String    batch = NFCPayment.payment_approved_object.getString("resp_code");
                String    batch_no = NFCPayment.payment_approved_object.getString("batch");
                String    mid = NFCPayment.payment_approved_object.getString("mid");

                // signURL must already end with its query separator, because "receipt=1" is
                // appended directly. Only the mobile number is URL-encoded; the other values go in
                // as read, and the fields left empty are sent blank.
                String url = MrlConstantField.payment_option_object.getString("signURL") + "receipt=1&mid=" + mid + "&tid=" + tid + "&version=VERSION:1.2&imei=&Host=&PinEntered=&srno=&amt="
                        + total_payble_amount + "&mtype=" + mtype + "&trantype=" + txntype
                        + "&pcod=" + pcode + "&apprcode=" + rsp + "&batch=" + batch_no
                        + "&invoice=" + invoiceno + "&rrn=" + rrn + "&stan=" + stan
                        + "&rsp=" + batch + "&date=" + date + "&time=" + time + "&masked_pan=" + masked_card_number
                        + "&paymethod=&Sig_Data=0&mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&email=";

                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // A fresh client per upload, with 120-second connect and read timeouts.
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(120, TimeUnit.SECONDS);
                client.setReadTimeout(120, TimeUnit.SECONDS);
                // Blocking call; safe here only because doInBackground runs off the main thread.
                Response response = client.newCall(request).execute();
                // The status code is not checked, so the body of any response reaches
                // onPostExecute as the result.
                serverresponse = response.body().string();
            } catch (Exception als) {

            }
            return serverresponse;
        }

        @Override
        public void onPostExecute(String result) {
            // The dialog may already be gone if the user cancelled it with back.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // Also matches a server body that reads "exception" in any case. When the device is
            // online, this branch shows nothing.
            if (result.equalsIgnoreCase("exception")) {
                boolean isDeviceConnectedToInternet = Utilities.haveInternetConnection(ApprovedPaymentActivity.this);
                if (!isDeviceConnectedToInternet) {
                    final Toast toast = Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG);
                    toast.show();
                }
            } else if (result.equalsIgnoreCase("INFO:UPLOADED SUCCESSFULLY")) {
                final Toast toast = Toast.makeText(getApplicationContext(), "Receipt sent to this mobile number successfully.", Toast.LENGTH_LONG);
                toast.show();
                // onPostExecute runs on the UI thread, so this handler posts to the main looper.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 3000 ms the toast is cancelled, this activity finishes, and the
                        // task stack is replaced with CustomKeyboard, sliding right.
                        toast.cancel();
                        finish();

                        Intent intent = new Intent(ApprovedPaymentActivity.this, CustomKeyboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in,
                                R.anim.slide_right_out);
                    }
                }, 3000);

            } else {
                // Any other server text is shown to the user as is, then the same delayed return
                // follows.
                final Toast toast = Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG);
                toast.show();

                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                        finish();
                        Intent intent = new Intent(ApprovedPaymentActivity.this, CustomKeyboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in,
                                R.anim.slide_right_out);

                    }
                }, 3000);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // handler is only assigned inside the task's onPostExecute, so checking task first still
        // covers every case where handler is set.
        if (task != null) {
            task.cancel(true);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        super.onDestroy();
    }

}
