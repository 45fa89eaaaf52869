/*
 * Collects the merchant's mobile number, checks it, confirms it in a dialog, then sends an
 * encrypted OTP request off the UI thread and routes on the server's reply. The number passes
 * through checkMobile (ten digits), then showDialogue (confirm), then BackgroundTaskSignup. That
 * task snapshots the number, encrypts a JSON request that carries the id from
 * Utilities.getAndroidId and the Firebase token, and decrypts the answer. The token arrives
 * asynchronously into device_token, so a request sent before it arrives carries the text "null".
 * Error texts appear in textView_message and are hidden again on the next keystroke.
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

/**
 * Sign-up for a device the server does not know: the merchant types the mobile number registered
 * with the bank, confirms it, and the server sends an OTP to it (the first PIN). The returned
 * records are stored and the login opens. A number the server does not know leads to the TID
 * lookup (MobileNotRegistered); a merchant of another bank picks it first (BankSelectionActivity).
 */
public class SignUpActivity extends AppCompatActivity {
    /**
     * The activity itself, kept so the background task can pass it to Utilities.getAndroidId.
     */
    public Activity activity;
    public PosmanagerHelper helper;
    public String mobile_no, device_token;
    public EditText editText_mobile_no;
    public Typeface face;
    public TextView textView_message, textView_select_bank;
    /**
     * Holds the latest sign-up task; each Continue tap starts a new one and replaces this
     * reference.
     */
    public AsyncTask task;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signup);

        try {
            // When the theme has no action bar this call throws; the exception is ignored so the
            // screen still opens.
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        activity = SignUpActivity.this;
        helper = new PosmanagerHelper(this);
        face = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");

        editText_mobile_no = (EditText) findViewById(R.id.editText_mobile_no);
        textView_message = (TextView) findViewById(R.id.textView_message);
        textView_select_bank = (TextView) findViewById(R.id.textView_select_bank);

        webView = (WebView) findViewById(R.id.textContent);
        // Fully transparent, so the layout's background shows behind the HTML text.
        webView.setBackgroundColor(0x00000000);

        // The listener is tied to this activity, so it is dropped once the activity stops; until
        // it fires, device_token stays null.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(SignUpActivity.this, instanceIdResult -> {
                    device_token = instanceIdResult.getToken();
                });

        // Wraps the sign-up string resource in a page that sets a custom font, a 16px size and
        // justified text; the resource is inserted as raw HTML, so any markup in it is rendered.
        final String content = "<html><head>"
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
                + getString(R.string.sign_up_content)
                + "</body></html>";
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        editText_mobile_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false lets the default editor-action handling still run after the
                // check.
                checkMobile();
                return false;
            }
        });

        editText_mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides an error shown earlier.
                textView_message.setVisibility(View.GONE);
                // The check starts as soon as exactly ten characters are in the field; shorter
                // text waits for the keyboard action.
                if (charSequence.length() == 10) {
                    checkMobile();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        textView_select_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bank choice opens on top of this screen, which stays beneath it on the
                // stack.
                startActivity(new Intent(SignUpActivity.this, BankSelectionActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * A number of 10 digits is confirmed in a dialog before the OTP is asked for; anything else
     * shows the error.
     */
    public void checkMobile() {
        String typed = editText_mobile_no.getText().toString().trim();
        // After trimming, the text must be exactly ten ASCII digits: "12345 67890" fails because
        // of the space, and eleven digits fail on length.
        if (typed.matches("[0-9]{10}")) {
            // Stored only when valid, so the dialog and the request always use a checked number.
            mobile_no = typed;
            showDialogue();
        } else {
            showErrorMessage(getString(R.string.please_enter_registered_mobile_number));
        }
    }

    public void showDialogue() {
        final Dialog dialog = new Dialog(SignUpActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        TextView textView_text_message = dialog.findViewById(R.id.textDialog);
        textView_text_message.setText("You have entered mobile number " + mobile_no + " Please click continue to proceed.");
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();

        TextView declineButton = (TextView) dialog.findViewById(R.id.declineButton);
        TextView textView_no = dialog.findViewById(R.id.textview_no);

        // "No" only closes the dialog and leaves the typed number for editing.
        textView_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // continue: close the dialog and ask for the OTP
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The new task reads mobile_no in its onPreExecute, at the moment of this tap.
                task = new BackgroundTaskSignup().execute();
            }
        });
    }

    public void showErrorMessage(String message) {
        textView_message.setVisibility(View.VISIBLE);
        textView_message.setText(message);
        textView_message.setTextColor(Color.RED);
        textView_message.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Sends the encrypted OTP request for the confirmed number and routes on the decrypted
     * returnMessage.
     */
    public class BackgroundTaskSignup extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        public String mobile_no_db;

        @Override
        public void onPreExecute() {
            // Copied on the UI thread before doInBackground runs, so the request and the later
            // insert use the same value.
            mobile_no_db = mobile_no;
            pDialogs = new ProgressDialog(SignUpActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            // Back can dismiss the progress dialog, but the task itself keeps running and its
            // result is still handled.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public String doInBackground(String... arg0) {
            String result = "";
            // This value is sent in the imeiNumber field of the request.
            String imeiNumber = Utilities.getAndroidId(activity);
            try {
                JSONObject request = new JSONObject()
                        .put("mobileNum", mobile_no_db)
                        .put("countryCode", MrlConstantField.country_code)
                        .put("bankCode", MrlConstantField.bank_name)
                        .put("imeiNumber", imeiNumber)
                        .put("notification_token", String.valueOf(device_token));
                // encryptJson is given the endpoint URL along with the JSON text, and the result
                // is posted to that same URL.
                String encrypt_json = AESCryptNew.encryptJson(request.toString(), ProductionUrl.sendUpdateOTPProductNew);
                result = JSONParser.getJsonResultNew(ProductionUrl.sendUpdateOTPProductNew, encrypt_json);
            } catch (GeneralSecurityException e) {
            } catch (org.json.JSONException e) {
            }
            // If encryption or JSON building throws, the empty string is returned. onPostExecute
            // sends it down the decrypt branch, and any failure there ends in the server-busy
            // toast.
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // Checked because Back may already have dismissed the dialog.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            try {
                // A result equal to "exception" (any case) counts as a failed call. The toast then
                // depends on whether a network is available at that moment.
                if (result.equalsIgnoreCase("exception")) {
                    if (!Utilities.haveInternetConnection(SignUpActivity.this)) {
                        Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A decryption or parse failure, or a reply without returnMessage, falls into
                    // the catch below and shows the server-busy toast.
                    JSONObject jsonObject = new JSONObject(AESCryptNew.decryptJson(result));
                    String returnMessage = jsonObject.get("returnMessage").toString();
                    // returnMessage is matched ignoring case. The not-registered branch needs the
                    // whole sentence to match; any other text is shown as the error itself.
                    if (returnMessage.equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("resultList");
                        // The returned records are stored against the number that was sent, before
                        // the login screen opens.
                        helper.insertSignUp(jsonArray, mobile_no_db);
                        showLogin();
                    } else if (returnMessage.equalsIgnoreCase("Failure")) {
                        showErrorMessage(getString(R.string.error_msg_otp_generated));
                    } else if (returnMessage.equalsIgnoreCase("This mobile number is not registered with us")) {
                        Intent intent = new Intent(SignUpActivity.this, MobileNotRegistered.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        showErrorMessage(returnMessage);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void showLogin() {
        textView_message.setVisibility(View.GONE);
        Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
        // Clearing the task means Back from the login screen does not return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Back leaves the app: FlashScreen is restarted as the only screen with close_signup set, so
     * it closes at once (FlashScreen.onCreate).
     */
    @Override
    public void onBackPressed() {
        MrlConstantField.close_signup = true;
        Intent intent = new Intent(SignUpActivity.this, FlashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
