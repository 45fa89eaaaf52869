/*
 * Lets the user type the description of a new support ticket and submit it. The text field drives
 * a live 500-character counter and enables the submit button only when it holds text; sendIsssue
 * checks the text again and starts BackgroundTask. The task builds a JSON request from the
 * selected TID and MID, the menu and submenu held in NewTicketSubCategory, and the app id and user
 * flag from PosmanagerHelper. It encrypts the request with AESCryptNew and posts it to the
 * create-ticket URL with OkHttp off the main thread. The reply is decrypted and its message is
 * shown as a toast, after which the screen closes and NewIssuePastIssues is started.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTicketSend extends AppCompatActivity {
    /**
     * sendIsssue writes this just before starting the task, and doInBackground reads it through
     * the outer instance.
     */
    public String descreption = "";
    public Button btnSubmit;
    public TextView textView_message, textView_loading, textView_terminalid;
    public Context context;
    public EditText editText_preview;
    public Typeface face;
    public ImageView iv_backpressed;
    /**
     * Holds the BackgroundTask that execute returned for the current submission.
     */
    public AsyncTask task;
    private ProgressDialog pDialog;
    /**
     * The new_ticket extra from the starting intent, shown as the screen title; null if the extra
     * is absent.
     */
    public String newTicket = "";
    public PosmanagerHelper helper;
    public String ss;
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.new_ticket_send);
        try {

            getSupportActionBar().hide();
        } catch (Exception ignored) {

        }
        context = this;
        newTicket = getIntent().getStringExtra("new_ticket");

        iv_backpressed = (ImageView) findViewById(R.id.btn_backpress);
        iv_backpressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        helper = new PosmanagerHelper(getApplicationContext());

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        editText_preview = (EditText) findViewById(R.id.editext_preview);

        // Places the cursor after any text already in the field.
        editText_preview.setSelection(editText_preview.getText().length());
        editText_preview.setTextColor(ContextCompat.getColor(this,R.color.landing_page_title_small_color));
        TextView fileNameView = (TextView) this.findViewById(R.id.textView_file_name);
        textView_message = (TextView) this.findViewById(R.id.textView_message);
        final TextView textView_length = (TextView) findViewById(R.id.textView_length);
        TextView textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText(newTicket);



        fileNameView.setTextSize(18);

        // The counter starts from any text already present, e.g. 20 preset characters show 480.
        // The watcher and sendIsssue repeat 500 as a literal, so all three must change together.
        int characterLimit = 500;
        int remianingCharacters = characterLimit - editText_preview.getText().length();
        textView_length.setText(String.valueOf(remianingCharacters));


        editText_preview.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button is dimmed to half opacity and disabled while the field is empty, and
                // fully enabled once it holds any text.
                if (s.length() > 0) {
                    btnSubmit.setAlpha(1.0f);
                    btnSubmit.setEnabled(true);
                } else {

                    btnSubmit.setAlpha(0.5f);
                    btnSubmit.setEnabled(false);
                }

                // Above 500 the counter view shows the warning text in red instead of a number; at
                // or below, romianChar restores the count. Example: 510 characters show the
                // warning, and deleting 15 brings back 5.
                if (s.length() > 500) {
                    textView_message.setText("");
                    textView_length.setText(getString(R.string.please_enter_enter_text_within_500_characters));
                    textView_length.setTextColor(Color.RED);
                } else if (s.length() <= 500) {
                    textView_message.setText("");
                    romianChar();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Recomputes the count from the field rather than from s, and resets the size and
            // colour that the warning changed.
            public void romianChar() {

                int remianingCharacters = 500 - editText_preview.getText().length();
                textView_length.setText(String.valueOf(remianingCharacters));
                textView_length.setTextSize(20);
                textView_length.setTextColor(ContextCompat.getColor( getApplicationContext(),R.color.landing_page_title_small_color));

            }

        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendIsssue();
            }
        });


    }

    /**
     * Checks again on submit. Empty text and text over 500 characters each show a red message and
     * send nothing; only valid text is copied into descreption and sent.
     */
    public void sendIsssue() {
        if (editText_preview.getText().toString().equals("")) {
            textView_message.setText(getString(R.string.please_enter_issue));
            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER);
        } else if (editText_preview.getText().length() > 500) {
            textView_message.setText(getString(R.string.please_enter_enter_text_within_500_characters));
            textView_message.setTextSize(19);
            textView_message.setTextColor(Color.RED);

        } else {
            descreption = editText_preview.getText().toString();
            task = new BackgroundTask().execute();

        }
    }


    /**
     * The String result is the raw response body, or the literal "exception" when anything fails;
     * onPostExecute branches on that value.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... ulr) {
            String response;

            String appId = "";
            String userFlag = "";
            String menu = "";
            String submenu = "";
            String descreption = "";
            // If any lookup throws, the values not yet read keep their empty defaults and the
            // request is still sent.
            try {
                appId = helper.get_App_Id();
                userFlag = helper.getUserFlag();
                // menu and submenu are static fields set by the sub-category screen; they are read
                // here, not passed in.
                menu = NewTicketSubCategory.menu;
                submenu = NewTicketSubCategory.submenu;
                descreption = NewTicketSend.this.descreption;
            } catch (Exception e) {

            }

            String encryptrequest;
            // The JSON is built by concatenation. Only the description goes through
            // JSONObject.quote, which escapes quotes and line breaks and adds the surrounding
            // quotes, so free text stays valid JSON; the other values are inserted as they are.
            try {

                // The ticket language is ENGLISH for every request.

                String getbuildstatus = "{\"stTid\": \"" + MrlConstantField.selectTid + "\",\"stSubject\": \"" + menu + "\",\"stSubSubject\": \"" + submenu + "\",\"stDesc\": " + JSONObject.quote(descreption) + ",\"language\": \"ENGLISH\",\"appId\": \"" + appId + "\",\"userFlag\": \"" + userFlag + "\",\"mid\":\""+MrlConstantField.selectMid+"\",\"midSystemFlag\":\""+ Constants.getmidsysFlag(context)+"\"}";


                String url = ProductionUrl.createTicketAPI;
                // The target URL is passed to encryptJson together with the payload.
                encryptrequest = AESCryptNew.encryptJson(getbuildstatus, url);


                // The body is the encrypted text, sent with a JSON content type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encryptrequest);
                Request request = new Request.Builder().url(url).post(body).build();
                // A new client is made for each request, with 120-second connect and read
                // timeouts.
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(120, TimeUnit.SECONDS);
                client.setReadTimeout(120, TimeUnit.SECONDS);
                Response bodyresponse = client.newCall(request).execute();
                // Any failure in this block, network or encryption, becomes the sentinel string
                // below.
                response = bodyresponse.body().string();
            } catch (Exception e) {
                response = "exception";
            }
            return response;
        }

        @Override
        public void onPreExecute() {
            // Shown before the network call. Back cancels it but an outside touch does not, and
            // cancelling only dismisses the dialog; the request keeps running.
            pDialogs = new ProgressDialog(NewTicketSend.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);


            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);

            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(final String result) {
            // Dismissed first, whatever the outcome.
            if (pDialogs.isShowing())
                pDialogs.dismiss();

            // For the sentinel, the connection check chooses between the server-busy text and a
            // no-connection message.
            if (result.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(context)) {
                    Toast.makeText(context, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "No internet connection available", Toast.LENGTH_LONG).show();
                }
            } else {


                JSONObject jObj = null;

                // A missing key, unreadable JSON or failed decryption lands in the catches below,
                // which show nothing and leave the screen open.
                try {
                    String decrypteresult = AESCryptNew.decryptJson(result);
                    jObj = new JSONObject(decrypteresult);
                    String returnMessage = jObj.get("returnMessage").toString();
                    // Success with an empty responseReason shows the standard sent text. Otherwise
                    // the server's responseReason is shown, or returnMessage when the reason is
                    // empty. Example: returnMessage failed with an empty reason shows "failed".
                    if (returnMessage.equalsIgnoreCase("success")) {
                        String responseReason = jObj.get("responseReason").toString();

                        if (responseReason.equals("")) {
                            final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.your_issue_has_been_sent), Toast.LENGTH_LONG);
                            toast.show();

                            // Every outcome waits 3000 ms, then cancels the toast, finishes this
                            // screen and opens NewIssuePastIssues.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                    NewTicketSend.this.finish();
                                    Intent myIntent = new Intent(NewTicketSend.this, NewIssuePastIssues.class);
                                    startActivity(myIntent);
                                }
                            }, 3000);
                        } else {
                            final Toast toast = Toast.makeText(getApplicationContext(), jObj.get("responseReason").toString(), Toast.LENGTH_LONG);
                            toast.show();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                    NewTicketSend.this.finish();
                                    Intent myIntent = new Intent(NewTicketSend.this, NewIssuePastIssues.class);
                                    startActivity(myIntent);
                                }
                            }, 3000);
                        }
                    } else {
                        String responseReason = jObj.get("responseReason").toString();

                        if (responseReason.equals("")) {
                            final Toast toast = Toast.makeText(getApplicationContext(), jObj.get("returnMessage").toString(), Toast.LENGTH_LONG);
                            toast.show();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                    NewTicketSend.this.finish();
                                    Intent myIntent = new Intent(NewTicketSend.this, NewIssuePastIssues.class);
                                    startActivity(myIntent);
                                }
                            }, 3000);
                        } else if (responseReason != null) {
                            final Toast toast = Toast.makeText(getApplicationContext(), jObj.get("responseReason").toString(), Toast.LENGTH_LONG);
                            toast.show();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                    NewTicketSend.this.finish();
                                    Intent myIntent = new Intent(NewTicketSend.this, NewIssuePastIssues.class);
                                    startActivity(myIntent);
                                }
                            }, 3000);
                        }
                    }
                } catch (JSONException e) {
                } catch (GeneralSecurityException e) {
                }
            }

        }

    }


    /**
     * Shows the same styled progress dialog as onPreExecute, but keeps it in the activity fields
     * pDialog and textView_loading.
     */
    private void showpDialog() {
        pDialog = new ProgressDialog(this, R.style.StyledDialog);
        pDialog.show();
        pDialog.setContentView(R.layout.custom_progressdialog);
        textView_loading = (TextView) pDialog.findViewById(R.id.textView_loading);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);

    }




}
