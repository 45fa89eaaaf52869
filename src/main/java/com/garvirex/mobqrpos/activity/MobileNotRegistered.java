/*
 * Asks for a terminal ID when the user's mobile number is not registered, and looks up the number
 * registered for that TID. The sign-in button checks that the field is not empty, stores its text
 * in tid and starts a background request. That request encrypts the TID, posts it and decrypts the
 * reply. On "Success" it opens the number confirmation screen with the returned mobile number, the
 * TID and the returned bank code; otherwise it shows the server's message under the field. The
 * running task is kept so onDestroy can cancel it.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNotRegistered extends AppCompatActivity {
    public Context context;
    public PosmanagerHelper helper;
    public Typeface face;
    public Activity activity;
    public EditText editText_mobile_no_tid;
    public Button button_sign_in;
    public TextView textView_message_tid;
    public TextView textView_message;
    public TextView textView_loading;
    public TextView textView_terminalid;
    private ProgressDialog pDialog;
    public List<String> tid_lists = new ArrayList<>();
    public ImageButton imageButton;
    public boolean button_disable = false;
    public String tid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_no_notregisterd);
        try {
            // getSupportActionBar can return null under a theme without an action bar; the
            // exception is swallowed so the screen still opens.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        context = MobileNotRegistered.this;
        activity = MobileNotRegistered.this;
        helper = new PosmanagerHelper(getApplicationContext());
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        editText_mobile_no_tid = findViewById(R.id.editText_mobile_no_tid);
        editText_mobile_no_tid.requestFocus();
        textView_message_tid = findViewById(R.id.textView_message_tid);
        textView_message = findViewById(R.id.textView_message);
        textView_message.setTextColor(Color.RED);
        button_sign_in = findViewById(R.id.button_sign_in);
        WebView no_register_content = findViewById(R.id.no_register_content);
        no_register_content.setBackgroundColor(Color.TRANSPARENT);
        no_register_content.loadDataWithBaseURL(null,
                "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font/OpenSans-Regular.otf\")}body {font-family: MyFont;font-size: 16px;text-align: justify;}</style></head><body>"
                        + getString(R.string.your_mobile_number_is_not_registered_with_us_please_enter_your_tid_to_proceed) + "</body></html>", "text/html", "UTF-8", null);


        button_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSingup();
            }
        });
    }
    public AsyncTask task;
    public void sendSingup(){
        // Only an exactly empty field is rejected; any other text, including spaces, is sent as
        // the TID.
        if (editText_mobile_no_tid.getText().toString().equals("")) {
            button_disable = false;
            textView_message_tid.setVisibility(View.VISIBLE);
            textView_message_tid.setText(getString(R.string.please_enter_tid));
            textView_message_tid.setTextColor(Color.RED);
            textView_message_tid.setGravity(Gravity.CENTER_VERTICAL);
        } else {

            // tid is read by the background task and later passed on to the next screen, so it is
            // set before execute.
            tid=editText_mobile_no_tid.getText().toString();
            task = new BackgroundTaskget().execute();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first.
        freeMemory();
    }

    public CountDownTimer timer;

    @Override
    public void onDestroy() {
        if (task!=null){
            // A cancelled AsyncTask does not call onPostExecute, so a lookup finishing late cannot
            // open a screen from a destroyed activity.
            task.cancel(true);
        }
        super.onDestroy();
        freeMemory();
    }

    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the mobile number registered for the entered TID.
     */

    public class BackgroundTaskget extends AsyncTask<String, Void, String> {

        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        @Override
        public String doInBackground(String... ulr) {

            String methodECR = ProductionUrl.getMobileNumbersForTIDProductNew;
            // JSONObject.quote escapes and wraps the text, so a TID of 12345 gives {"tid":"12345"}
            // and quotes in the input cannot break the JSON.
            String jsonData = "{"
                    + "\"tid\":" + JSONObject.quote(tid)
                    + "}";
            String responseData = "";
            try {
                responseData = JSONParser.getJsonResultNew(methodECR, AESCryptNew.encryptJson(jsonData, methodECR));
            } catch (GeneralSecurityException ignored) {

            }
            return responseData;
        }

        @Override
        public void onPreExecute() {
            // show() comes first because ProgressDialog builds its own layout when first shown;
            // the custom layout set afterwards replaces it.
            pDialogs = new ProgressDialog(MobileNotRegistered.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String response) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // A reply equal to "exception", in any case, is treated as a failed call and answered
            // with the server-busy toast without decrypting.
            if (response.equalsIgnoreCase("exception")) {
                Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            } else {
                try {

                    String decrypted = AESCryptNew.decryptJson(response);

                    JSONObject ipresponse = new JSONObject(decrypted);
                    String returnMessage = ipresponse.get("returnMessage").toString();

                    if (returnMessage.equalsIgnoreCase("Success")) {
                        // On success, mobileNumber and bankCode must both be present. A missing
                        // one throws JSONException, which is caught without any message, leaving
                        // the user on this screen with the dialog closed.
                        String mobileNumber = ipresponse.get("mobileNumber").toString();
                        String bankCode = ipresponse.get("bankCode").toString();

                        // The extras use the keys MobileNosActivity reads in onCreate; this screen
                        // stays on the back stack beneath it.
                        Intent intent=new Intent(MobileNotRegistered.this,MobileNosActivity.class);
                        intent.putExtra("mob_no",mobileNumber);
                        intent.putExtra("tid",tid);
                        intent.putExtra("bank_code",bankCode);
                        startActivity(intent);
                    } else {
                        button_disable = false;
                        textView_message_tid.setVisibility(View.VISIBLE);
                        // On failure, the server's message replaces the text of the TID message
                        // view and is shown in red.
                        textView_message_tid.setText(ipresponse.get("returnMessage").toString());
                        textView_message_tid.setTextColor(Color.RED);
                        textView_message_tid.setGravity(Gravity.CENTER_VERTICAL);
                    }


                } catch (JSONException e) {

                } catch (GeneralSecurityException ignored) {

                }

            }

        }
    }


}
