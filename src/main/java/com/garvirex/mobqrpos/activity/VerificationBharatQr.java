/*
 * Runs the screen where the user enters a six-digit verification code, tries to fill that code in
 * from SMS, and sends it to the server. On Lollipop and later, a 42-second CountDownTimer polls
 * the SMS inbox at fixed seconds through SmsLog, which stores a matching code in the helper and
 * writes it into the field. On older releases, showkitsms listens for the app-local
 * "service.to.activity.transfer" broadcast that broadcastReceiver sends after it parses an
 * incoming SMS. Separately, broadcastReceiver is registered for SMS_RECEIVED on each onResume.
 * Submit runs BackgroundTaskVerification, which posts an encrypted JSON request and, on success,
 * opens CurrentBatchActivity or CustomKeyboard.
 */
package com.garvirex.mobqrpos.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class VerificationBharatQr extends AppCompatActivity {
    public Activity activity;
    public TextView textView_verification_code;
    public EditText editText_verf_code;
    public Button button_submit;
    /**
     * Holds the text typed in the field at submit time, and is then replaced by its encoded form
     * inside doInBackground.
     */
    public String verfication_code;
    public Login object;
    public PosmanagerHelper helper;
    public Typeface face;
    /**
     * Previously stored code, loaded only when the helper already holds one; otherwise it stays
     * null.
     */
    public String vcode;
    public ImageButton imageButton;
    public TextView textView_terminalid;
    /**
     * Created only on Lollipop and later; SmsLog cancels it once a usable code has been written.
     */
    public CountDownTimer timer;
    /**
     * Shared with the receiver below, which overwrites it for every PDU it reads.
     */
    public String message;

    /**
     * Request code that identifies the SMS permission request in the permission result callback.
     */
    public final int REQ_CODE = 100;
    /**
     * Assigned only by showkitsms, so it stays null on the Lollipop-and-later path.
     */
    public BroadcastReceiver updateUIReciver;

    // Picks the code out of incoming verification SMS and forwards it as a local transfer broadcast
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    try {

                        // The "pdus" extra holds one raw PDU byte array per message part. Any
                        // exception here, such as a missing array, is swallowed by the empty catch
                        // below.
                        Object[] pduObjects = (Object[]) extras.get("pdus");

                        for (int i = 0; i < pduObjects.length; i++) {
                            SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pduObjects[i]);
                            String phoneNumber = currentMessage.getDisplayOriginatingAddress();

                            message = currentMessage.getDisplayMessageBody();
                            String ms1 = "MRLPOS";
                            String ms2 = "Your Verification Code is";
                            // Both checks are case-insensitive substring matches: the sender must
                            // contain "MRLPOS" and the body must contain the phrase. For example,
                            // the body "Your Verification Code is 123 456" becomes "123456" after
                            // the two lines below remove the phrase and every whitespace run.
                            if (phoneNumber.toLowerCase().indexOf(ms1.toLowerCase()) != -1 && message.toLowerCase().indexOf(ms2.toLowerCase()) != -1) {
                                message = message.replace("Your Verification Code is","");
                                message = message.replaceAll("\\s+","");
                                Intent intent1 = new Intent();
                                intent1.setAction("service.to.activity.transfer");
                                // Setting the package keeps the broadcast inside this app, so
                                // updateUIReciver in showkitsms is the one that picks it up.
                                intent1.setPackage(context.getPackageName());
                                intent1.putExtra("message", message);
                                context.sendBroadcast(intent1);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_otp);

        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        helper = new PosmanagerHelper(getApplicationContext());
        object = helper.get_Login();
        activity = VerificationBharatQr.this;
        textView_verification_code = (TextView) findViewById(R.id.textView_verification_code);

        editText_verf_code = (EditText) findViewById(R.id.editText_verf_code);
        button_submit = (Button) findViewById(R.id.button_submit);

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verfication_code = editText_verf_code.getText().toString();
                // Only the literal text "null", in any case, is rejected here; any other input, an
                // empty field included, goes on to the request.
                if (verfication_code.equalsIgnoreCase("null")) {
                    Toast.makeText(getApplicationContext(), "Please enter verification code", Toast.LENGTH_LONG).show();
                } else {
                    // A fresh task is built on each click because an AsyncTask instance can be
                    // executed only once.
                    new BackgroundTaskVerification().execute();
                }
            }
        });

        editText_verf_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field holds exactly six characters, the cursor is moved to the end of
                // the text.
                if (s.length() > 0 && s.length() == 6) {
                    editText_verf_code.setSelection(editText_verf_code.getText().toString().length());
                }
            }
        });

        // The helper's count tells whether a code was stored earlier; only then is it read into
        // vcode.
        if (helper.get_verfication_CodeCount() != 0) {
            vcode = helper.get_verfication_Code();
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Poll the SMS inbox at fixed seconds while the countdown runs
            timer = new CountDownTimer(42 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    long sec = l / 1000;
                    if (sec == 3) {
                        SmsLog();
                    }else if (sec == 7) {
                        SmsLog();
                    }else if (sec == 10) {
                        SmsLog();
                    }else if (sec == 15) {
                        SmsLog();
                    }else if (sec == 14) {
                        SmsLog();
                    }else if (sec == 18) {
                        SmsLog();
                    }else if (sec == 22) {
                        SmsLog();
                    }else if (sec == 27) {
                        SmsLog();
                    }else if (sec == 31) {
                        SmsLog();
                    }else if (sec == 35) {
                        SmsLog();
                    }else if (sec == 40) {
                        SmsLog();
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();}else {
                // Releases before Lollipop rely on the SMS broadcast path instead of polling the
                // inbox.
                showkitsms();
        }

    }
    /**
     * Called from onResume, so the SMS receiver is registered again each time the screen resumes.
     */
    public void showRece(){
        registerReceiver(broadcastReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }
    /**
     * Builds a receiver for the app-local transfer action and copies its "message" extra, the code
     * cut from the SMS, into the input field.
     */
    public void showkitsms() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("service.to.activity.transfer");
        updateUIReciver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                if (intent != null) {
                    String m = intent.getStringExtra("message").toString();
                    editText_verf_code.setText(m);
                }
            }
        };
        registerReceiver(updateUIReciver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        showRece();
    }

    /**
     * Asks for the send, read and receive SMS permissions together, but only when RECEIVE_SMS is
     * not yet granted; the result is reported with REQ_CODE.
     */
    public void requestPermission() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, REQ_CODE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private String parseCode(String message) {
        String code = "";
        Pattern p = Pattern.compile("\\b\\d{6}\\b");
        Matcher m = p.matcher(message);
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    // Reads inbox messages received since the payment screen opened and stores the verification code
    public void SmsLog() {
        try {
            // The selection keeps only inbox rows whose date, in epoch milliseconds, is at or
            // after AcceptPaymentActivity.today.
            String selection = "date>="+AcceptPaymentActivity.today.getTime();
            // The count is read once, before the loop, and decides whether a found code is
            // inserted or updated.
            int smsCount = helper.get_verfication_CodeCount();
            Uri VERIFY_CODES = Uri.parse("content://sms/inbox");
            // Reading the inbox needs the READ_SMS permission. Failures such as a denied
            // permission fall into the empty catch below and leave the field unchanged.
            Cursor VERIFY_CURSOR = getContentResolver().query(VERIFY_CODES, null, selection, null, null);
            while (VERIFY_CURSOR.moveToNext()) {
                String sms_body = VERIFY_CURSOR.getString(VERIFY_CURSOR.getColumnIndexOrThrow("body")).toString();
                String address = VERIFY_CURSOR.getString(VERIFY_CURSOR.getColumnIndexOrThrow("address"));
                String ms1 = "MRLPOS";
                String ms2 = "Your Verification Code is";
                // Rows are skipped when the address is null, the sender lacks "MRLPOS", or the
                // body lacks the phrase.
                if (address == null || address.toLowerCase().indexOf(ms1.toLowerCase()) == -1 || sms_body.toLowerCase().indexOf(ms2.toLowerCase()) == -1) {
                    continue;
                }
                String date = VERIFY_CURSOR.getString(VERIFY_CURSOR.getColumnIndexOrThrow("date")).toString();
                Long dateNumber = Long.parseLong(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dateNumber);
                Date d = calendar.getTime();
                String mdate1 = d.toString();
                // Removes the phrase and every whitespace character, so "Your Verification Code is
                // 654321" yields "654321".
                String codes = sms_body.replace("Your Verification Code is", "").replaceAll("\\s", "");
                if(codes.equalsIgnoreCase("null") && codes.equalsIgnoreCase("")){

                }else {
                    // With no stored code the new one is inserted; otherwise the stored code is
                    // overwritten.
                    if (smsCount == 0) {
                        // Messages dated before AcceptPaymentActivity.today are ignored.
                        if (AcceptPaymentActivity.today.compareTo(d) > 0) {

                        } else {
                            // Cancelling the timer stops further polls. The cursor loop still runs
                            // on, so when several matching rows qualify, the last one read is the
                            // one left in the store and the field.
                            timer.cancel();
                            helper.insertQR_SMS(codes);
                            editText_verf_code.setText(codes);
                        }
                    } else {
                        if (AcceptPaymentActivity.today.compareTo(d) > 0) {

                        } else {
                            timer.cancel();
                            helper.updateVerificationcode(codes);
                            editText_verf_code.setText(codes);
                        }
                    }
                }
            }
            VERIFY_CURSOR.close();
        }catch (Exception e){

        }
    }
    public void SmsLog1(){
        int smsCount = helper.get_verfication_CodeCount();
        Uri CURSOR_URI = Uri.parse("content://sms/inbox");
        String[] ADDRESS = new String[]{"address", "body", "date"};
        String SELECTION = "address = ?";
        Cursor curSmslistCursor = getContentResolver().query(CURSOR_URI, ADDRESS, SELECTION, null,"date DESC LIMIT 1");
        if (curSmslistCursor != null && curSmslistCursor.moveToFirst()) {
            String sms_body = curSmslistCursor.getString(curSmslistCursor.getColumnIndex("body"));
            String date = curSmslistCursor.getString(curSmslistCursor.getColumnIndex("date"));
            Long dateNumber = Long.parseLong(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateNumber);
            Date d = calendar.getTime();
            String codes = sms_body.replace("Your Verification Code is","");
            if(codes.equalsIgnoreCase("null") && codes.equalsIgnoreCase("")){

            }else {
                if (smsCount == 0) {
                    if (AcceptPaymentActivity.today.compareTo(d) > 0) {

                    } else {
                        helper.insertQR_SMS(codes);
                        editText_verf_code.setText(codes);
                    }
                } else {
                    if(!(vcode.equalsIgnoreCase(codes))){
                        helper.updateVerificationcode(codes);
                        editText_verf_code.setText(codes);
                    }

                }
            }
        }

    }


    /**
     * Shows a progress dialog on the UI thread, sends the request on a worker thread, then handles
     * the reply back on the UI thread.
     */
    public class BackgroundTaskVerification extends AsyncTask<String, Void, String> {
        public TextView textView_loading;
        private ProgressDialog pDialogs;

        @Override
        public void onPreExecute() {

            pDialogs = new ProgressDialog(VerificationBharatQr.this,R.style.StyledDialog);

            // The dialog is shown before its custom layout is set, and the loading label is looked
            // up inside that layout afterwards.
            pDialogs.show();

            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loading =  pDialogs.findViewById(R.id.textView_loading);

            // The back key can close the dialog, but the request keeps running and onPostExecute
            // still handles the reply.
            pDialogs.setCancelable(true);

            pDialogs.setCanceledOnTouchOutside(false);

        }

        @Override
        public String doInBackground(String... ulr) {
            String responses = "";
            String tids = "";
            try {
                Utilities utility=new Utilities();
                // The field is overwritten with the encoded value. onClick reads the text again
                // before each run, so repeated submits do not encode twice. If encoding throws,
                // the raw code is sent and tids stays empty.
                verfication_code=utility.mobileEncode(verfication_code);
                tids=MrlConstantField.select_bharatqrtid;
            } catch (Exception e) {
            }
            // The bank code is also copied into the shared MrlConstantField.bank_name as a side
            // effect.
            MrlConstantField.bank_name = object.getBankCode();
            // Builds the request by string concatenation, in the shape
            // {"verificationCode":"...","appId":"...","tid":"...","bankCode":"..."}.
            String data1 = "{\"verificationCode\":\"" + verfication_code + "\",\"appId\":\"" + object.getAppId() + "\",\"tid\":\""+tids+"\",\"bankCode\":\""+MrlConstantField.bank_name+"\"}";
            String url1 = com.garvirex.mobqrpos.util.ProductionUrl.checkVerificationCodeNew;
            try {
                // The request is encrypted with the target URL as a second argument before it is
                // posted. If encryption throws, responses stays empty.
                responses = JSONParser.getJsonResultNew(url1, AESCryptNew.encryptJson(data1, url1));
            } catch (GeneralSecurityException e) {

            }
            return responses;
        }

        @Override
        public void onPostExecute(String andResult) {
            if(pDialogs.isShowing())
                pDialogs.dismiss();

            // A result of "exception" counts as a transport failure; a toast appears only when no
            // internet connection is detected.
            if (andResult.equalsIgnoreCase("exception")) {

                boolean isConnected = Utilities.haveInternetConnection(VerificationBharatQr.this);
                if (!isConnected) {
                    Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                }

            } else {
                try {
                    // The reply is decrypted and then parsed. Any failure here is swallowed, the
                    // dialog is already closed, and the screen stays as it is.
                    JSONObject jsonObjectData = new JSONObject(AESCryptNew.decryptJson(andResult));

                    // Both success variants store objectNew in
                    // MrlConstantField.payment_option_object. When bharatQRTid is empty or the
                    // literal "null", CurrentBatchActivity opens with a slide animation; otherwise
                    // CustomKeyboard opens.
                    if (jsonObjectData.get("returnMessage").toString().equalsIgnoreCase("Success-OneTID")) {
                        MrlConstantField.payment_option_object = jsonObjectData.getJSONObject("objectNew");
                        String bharatQRTid = MrlConstantField.payment_option_object.getString("bharatQRTid");
                        if (bharatQRTid.equalsIgnoreCase("null") || bharatQRTid.equalsIgnoreCase("")) {
                            Intent intent = new Intent(VerificationBharatQr.this, CurrentBatchActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
                        } else {
                            startActivity(new Intent(VerificationBharatQr.this, CustomKeyboard.class));
                        }

                    } else if (jsonObjectData.get("returnMessage").toString().equalsIgnoreCase("Success-MultipleTID")) {
                        MrlConstantField.payment_option_object = jsonObjectData.getJSONObject("objectNew");

                        if(MrlConstantField.payment_option_object.getString("bharatQRTid").equalsIgnoreCase("null")||MrlConstantField.payment_option_object.getString("bharatQRTid").equalsIgnoreCase("")){

                            Intent intent = new Intent(VerificationBharatQr.this, CurrentBatchActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
                        } else {
                            startActivity(new Intent(VerificationBharatQr.this, CustomKeyboard.class));
                        }
                    } else {
                        // Any other return message is shown to the user as is.
                        Toast.makeText(getApplicationContext(), jsonObjectData.get("returnMessage").toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }
        }

    }
}
