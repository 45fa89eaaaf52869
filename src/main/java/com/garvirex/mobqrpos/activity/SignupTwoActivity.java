/*
 * Collects the merchant's mobile number and asks the server to send a sign-up OTP to it. onCreate
 * takes the number from the launching intent, shows it, and sends one request straight away.
 * Typing a ten-digit number, or pressing the keyboard action key on a valid entry, opens a
 * confirmation dialog; its continue button sends another request with the confirmed number. Each
 * request runs in BackgroundTaskSignup, which encrypts a JSON payload, posts it and decrypts the
 * reply. It then either stores the returned records and opens LoginActivity or shows an error. The
 * shared field mobile_no carries the number into each request.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignupTwoActivity extends AppCompatActivity {
    public Activity activity;
    public PosmanagerHelper helper;
    /**
     * mobile_no is the number the next request sends: it starts as the intent value and is
     * replaced only when an entry is accepted. device_token stays null until the Firebase listener
     * below delivers the token.
     */
    public String mobile_no, mobile_no_previuous, device_token;
    public EditText editText_mobile_no;
    public Typeface face;
    public TextView textView_message;
    /**
     * Holds the most recently started request; each sendOtp replaces the reference.
     */
    public AsyncTask task;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signup);

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        activity = SignupTwoActivity.this;
        helper = new PosmanagerHelper(this);
        Intent intent = getIntent();
        // The launching intent must carry the mob extra, otherwise toString is called on null and
        // throws here.
        mobile_no_previuous = intent.getStringExtra("mob").toString();

        face = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");

        editText_mobile_no = (EditText) findViewById(R.id.editText_mobile_no);
        textView_message = (TextView) findViewById(R.id.textView_message);

        webView = (WebView)findViewById(R.id.textContent);
        webView.setBackgroundColor(0x00000000);

        // The token arrives asynchronously, so a request built before this listener runs still has
        // device_token as null, and string concatenation writes it into the JSON as the text null.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(SignupTwoActivity.this, instanceIdResult -> {
                    device_token = instanceIdResult.getToken();
                });

        final String myCustomStyleFor8to10 = "<html><head>"
                + "<style type=\"text/css\">"
                + "@font-face {"
                + "font-family: MyFont;"
                + "src: url(\"file:///android_asset/font/OpenSans-Regular.otf\")"
                + "}"
                + "body {"
                + "font-family: MyFont;"
                + "font-size: 16px;"
                + "text-align: justify;"
                + "}"
                + "</style>"
                + "</head>"
                + "<body>"
                + "You need to sign up to use this app. OTP will be sent to your registered mobile number (primary contact number given to bank"
                + "</body></html>";
        webView.loadDataWithBaseURL(null, myCustomStyleFor8to10, "text/html", "UTF-8",null);
        mobile_no = mobile_no_previuous;

        // The TextWatcher below is added after this, so the prefilled number opens no dialog.
        editText_mobile_no.setText(mobile_no_previuous);
        editText_mobile_no.setSelection(editText_mobile_no.getText().length());

        editText_mobile_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the length is checked here. An empty entry, or a five-digit entry such as
                // 98765, shows the red hint, while ten or more characters open the confirmation
                // dialog. Returning false lets the default editor-action handling continue.
                if (editText_mobile_no.getText().toString().equalsIgnoreCase("")) {
                    showErrorMessage();
                } else if (editText_mobile_no.getText().length() < 10) {

                    showErrorMessage();

                } else {

                    mobile_no = editText_mobile_no.getText().toString();
                    showDialogue();
                }
                return false;
            }
        });

        editText_mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit that leaves exactly ten characters, so the dialog opens as
                // soon as the tenth digit is typed, without the action key. Deleting a digit and
                // typing it again opens another dialog.
                if (charSequence.length() == 10) {
                    mobile_no = editText_mobile_no.getText().toString();
                    showDialogue();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This first OTP request uses the number from the intent without asking for confirmation.
        sendOtp();
    }

    public void sendOtp(){
        task = new BackgroundTaskSignup().execute();
    }

    /**
     * Builds a new dialog on every call and shows mobile_no for confirmation; nothing is sent
     * unless the continue button is pressed.
     */
    public void showDialogue() {
        final Dialog dialog = new Dialog(SignupTwoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        Typeface face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        TextView textView_text_message = dialog.findViewById(R.id.textDialog);
        textView_text_message.setText("You have entered mobile number " + mobile_no + " Please click continue to proceed.");
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();

        TextView declineButton = (TextView) dialog.findViewById(R.id.declineButton);

        TextView textView_no = dialog.findViewById(R.id.textview_no);

        textView_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no option only closes the dialog, but mobile_no already holds the new
                // number, so any later send uses it.
                dialog.dismiss();
            }
        });

        // continue: close the dialog and send the OTP
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                // The request sends the confirmed number held in mobile_no.
                sendOtp();
            }
        });
    }

    public void showErrorMessage() {
        textView_message.setVisibility(View.VISIBLE);
        textView_message.setText(getString(R.string.please_enter_registered_mobile_number));
        textView_message.setTextColor(Color.RED);
        textView_message.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Runs one OTP request on a worker thread and handles the reply on the main thread. A new
     * instance is made for every send because an AsyncTask can execute only once.
     */
    public class BackgroundTaskSignup extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;
        /**
         * Read at the start of doInBackground and used in onPostExecute, so the reply is stored
         * against this request's number even if a later confirmation changes mobile_no before the
         * reply arrives.
         */
        public String mobile_no_db;
        @Override
        public String doInBackground(String... arg0) {

            // The number passed in the intent, or the one confirmed in the dialog since.
            mobile_no_db = mobile_no;
            String result = "";

            Utilities utilities = new Utilities();

            String imeiNumber = utilities.getAndroidId(activity);

            // Overwrites the shared bank code with the initial code before every request, so other
            // code reading MrlConstantField.bank_name sees this value afterwards.
            MrlConstantField.bank_name = ProductionUrl.initialBankCode;

            String str = "{" +
                    "\"mobileNum\":" + "\"" + mobile_no + "\"," +
                    "\"countryCode\":" + "\"" + MrlConstantField.country_code + "\"," +
                    "\"bankCode\":" + "\"" + MrlConstantField.bank_name + "\"," +
                    "\"imeiNumber\":" + "\"" + imeiNumber + "\"," +
                    "\"notification_token\":" + "\"" + device_token + "\"" +
                    "}";

            // If encryption throws GeneralSecurityException, the empty result is returned.
            // onPostExecute then passes it to the decryption branch, and any failure there ends in
            // the server-busy toast.
            try {
                String encrypt_json = AESCryptNew.encryptJson(str, ProductionUrl.sendUpdateOTPProductNew);

                result = JSONParser.getJsonResultNew(ProductionUrl.sendUpdateOTPProductNew, encrypt_json);

            }catch (GeneralSecurityException e){
            }

            return result;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(SignupTwoActivity.this, R.style.StyledDialog);

            pDialogs.show();
            // setContentView follows show because the ProgressDialog builds its own layout when
            // first shown, and that layout would replace any content set earlier.
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);

            // Back can close the spinner but does not cancel the request. onPostExecute still
            // runs, which is why it checks isShowing before dismissing.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            try{
                // The literal text exception marks a failed transfer. A toast appears only when no
                // connection is detected, so a failure while connected shows nothing.
                if(result.equalsIgnoreCase("exception")) {
                    boolean isNetwork = Utilities.haveInternetConnection(SignupTwoActivity.this);
                    if (!isNetwork) {
                        Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                    }
                }else{
                    String decrypted = AESCryptNew.decryptJson(result);
                    JSONObject jsonObject = new JSONObject(decrypted);
                    // returnMessage picks the outcome: Success stores resultList with this
                    // request's number and opens login, Failure shows the OTP error string, the
                    // not-registered text opens MobileNotRegistered, and any other text is shown
                    // as it is. A missing key or bad JSON throws and ends in the server-busy
                    // toast.
                    if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                        helper.insertSignUp(jsonArray, mobile_no_db);
                        showOtpScreen();
                    }else if(jsonObject.get("returnMessage").toString().equalsIgnoreCase("Failure")){
                            textView_message.setVisibility(View.VISIBLE);
                            textView_message.setText(getString(R.string.error_msg_otp_generated));
                            textView_message.setTextColor(Color.RED);
                            textView_message.setGravity(Gravity.CENTER_VERTICAL);
                    }else if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("This mobile number is not registered with us")){
                        Intent intent = new Intent(SignupTwoActivity.this, MobileNotRegistered.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }else {
                        textView_message.setVisibility(View.VISIBLE);
                        textView_message.setText(jsonObject.get("returnMessage").toString());
                        textView_message.setTextColor(Color.RED);
                        textView_message.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }

            }catch (NullPointerException e){
                Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            }catch (Exception e){
                Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK removes this screen and everything below it, so Back from
     * LoginActivity cannot return to sign-up.
     */
    public void showOtpScreen(){
        textView_message.setVisibility(View.GONE);
        Intent intent = new Intent(SignupTwoActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onResume() {
        // Also runs right after onCreate, so the number prefilled there is cleared before the
        // screen is first seen, while mobile_no still holds it. Going to zero length never reaches
        // ten characters, so no dialog opens.
        editText_mobile_no.setText("");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
        // System.exit ends the whole process after finishing, not just this screen.
        System.exit(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a hint; the runtime decides whether a collection actually runs.
        Runtime.getRuntime().gc();
    }
}
