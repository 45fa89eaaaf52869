/*
 * Checks the Aadhaar number and bank typed on screen, then asks the RD service app for a
 * fingerprint capture through an implicit intent that carries the PID options XML built by
 * getPidOptions. onActivityResult parses the returned PID XML. Only when its error code is "0"
 * does it keep the raw block in pidData and start BackgroundTaskPay. That task posts a JSON
 * request on a worker thread. Its onPostExecute either shows the server's message or passes the
 * reply fields to the success screen and closes this one. The amount comes from the intent, or
 * from PaymentOption.amount when the intent has none.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.CustOpts;
import com.garvirex.mobqrpos.pojo.Demo;
import com.garvirex.mobqrpos.pojo.Opts;
import com.garvirex.mobqrpos.pojo.Param;
import com.garvirex.mobqrpos.pojo.PidData;
import com.garvirex.mobqrpos.pojo.PidOptions;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Aadhaar (AePS) payment of the amount entered on the keypad: the customer's Aadhaar number and
 * bank, a fingerprint captured by the RD service (PID block), then the payment request to
 * ProductionUrl.doTxns. An approved payment opens SuccessFulAadhaarTrans.
 */
public class AadhaarPay extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to pick out the capture reply from any other
     * result.
     */
    public static final int REQUEST_CAPTURE = 3;
    public TextView textView_amount;
    public EditText editText_aadhaar, editText_bank;
    public Button button_pay;
    /**
     * pidData holds the raw PID XML from the last good capture; BackgroundTaskPay reads it, so it
     * must be set before the task starts.
     */
    public String amount, pidData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aadhaar_pay);
        try {
            // getSupportActionBar returns null when the theme has no action bar; the empty catch
            // lets the screen open anyway.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        // RdserviceInstallActivity starts this screen without the amount: the keypad's stays in
        // PaymentOption.amount.
        amount = getIntent().getStringExtra("amount");
        if (amount == null) {
            amount = PaymentOption.amount;
        }
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        editText_aadhaar = (EditText) findViewById(R.id.editText_aadhaar);
        editText_bank = (EditText) findViewById(R.id.editText_bank);
        button_pay = (Button) findViewById(R.id.button_pay);
        textView_amount.setText("\u20B9" + amount);
        button_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole field must be exactly twelve digits: "12345678901" (eleven) or a
                // number with spaces fails the match and only shows the toast.
                if (!editText_aadhaar.getText().toString().matches("\\d{12}")) {
                    Toast.makeText(getApplicationContext(), R.string.pay_enter_aadhaar, Toast.LENGTH_LONG).show();
                } else if (editText_bank.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.pay_enter_bank, Toast.LENGTH_LONG).show();
                } else {
                    // Capture starts only after both fields pass, so the payment request never
                    // goes out with an empty Aadhaar or bank.
                    capture();
                }
            }
        });
    }

    /** Asks the RD service for one fingerprint; the PID block arrives in onActivityResult. */
    public void capture() {
        // The catch covers both no installed app answering the capture action and getPidOptions
        // failing to serialize; either way the toast asks for the client service.
        try {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", getPidOptions());
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please install the client service application", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the PID options as XML through Simple XML's Persister: fixed Opts values, an empty
     * Demo, and one custom parameter txnType = AEPS-CASH. The result is the PID_OPTIONS extra of
     * the capture intent.
     */
    public String getPidOptions() throws Exception {
        Opts opts = new Opts();
        opts.fCount = "1";
        opts.fType = "0";
        opts.iCount = "0";
        opts.iType = "0";
        opts.pCount = "0";
        opts.pType = "0";
        opts.format = "0";
        opts.pidVer = "2.0";
        opts.timeout = "10000";
        opts.otp = "";
        opts.wadh = "";
        opts.posh = "UNKNOWN";
        opts.env = "P";
        Param param = new Param();
        param.name = "txnType";
        param.value = "AEPS-CASH";
        CustOpts custOpts = new CustOpts();
        custOpts.params = new ArrayList<>();
        custOpts.params.add(param);
        PidOptions pidOptions = new PidOptions();
        pidOptions.ver = "1.0";
        pidOptions.Opts = opts;
        pidOptions.Demo = new Demo();
        pidOptions.CustOpts = custOpts;
        Serializer serializer = new Persister();
        StringWriter writer = new StringWriter();
        serializer.write(pidOptions, writer);
        return writer.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled capture, and a reply without data are all
        // ignored, so the screen stays as it was.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            pidData = data.getStringExtra("PID_DATA");
            PidData pid = new Persister().read(PidData.class, pidData);
            // A non-"0" errCode from the RD service stops here and shows its errInfo, so no
            // payment is sent for a failed capture.
            if (!"0".equals(pid._Resp.errCode)) {
                Toast.makeText(getApplicationContext(), pid._Resp.errInfo, Toast.LENGTH_LONG).show();
                return;
            }
            // Reached only with a parsed PID whose error code is "0"; a PID string that can't be
            // parsed falls to the catch and its retry toast.
            new BackgroundTaskPay().execute();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Fingerprint capture failed, please try again", Toast.LENGTH_LONG).show();
        }
    }

    public class BackgroundTaskPay extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;

        @Override
        public void onPreExecute() {
            // The dialog is not cancelable, so the merchant can't leave the wait while the payment
            // is in flight.
            pDialogs = new ProgressDialog(AadhaarPay.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            pDialogs.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {
            try {
                // The tid comes from the stored AePS TID info, and mid and appId from the selected
                // MID and the saved login. The Aadhaar and bank are read from the fields as they
                // stand when the task runs.
                JSONObject json = new JSONObject()
                        .put("tid", MrlConstantField.payment_option_aepsTidInfo.getString("tid"))
                        .put("mid", MrlConstantField.selectMid)
                        .put("appId", new PosmanagerHelper(getApplicationContext()).get_Login().getAppId())
                        .put("amount", amount)
                        .put("aadhaar", editText_aadhaar.getText().toString())
                        .put("bankName", editText_bank.getText().toString().trim())
                        .put("pidData", pidData);
                return JSONParser.getJsonResultNew(ProductionUrl.doTxns, json.toString());
            } catch (Exception e) {
                // Any failure, such as a missing tid key or a network error, is reported as the
                // string "exception", which onPostExecute checks for.
                return "exception";
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // The failure message depends on connectivity: with a connection it says the server is
            // busy, without one it says there is no internet.
            if (result.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(AadhaarPay.this)) {
                    Toast.makeText(getApplicationContext(), "Server Busy, Please Try Again Later", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                JSONObject reply = new JSONObject(result);
                // Only responseCode "00" counts as approved; any other code shows the server's
                // message and leaves the form filled for another try.
                if (!"00".equals(reply.getString("responseCode"))) {
                    Toast.makeText(getApplicationContext(), reply.getString("message"), Toast.LENGTH_LONG).show();
                    return;
                }
                // Each reply field is copied into an extra; if any one key is missing, getString
                // throws and the catch shows the busy toast instead of opening the success screen.
                Intent intent = new Intent(AadhaarPay.this, SuccessFulAadhaarTrans.class);
                intent.putExtra("amount", reply.getString("amount"));
                intent.putExtra("invoice", reply.getString("invoice"));
                intent.putExtra("tid", reply.getString("tid"));
                intent.putExtra("appcode", reply.getString("approvalCode"));
                intent.putExtra("rrn", reply.getString("rrn"));
                intent.putExtra("ts", reply.getString("ts"));
                intent.putExtra("bank_name", reply.getString("bankName"));
                intent.putExtra("aadhar", reply.getString("aadhaar"));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                // Finishing this screen keeps back on the success screen from returning to a form
                // whose payment has already gone through.
                finish();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Server Busy, Please Try Again Later", Toast.LENGTH_LONG).show();
            }
        }
    }
}
