/*
 * Offers the same PIN change as ChangePinActivity for a different path, using the same layout,
 * checks and encrypted request. Here the back arrow works. On success each resultList entry's
 * pinResetFlag is written through PosmanagerHelper, and after two seconds the task stack is
 * replaced with LoginActivity. Unlike ChangePinActivity, a reply that cannot be parsed or
 * decrypted shows a generic error toast instead of failing silently.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePinOthers extends AppCompatActivity {

    public AsyncTask task;
    public Button button_submit;
    public Activity activity;
    public Context context;
    public EditText editText_new_pin, editText_re_enter_pin;
    public TextView textView_error_re_pin, textView_message;
    public String pin;
    public Typeface face;
    public PosmanagerHelper helper;
    /**
     * Taken from the launching intent's "changePinFlag" extra; null when the extra is absent,
     * which the request body then sends as the text "null".
     */
    public String changepin_flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin);
        try {
            // Guards against a theme with no action bar, where getSupportActionBar returns null.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = this;
        context = this;
        helper = new PosmanagerHelper(this);
        face = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        // The back arrow stays visible and behaves like the system back key.
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText_new_pin = (EditText) findViewById(R.id.editText_new_pin);
        editText_re_enter_pin = (EditText) findViewById(R.id.editText_re_enter_pin);
        textView_message = (TextView) findViewById(R.id.textView_message);
        textView_error_re_pin = (TextView) findViewById(R.id.textView_error_re_pin);
        button_submit = (Button) findViewById(R.id.button_submit);
        changepin_flag= getIntent().getStringExtra("changePinFlag");
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePin();
            }
        });

        editText_new_pin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Typing hides the error message and widens the spacing between characters, and
            // clearing the field undoes it. The API 21 check matches when setLetterSpacing was
            // added.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    textView_message.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= 21) {
                        editText_new_pin.setLetterSpacing(1.5f);
                    }
                    // Puts the cursor back at the end after the spacing change.
                    editText_new_pin.setSelection(editText_new_pin.length());
                    if (s.length() == 6) {

                    }

                } else {

                    if (Build.VERSION.SDK_INT >= 21) {
                        editText_new_pin.setLetterSpacing(0);
                    }
                    editText_new_pin.setSelection(editText_new_pin.length());
                }

            }
        });
        editText_re_enter_pin.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the new-PIN watcher but hides the confirm-field error.
                if (s.length() > 0) {
                    textView_error_re_pin.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= 21) {
                        editText_re_enter_pin.setLetterSpacing(1.5f);
                    }
                    editText_re_enter_pin.setSelection(editText_re_enter_pin.length());
                    if (s.length() == 6) {

                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        editText_re_enter_pin.setLetterSpacing(0);
                    }
                    editText_re_enter_pin.setSelection(editText_re_enter_pin.length());
                }
            }
        });

    }

    /**
     * The checks run in order: both empty, new PIN empty, confirm empty, match, mismatch. Example:
     * "654321"/"654321" sends; "65432"/"65432" shows the digits message; "654321"/"654320" shows
     * the mismatch message.
     */
    public void sendChangePin() {
        if (editText_re_enter_pin.getText().toString().equals("") && editText_new_pin.getText().toString().equals("")) {
            textView_message.setVisibility(View.VISIBLE);
            textView_message.setText("Please Enter New PIN");
            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER_VERTICAL);
            textView_error_re_pin.setTextColor(Color.RED);
            // Only color and gravity change here; the confirm error keeps its previous text and
            // visibility.
            textView_error_re_pin.setGravity(Gravity.CENTER_VERTICAL);
        } else if (!(editText_re_enter_pin.getText().toString().equals(""))
                && editText_new_pin.getText().toString().equals("")) {
            textView_error_re_pin.setText("");
            textView_error_re_pin.setVisibility(View.VISIBLE);
            textView_message.setText("Please Enter New PIN");
            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER_VERTICAL);
        } else if (editText_re_enter_pin.getText().toString().equals("")
                && !(editText_new_pin.getText().toString().equals(""))) {
            // Clears the top message while the confirm field shows its own error.
            textView_message.setText("");
            textView_error_re_pin.setVisibility(View.VISIBLE);
            textView_error_re_pin.setText("Please Enter Confirm New PIN");
            textView_error_re_pin.setTextColor(Color.RED);
            textView_error_re_pin.setGravity(Gravity.CENTER_VERTICAL);
        } else if (editText_re_enter_pin.getText().length() == editText_new_pin.getText()
                .length()
                && editText_re_enter_pin
                .getText()
                .toString()
                .equalsIgnoreCase(editText_new_pin.getText().toString())) {
            // A submit needs exactly six characters in each field. Matching ignores case, so
            // "abcdef" and "ABCDEF" pass as equal.
            if (editText_re_enter_pin.getText().length() == 6
                    && editText_new_pin.getText().length() == 6) {
                sendPin();
            } else {
                textView_error_re_pin.setVisibility(View.VISIBLE);
                textView_error_re_pin.setText("Please enter minimum 6 digits.");
                textView_error_re_pin.setTextColor(Color.RED);
                textView_error_re_pin.setGravity(Gravity.CENTER_VERTICAL);
                textView_message.setTextColor(Color.RED);
                textView_message.setGravity(Gravity.CENTER_VERTICAL);
            }
        } else {
            textView_message.setVisibility(View.VISIBLE);
            textView_message.setText("PIN & Confirm PIN Should Be Same.");
            textView_error_re_pin.setText("");
            textView_error_re_pin.setTextColor(Color.RED);
            textView_error_re_pin.setGravity(Gravity.CENTER_VERTICAL);
            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void sendPin() {
        // Stored in a field so the worker thread never reads the EditText.
        pin = editText_new_pin.getText().toString();
        Utilities ut = new Utilities();
        // No execute arguments are passed; the request data comes from this activity's fields.
        task = new BackgroundTask().execute();

    }

    /**
     * Inner task that shares pin, changepin_flag, helper and activity with its activity. It posts
     * off the UI thread and handles the reply on it.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {

        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        @Override
        public String doInBackground(String... ulr) {
            // Stays "" if encryption throws GeneralSecurityException; an IOException sets
            // "exception" instead.
            String data = "";
            RequestBody request_body = null;
            com.squareup.okhttp.Response response = null;
            // A stored Login is required, because appId and userFlag are read from it directly.
            Login login = helper.get_Login();
            // The body has the same four keys as ChangePinActivity's request, and each value is
            // quoted as is.
            String json = "{\"newPwd\":" +
                    "\"" + pin + "\","
                    + "\"changePinFlag\":" +
                    "\"" + changepin_flag + "\","
                    + "\"appId\":" +
                    "\"" + login.getAppId() + "\","
                    + " \"userFlag\":" +
                    "\"" + login.getUserFlag() + "\"}";

            String url = ProductionUrl.changePasswordProductNew;
            try {
                // The encrypted string, produced with the URL as an input, is the only thing sent
                // as the body.
                String js = AESCryptNew.encryptJson(json,url);
                MediaType REQUEST_API_RQ_FORMAT = MediaType.parse("application/json; charset=utf-8");
                request_body = RequestBody.create(REQUEST_API_RQ_FORMAT, js);

                Request request = new Request.Builder().url(url).post(request_body)
                        .build();
                OkHttpClient client = new OkHttpClient();
                // Connect and read each time out after 120 seconds.
                client.setConnectTimeout(120, TimeUnit.SECONDS);
                client.setReadTimeout(120, TimeUnit.SECONDS);
                response = client.newCall(request).execute();
                // The raw encrypted body is handed unchanged to onPostExecute.
                data = response.body().string();

            } catch (IOException e) {
                data = "exception";

            } catch (GeneralSecurityException e) {

            }
            return data;
        }

        @Override
        public void onPreExecute() {

            // The custom layout is set after show(). Back can cancel the dialog and outside
            // touches cannot, but the request keeps running either way.
            pDialogs = new ProgressDialog(ChangePinOthers.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // Guarded because back may already have dismissed the dialog.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            try {
                // Non-JSON results, including "" and "exception", throw here and show an error
                // message.
                JSONObject temp = new JSONObject(result);
                // The whole raw reply is decrypted; a GeneralSecurityException here also ends in
                // the generic toast below.
                JSONObject jsonObject=new JSONObject(AESCryptNew.decryptJson(result));

                // Any returnMessage other than "Success", in any case, is treated as a failure and
                // shown as is.
                if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                    JSONArray jsonArray = jsonObject
                            .getJSONArray("resultList");

                    // Writes the pinResetFlag of every entry through the helper, in order. An
                    // empty resultList skips the loop but still counts as success, and a missing
                    // key throws into the generic toast.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject json = (JSONObject) jsonArray.get(index);
                        helper.updatePinResetFlag(json.get("pinResetFlag").toString());
                    }

                    // The keyboard is closed before the toast and the move away from this screen.
                    InputMethodManager inputManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(activity
                                    .getWindow().getDecorView().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Toast.makeText(getApplicationContext(), "PIN changed successfully", Toast.LENGTH_SHORT).show();

                    // After 2000 ms this screen finishes and LoginActivity starts as the only
                    // activity in a fresh task, so the user has to sign in again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            finish();
                            Intent intent = new Intent(ChangePinOthers.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK) ;
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                        }
                    }, 2000);



                }  else {
                    // Failure path: closes the keyboard and shows the server's returnMessage in a
                    // long toast.
                    InputMethodManager inputManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(activity
                                    .getWindow().getDecorView().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Toast.makeText(getApplicationContext(), jsonObject.get("returnMessage")
                            .toString(), Toast.LENGTH_LONG).show();
                }
            }

            catch (JSONException | GeneralSecurityException e) {
                // Covers unparseable replies, a missing key or array, and decryption failure, all
                // with one fixed message.
                Toast.makeText(getApplicationContext(), "Unable to change PIN. Please try again.", Toast.LENGTH_LONG).show();
            }

        }
    }


}
