/*
 * Lets a user ask for their registered primary mobile number to be replaced by a new ten-digit
 * one, showing only the last four digits of the old number. The old number, bank code and tid come
 * from the launching intent. Typing the tenth digit, or any keyboard editor action, calls send(),
 * which validates the input and starts BackgroundTask. That task encrypts a JSON request with
 * AESCryptNew and sends it through JSONParser. It then decrypts the reply, toasts its
 * returnMessage and, three seconds later, restarts SignUpActivity in a cleared task. Each resume
 * also empties the app cache directory.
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
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.io.File;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

public class RiseTicket extends AppCompatActivity
{
    public Activity activity;
    public Typeface face;
    public TextView textView_loading, textView_message,textView_title;
    /**
     * Holds the most recent request so onDestroy can cancel it; every submission overwrites it
     * with a new task.
     */
    public AsyncTask task;
    public PosmanagerHelper helper;
    public TextView textView_terminalid,textView_title_value;
    public EditText editText_enter_primarymobile_no;
    public TextView textView_error_re_password;
    public Context context;
    /**
     * primary_mob_no, tid and bank_code are read from the intent extras in onCreate; new_mobile_no
     * is set by send() just before a request starts, and the background task reads all four.
     */
    public String primary_mob_no, new_mobile_no,tid,bank_code;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raise_ticket_new);

        // Disk reads, disk writes and network calls on the main thread are only logged, not
        // punished, so they appear in the log without stopping the screen.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(threadPolicy);
        // getSupportActionBar() returns null when the theme has no action bar; the catch lets the
        // screen open in that case.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        context = this;
        activity=this;
        helper = new PosmanagerHelper(getApplicationContext());

        editText_enter_primarymobile_no = (EditText) findViewById(R.id.editText_enter_primarymobile_no);
        textView_title_value = (TextView) findViewById(R.id.textView_title_value);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_error_re_password = (TextView) findViewById(R.id.textView_error_re_password);
        textView_message = (TextView) findViewById(R.id.textView_message);
        textView_title_value.setTextSize(20);

        primary_mob_no = getIntent().getStringExtra("mob_no");
        tid            = getIntent().getStringExtra("tid");
        bank_code       = getIntent().getStringExtra("bank_code");

        // Show only the last four digits of the registered number
        try{
            // Takes the last four characters, e.g. "9876543210" gives lt = 6 and substring(6, 10)
            // = "3210", shown as "XXXXXX3210"; a null or shorter extra throws, and the catch
            // leaves the title as the layout set it.
            int lt = primary_mob_no.length()-4;
            int lt1 = lt+4;
            String last_digit = primary_mob_no.substring(lt, lt1);
            textView_title_value.setText("XXXXXX"+last_digit);
        } catch (Exception e){}

        editText_enter_primarymobile_no.requestFocus();
        // Any editor action calls send(), whatever the action id or key event.
        editText_enter_primarymobile_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                send();
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // for the action still runs.
                return false;
            }
        });

        editText_enter_primarymobile_no.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reaching exactly ten characters submits at once without a keyboard action; other
            // lengths do nothing here.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 10) {
                    send();
                }
            }
        });
    }

    /**
     * Deletes the whole cache directory tree; any failure is swallowed, so a call from onResume
     * never interrupts the screen.
     */
    public static void trimCache(Context context)
    {
        try
        {
            File dir = context.getCacheDir();
            if (dir!= null && dir.isDirectory())
            {
                deleteDir(dir);
            }
        }
        catch (Exception e)
        {}
    }

    /**
     * Post-order walk: every child is removed through a recursive call before the directory
     * itself. It returns false at the first child that fails, leaving the rest in place, and
     * returns false for a null or non-directory argument.
     */
    public static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            return dir.delete();
        }
        else
            return false;
    }

    /**
     * Three cases on the entered text: empty shows a prompt, exactly ten characters submits,
     * anything else shows a length error.
     */
    public void send()
    {
        if (editText_enter_primarymobile_no.getText().toString().equals(""))
        {
            textView_error_re_password.setText("Please Enter New Primary Mobile No");
            textView_error_re_password.setTextColor(Color.RED);
            textView_error_re_password.setGravity(Gravity.CENTER_VERTICAL);
        }
        else if (editText_enter_primarymobile_no.getText().length() == 10)
        {
            // Saved in a field because BackgroundTask builds the request from fields, not from
            // arguments.
            new_mobile_no = editText_enter_primarymobile_no.getText().toString();
            sendRiseTicket();
        }

        else
        {
            // Any non-empty length other than ten lands here, shorter or longer; textView_message
            // only turns red, its text is not changed.
            textView_error_re_password.setText("Please enter minimum 10 numbers in New Primary Mobile No");
            textView_error_re_password.setTextColor(Color.RED);
            textView_error_re_password.setGravity(Gravity.CENTER_VERTICAL);

            textView_message.setTextColor(Color.RED);
            textView_message.setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    /**
     * execute() runs doInBackground on a worker thread, then onPostExecute on the main thread.
     */
    public void sendRiseTicket()
    {
        task = new BackgroundTask().execute();
    }

    public class BackgroundTask extends AsyncTask<String, Void, String>
    {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;
        @Override
        public String doInBackground(String... ulr)
        {

            helper.get_App_Id();
            helper.getUserFlag();
            new Utilities();
            String primaryMobNo = primary_mob_no;
            String newMobileNo = new_mobile_no;
            String insertMobileUserComplaintUrl = ProductionUrl.inserMobileUserComplaintNew;
            String requestData = "";
            String responseStirng = "";

            // Built by string concatenation, so a null extra appears as the text null in the JSON.
            requestData = "{\"mobileNumber\":\"" + primaryMobNo + "\",\"bankCode\":\"" + bank_code + "\",\"tid\":\"" + tid + "\",\"newNumber\":\"" + newMobileNo + "\"}";


            try {
                // The same URL is passed to both the encryptor and the sender; on
                // GeneralSecurityException the empty initial string is returned instead.
                responseStirng = JSONParser.getJsonResultNew(insertMobileUserComplaintUrl,AESCryptNew.encryptJson(requestData,insertMobileUserComplaintUrl));

            } catch (GeneralSecurityException e) {
            }

           
            return responseStirng;
        }

        @Override
        public void onPreExecute()
        {
            pDialogs = new ProgressDialog(RiseTicket.this, R.style.StyledDialog);
            // show() comes before setContentView so the custom layout replaces the dialog's own
            // content, which is created when it is first shown.
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView)pDialogs.findViewById(R.id.textView_loading);
            // Back can dismiss the dialog, but a touch outside it cannot.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result)
        {
            JSONObject jsonObject = null;
            if (pDialogs.isShowing())
            {
                pDialogs.dismiss();
            }

            // The literal string "exception" from the sender is treated as a server failure and
            // only toasts; the form stays open for another try.
            if (result.equalsIgnoreCase("exception"))
            {
                Toast.makeText(getApplicationContext(), "Server Busy, Please Try Again Later", Toast.LENGTH_LONG).show();
            }

            else
            {
                try {
                    // The reply is encrypted like the request and must decrypt to a JSON object
                    // carrying returnMessage; a parse or decrypt failure is swallowed, leaving the
                    // screen as it was.
                    jsonObject = new JSONObject(AESCryptNew.decryptJson(result));
                    final InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    final Toast toast = Toast.makeText(getApplicationContext(), jsonObject.get("returnMessage").toString(), Toast.LENGTH_LONG);
                    toast.show();
                    // Handler() binds to the main looper here, so after 3000 ms the toast is
                    // cancelled and navigation happens on the UI thread.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            toast.cancel();
                            finish();
                            Intent paint = new Intent(getApplicationContext(), SignUpActivity.class);
                            // NEW_TASK with CLEAR_TASK drops every activity in the task, so back
                            // from SignUpActivity does not return here.
                            paint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(paint);
                            overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
                        }
                    }, 3000);
                } catch (JSONException | GeneralSecurityException e) {
                }
            }
        }
    }

    /**
     * The cache directory is emptied on every resume, not only the first.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try{
            trimCache(this);
        }catch (Exception e){}
    }
    @Override
    public void onStart()
    {
        super.onStart();
        freeMemory();
    }

    @Override
    public void onDestroy()
    {
        if(task != null){
            // cancel(true) may interrupt the worker thread and stops onPostExecute from running on
            // this finished activity.
            task.cancel(true);
        }
        super.onDestroy();
        freeMemory();
    }

    /**
     * Only requests finalization and garbage collection; the runtime may ignore both.
     */
    public void freeMemory(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
    }

}
