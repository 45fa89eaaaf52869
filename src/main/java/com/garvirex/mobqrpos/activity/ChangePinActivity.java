/*
 * Lets the user set a new six-character PIN: it checks both entry fields on the UI thread, sends
 * the PIN in a background request and acts on the reply. onCreate wires the two fields and the
 * submit button, and sendChangePin runs the checks before calling sendPin. sendPin stores the PIN
 * in the pin field and starts BackgroundTask. The task reads pin and changepin_flag from the
 * activity, builds and encrypts a JSON body and posts it. On success it stores the returned reset
 * flag and, after two seconds, replaces the task stack with TermsAndCondtions.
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
import android.util.Log;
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
import com.garvirex.mobqrpos.util.Constants;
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

public class ChangePinActivity extends AppCompatActivity {


    /**
     * Holds the last started BackgroundTask, set by sendPin.
     */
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
     * Static and shared across instances; starts as "Y" and is overwritten with the server's value
     * after a successful change.
     */
    public static String pinResetFlag = "Y";
    /**
     * Copied from the launching intent's "changePinFlag" extra. If the extra is absent it is null,
     * and string concatenation then sends the text "null" in the request.
     */
    public String changepin_flag;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin);
        try {
            // getSupportActionBar returns null when the theme has no action bar; the empty catch
            // keeps that from stopping the screen from opening.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = this;
        context = this;
        helper = new PosmanagerHelper(this);
        face = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        // The back arrow in the shared layout is hidden here, so this screen offers no on-screen
        // way back.
        btn_backpress.setVisibility(View.GONE);
        editText_new_pin = (EditText) findViewById(R.id.editText_new_pin);
        editText_re_enter_pin = (EditText) findViewById(R.id.editText_re_enter_pin);
        textView_message = (TextView) findViewById(R.id.textView_message);
        textView_error_re_pin = (TextView) findViewById(R.id.textView_error_re_pin);
        button_submit = (Button) findViewById(R.id.button_submit);

        // Must be read before any submit, because the background task puts it into the request
        // body.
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

            // Typing hides the error message and widens the spacing between characters; clearing
            // the field restores normal spacing. setLetterSpacing only exists from API 21, hence
            // the version check.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    textView_message.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= 21) {
                        editText_new_pin.setLetterSpacing(1.5f);
                    }
                    // Changing the spacing can move the cursor, so it is put back at the end of
                    // the text.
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
                // Same handling as the new-PIN field, except the confirm-field error is hidden
                // instead.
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
     * Checks the fields in a fixed order and stops at the first case that applies: both empty,
     * only the new PIN empty, only the confirm PIN empty, both equal, or else a mismatch.
     * Examples: "123456"/"123456" calls sendPin; "12345"/"12345" shows the digits message;
     * "123456"/"123457" shows the mismatch message.
     */
    public void sendChangePin() {
        if (editText_re_enter_pin.getText().toString().equals("") && editText_new_pin.getText().toString().equals("")) {
            textView_message.setVisibility(View.VISIBLE);
            textView_message.setText("Please Enter New PIN");
            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER_VERTICAL);
            textView_error_re_pin.setTextColor(Color.RED);
            // In this case the confirm-field error only gets its color and gravity; its text and
            // visibility are left as they were.
            textView_error_re_pin.setGravity(Gravity.CENTER_VERTICAL);
        } else if (!(editText_re_enter_pin.getText().toString().equals(""))
                && editText_new_pin.getText().toString().equals("")) {
            // Empties the confirm error but leaves it visible, so only the message above it
            // carries text.
            textView_error_re_pin.setText("");
            textView_error_re_pin.setVisibility(View.VISIBLE);
            textView_message.setText("Please Enter New PIN");
            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER_VERTICAL);
        } else if (editText_re_enter_pin.getText().toString().equals("")
                && !(editText_new_pin.getText().toString().equals(""))) {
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
            // Only exactly six characters reach sendPin. Because the match ignores case, "abcdef"
            // and "ABCDEF" count as the same PIN.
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
        // Copied into a field before the task starts, because doInBackground reads pin on a worker
        // thread instead of reading the EditText.
        pin = editText_new_pin.getText().toString();
        Utilities ut = new Utilities();
        // Started with no arguments; the task gets everything it needs from the activity's fields.
        task = new BackgroundTask().execute();

    }




    /**
     * Inner class, so it shares helper, pin, changepin_flag, activity and context with the
     * enclosing activity. Its returned string goes straight into onPostExecute.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {

        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        @Override
        public String doInBackground(String... ulr) {
            // Stays "exception" when encryption throws GeneralSecurityException, and is set to it
            // again on IOException.
            String data = "exception";
            RequestBody request_body = null;
            com.squareup.okhttp.Response response = null;
            // Expects a stored Login, since its appId and userFlag are read below without a null
            // check.
            Login login = helper.get_Login();

            // Four keys in order: newPwd, changePinFlag, appId, userFlag. Each value is placed
            // between quotes just as it is.
            String json ="{\"newPwd\":" +
                    "\"" + pin + "\","
                    + "\"changePinFlag\":" +
                    "\"" + changepin_flag + "\","
                    + "\"appId\":" +
                    "\"" + login.getAppId() + "\","
                    + " \"userFlag\":" +
                    "\"" + login.getUserFlag() + "\"}";

            String url = ProductionUrl.changePasswordProductNew;
            try {
                // The URL is passed in with the JSON, and the encrypted string becomes the whole
                // request body.
                String js = AESCryptNew.encryptJson(json,url);
                MediaType REQUEST_API_RQ_FORMAT = MediaType.parse("application/json; charset=utf-8");
                request_body = RequestBody.create(REQUEST_API_RQ_FORMAT, js);

                Request request = new Request.Builder().url(url).post(request_body)
                        .build();
                OkHttpClient client = new OkHttpClient();
                // Connect and read each wait up to 120 seconds, so a slow server keeps the
                // progress dialog up that long.
                client.setConnectTimeout(120, TimeUnit.SECONDS);
                client.setReadTimeout(120, TimeUnit.SECONDS);
                response = client.newCall(request).execute();
                // The raw encrypted reply is returned as it is; decryption happens on the UI
                // thread in onPostExecute.
                String result = response.body().string();

                data = result;

            } catch (IOException e) {
                data = "exception";

            } catch (GeneralSecurityException e) {

            }
            return data;
        }

        @Override
        public void onPreExecute() {

            // The dialog is shown first, and its content is then swapped for the custom progress
            // layout. Back can dismiss it, touches outside cannot, and dismissing it does not stop
            // the request.
            pDialogs = new ProgressDialog(ChangePinActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // Checked first because the user may already have dismissed the dialog with back.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            try {
                // Parsing the raw reply as JSON first makes a non-JSON result, such as
                // "exception", throw before decryption is tried; the empty catch then ends the
                // method with no message.
                JSONObject temp = new JSONObject(result);
                JSONObject jsonObject=new JSONObject(AESCryptNew.decryptJson(result));
                // "returnMessage" is compared to "Success" ignoring case; any other value is shown
                // to the user as is.
                if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")) {

                    JSONArray chargeBackArray = jsonObject.getJSONArray("resultList");
                    // Only the first element of resultList is read; an empty array throws
                    // JSONException and skips the rest of the success path.
                    JSONObject chargeBackObject = (JSONObject) chargeBackArray.get(0);

                    // optString gives "" when the key is missing, so the static flag and the value
                    // saved through Constants can become empty.
                    pinResetFlag= chargeBackObject.optString("pinResetFlag");
                    Constants.setPinResetFlag(context,pinResetFlag);
                    Log.e("CpinResetFlag", "CpinResetFlag" + chargeBackObject.optString("pinResetFlag"));

                     // Hides the keyboard so the toast and the next screen are not covered.
                     InputMethodManager inputManager = (InputMethodManager) activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(activity
                                        .getWindow().getDecorView().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        Toast.makeText(getApplicationContext(), "PIN changed successfully", Toast.LENGTH_SHORT).show();

                        // Waits 2000 ms so the toast can be read, then finishes this screen.
                        // CLEAR_TASK with NEW_TASK starts TermsAndCondtions as the only activity
                        // in a new task, so back cannot return here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                finish();
                                Intent intent = new Intent(ChangePinActivity.this, TermsAndCondtions.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK) ;
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                            }
                        }, 2000);


                } else {
                    // Failure path: hides the keyboard and shows the server's own returnMessage in
                    // a long toast.
                    InputMethodManager inputManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(activity
                                    .getWindow().getDecorView().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    Toast.makeText(getApplicationContext(), jsonObject.get("returnMessage")
                            .toString(), Toast.LENGTH_LONG).show();
                }
            }

            catch (JSONException e) {

            }catch (GeneralSecurityException e) {

            }

        }
    }
}
