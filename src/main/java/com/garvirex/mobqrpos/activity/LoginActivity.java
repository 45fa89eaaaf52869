/*
 * Checks the PIN on the device, then sends it in an AsyncTask together with the stored app id,
 * user flag and bank code. On a success reply it replaces the stored TID, MID and menu tables and
 * fills the static fields of MrlConstantField that later screens read. The Login record is loaded
 * once in onCreate and shared by the click handler and the task. The task creates pDialogs in
 * onPreExecute and dismisses it at the start of onPostExecute. The network call runs in
 * doInBackground, while parsing, database writes and navigation all happen in onPostExecute on the
 * main thread.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PIN login for the merchant stored in LOGIN. The server checks the PIN and answers with the
 * merchant's TIDs, MIDs, menu entitlements and payment options, which are stored for the screens
 * that follow; then a reset PIN must be changed first, otherwise the payment home opens.
 */
public class LoginActivity extends AppCompatActivity {
    public EditText editText_pin;
    public TextView textView_message, textView_forgot_pin;
    public Button button_login;
    public Typeface face;
    public Activity activity;
    public PosmanagerHelper helper;
    public Login object;
    public ProgressDialog pDialogs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        try {
            // getSupportActionBar() returns null when the theme has no action bar, and the empty
            // catch lets the screen open either way.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = this;
        helper = new PosmanagerHelper(this);
        // A null record means this device holds no Login row. The click handler reports that as
        // not registered, so the task only ever runs with a non-null record.
        object = helper.get_Login();
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        editText_pin = (EditText) findViewById(R.id.editText_pin);
        textView_message = (TextView) findViewById(R.id.textView_message);
        textView_forgot_pin = (TextView) findViewById(R.id.textView_forgot_pin);
        button_login = (Button) findViewById(R.id.button_login);
        editText_pin.setTypeface(face);
        button_login.setTypeface(face);

        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = editText_pin.getText().toString().trim();
                if (object == null) {
                    showMessage(getString(R.string.login_not_registered));
                } else if (pin.length() != 6) {
                    showMessage(getString(R.string.login_enter_pin));
                } else if (!Utilities.haveInternetConnection(activity)) {
                    Toast.makeText(getApplicationContext(), R.string.login_no_internet, Toast.LENGTH_LONG).show();
                } else {
                    // Clears any earlier error message before a new attempt.
                    textView_message.setVisibility(View.GONE);
                    new BackgroundTaskLogin().execute(pin);
                }
            }
        });
        textView_forgot_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ForgotPinActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    public void showMessage(String message) {
        textView_message.setText(message);
        textView_message.setVisibility(View.VISIBLE);
    }

    /** Sends the PIN; on success stores what the reply carries and opens the next screen. */
    public class BackgroundTaskLogin extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(LoginActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            ((TextView) pDialogs.findViewById(R.id.textView_loading)).setText("");
            // A non-cancelable dialog covers the screen, so the login button cannot start a second
            // request while this one runs.
            pDialogs.setCancelable(false);
        }

        @Override
        public String doInBackground(String... pin) {
            String url = ProductionUrl.getTidListProductNew;
            try {
                JSONObject json = new JSONObject()
                        .put("appId", object.getAppId())
                        .put("userFlag", object.getUserFlag())
                        .put("pin", pin[0])
                        .put("bankCode", object.getBankCode());
                // The body is encrypted by AESCryptNew.encryptJson, which also takes the URL, and
                // then posted. Any exception, from building the JSON to the network call, becomes
                // the "exception" marker that onPostExecute checks.
                return JSONParser.getJsonResultNew(url, AESCryptNew.encryptJson(json.toString(), url));
            } catch (Exception e) {
                return "exception";
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            if (result.equalsIgnoreCase("exception")) {
                Toast.makeText(getApplicationContext(), R.string.login_server_busy, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // A reply that fails to decrypt or lacks any field read below with get... throws
                // into the final catch, which shows the server-busy toast.
                JSONObject response = new JSONObject(AESCryptNew.decryptJson(result));
                String returnMessage = response.getString("returnMessage");
                // Only these two return messages, compared ignoring case, count as success. Any
                // other message is shown as it stands, and the user stays on this screen.
                if (!returnMessage.equalsIgnoreCase("Success-OneTID") && !returnMessage.equalsIgnoreCase("Success-MultipleTID")) {
                    showMessage(returnMessage);
                    return;
                }
                JSONArray tids = response.getJSONArray("resultList");
                // Each table is emptied and then refilled from this reply, so TIDs, MIDs and menu
                // rows from an earlier login do not remain.
                helper.deleteTid();
                helper.insertTID(tids);
                helper.deleteMid();
                helper.insertMID(response.getJSONArray("midList"));
                JSONObject entitlement = response.getJSONObject("entitlement");
                helper.deleteentitlement();
                helper.insertMenu(entitlement, object.getUserFlag());

                MrlConstantField.app_id = object.getAppId();
                MrlConstantField.bank_code = object.getBankCode();
                MrlConstantField.bank_name = object.getBankCode();
                MrlConstantField.userflag = object.getUserFlag();
                MrlConstantField.qr_feature = entitlement.getString("qrfeature");
                MrlConstantField.show_tid_staus = "login";
                // Three TIDs give "multiple" and one gives "single". The first entry still becomes
                // the default TID and MID.
                MrlConstantField.tidOption = tids.length() > 1 ? "multiple" : "single";
                // With an empty resultList this throws after the tables were already rewritten,
                // and the user sees the server-busy toast.
                JSONObject first = tids.getJSONObject(0);
                MrlConstantField.selectTid = first.getString("tid");
                MrlConstantField.selectMid = first.getString("mid");
                // With several TIDs the communication code comes with the TID picked later.
                MrlConstantField.communicationcode = tids.length() > 1 ? "" : first.getString("communication_code");
                MrlConstantField.payment_option_object = response.getJSONObject("objectNew");
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.putString("bank_code", object.getBankCode());
                editor.apply();

                // A stored value of "0" defers to the flag held in the Login record; any other
                // stored value takes precedence.
                String pinResetFlag = Constants.getPinResetFlag(activity);
                if (pinResetFlag.equals("0")) {
                    pinResetFlag = object.getPinResetFlag();
                }
                Intent intent = new Intent();
                if ("Y".equalsIgnoreCase(pinResetFlag)) {
                    intent.setClass(activity, ChangePinActivity.class);
                    intent.putExtra("changePinFlag", "false");
                } else {
                    // optString yields "" for a missing key. Only when both QR TID strings are
                    // empty does the keypad open; for example, "" and "123" join to "123", which
                    // opens AcceptPaymentActivity.
                    intent.setClass(activity, (MrlConstantField.payment_option_object.optString("unMappedBharatQRTids") + MrlConstantField.payment_option_object.optString("availableBharatQRTids")).isEmpty() ? CustomKeyboard.class : AcceptPaymentActivity.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                // Finishing removes the login screen, so pressing back on the next screen does not
                // return here.
                finish();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.login_server_busy, Toast.LENGTH_LONG).show();
            }
        }
    }
}
