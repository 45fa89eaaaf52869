/*
 * Lists the merchant's terminals from the local database, sorted by MID and filtered by the search
 * box, and refreshes them from the server after a new TID has been created. onCreate builds the
 * list from PosmanagerHelper. When Termsconditiondialog.generated_qr_tid is set, it also starts an
 * encrypted fetch whose success branch replaces the stored TIDs, rebuilds the adapter and clears
 * the flag. onCreate also decides whether to show the voice notification dialog, using a Gson list
 * of bank codes in shared preferences and the communication mode saved on TID creation. The back
 * key goes through a two-step check in Utilities.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.ListViewAdapter_second;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TidActivity extends AppCompatActivity {

    public RecyclerView listview;
    public EditText search;
    public ListViewAdapter_second listViewAdapter;
    public Activity activity;
    public Typeface face;
    public PosmanagerHelper helper;
    public Login object;
    public String userFlag;
    public String mobile;
    public String bank_code_param, app_id;
    public Context context;
    public String bank_user_flag="";
    public ArrayList<String> pref_bankcode = new ArrayList<>();
    public ArrayList<String> pref_bankcode_second = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the application context, not the activity. It backs the helper kept in the field
        // and the midsysFlag storage.
        context=getApplicationContext();
        setContentView(R.layout.layout_tid);
        try {
            // Wrapped in try because getSupportActionBar returns null when the theme has no action
            // bar, and the resulting exception is ignored.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = this;
        face = Typeface.createFromAsset(this.getAssets(),
                "OpenSans-Regular.otf");
        helper = new PosmanagerHelper(this);
        helper = new PosmanagerHelper(context);
        // Requires a stored login record. Its mobile number is what the server fetch sends.
        object = helper.get_Login();
        userFlag = object.getUserFlag();
        mobile = object.getMobile_no();


        listview = (RecyclerView) findViewById(R.id.recyclerview);
        // A new TID was just created: hide the stale list and reload it from the server
        if (Termsconditiondialog.generated_qr_tid){
            listview.setVisibility(View.GONE);
            // The local list below is still built first. The fetch shows the view again, and on
            // success replaces it.
            new BackgroundTaskfetchTidListAESFromServer().execute();
        }

        List<TidPojo> itemArrayList = helper.getTidList();
        // Sorts case-insensitively by MID, so "ab12" comes before "AC01". A null MID would throw
        // here.
        Collections.sort(itemArrayList, new Comparator<TidPojo>() {
            @Override
            public int compare(TidPojo o1, TidPojo o2) {
                return o1.getMid().compareToIgnoreCase(o2.getMid());
            }
        });
        listViewAdapter = new ListViewAdapter_second(this, itemArrayList, activity, face);
        listview.setAdapter(listViewAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listview.setLayoutManager(layoutManager);

        search = (EditText) findViewById(R.id.search);


        search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, re-filters with the whole text
                // lowercased in the default locale.
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                listViewAdapter.fliter(text);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        Gson gson = new Gson();

        SharedPreferences sp1 = PreferenceManager.getDefaultSharedPreferences(this);
        // This value is written by Termsconditiondialog after a TID is created. It is empty if
        // that never happened.
        String communicationmode = sp1.getString("communicationcode","");

        SharedPreferences sharedPrefSize = getSharedPreferences("play_voice_notification_dialog", 0);

        // The text "null" is the default and marks the preference as absent. Otherwise the value
        // holds a JSON array of bank codes.
        String hashString = sharedPrefSize.getString("voice_notification_dialog", "null");
        if (hashString.equalsIgnoreCase("null")) {

            // The dialog is offered only when the QR feature is "1" and the mode is Paper. It
            // receives the still-empty pref_bankcode list because nothing is stored yet.
            if (MrlConstantField.qr_feature.equalsIgnoreCase("1") && communicationmode.equalsIgnoreCase("Paper")) {
                new Voice_notification_enable_disable_dialog().showDialog(activity,
                        Boolean.FALSE, getApplicationContext(),pref_bankcode, MrlConstantField.bank_code);
            }
        }else {

            // A TypeToken keeps the generic List<String> type that Gson needs to rebuild the list.
            Type type = new TypeToken<List<String>>(){}.getType();
            pref_bankcode_second = gson.fromJson(hashString, type);

            // The dialog is skipped for bank codes already stored. For example, with ["A","B"]
            // stored and bank code "B", nothing is shown.
            if (!pref_bankcode_second.contains(MrlConstantField.bank_code)) {

                if (MrlConstantField.qr_feature.equalsIgnoreCase("1") && communicationmode.equalsIgnoreCase("Paper")) {
                    new Voice_notification_enable_disable_dialog().showDialog(activity,
                            Boolean.FALSE, getApplicationContext(),pref_bankcode_second, MrlConstantField.bank_code);
                }
            }
        }
    }
    /**
     * Asks for confirmation before logging out. textview_no only closes the dialog, and
     * declineButton clears the task and opens login.
     */
    public void showDialogue()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        Typeface type = Typeface.createFromAsset(this.getAssets(),
                "OpenSans-Regular.otf");
        TextView textDialog=(TextView)dialog.findViewById(R.id.textDialog);

        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();
        TextView btnDecline = (TextView) dialog.findViewById(R.id.declineButton);
        TextView textview_no = (TextView) dialog.findViewById(R.id.textview_no);
        textview_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDecline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent i = new Intent(TidActivity.this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The first press only sets the static flag, and a later press while it is set opens the
        // Utilities dialog.
        if (Utilities.doubleBackPressToLogOut) {

            Utilities.showDialogue(this);
        } else {

            Utilities.doubleBackPressToLogOut = true;
        }
    }

    //Async call to fetch the tid list for the user's mobile number
    public class BackgroundTaskfetchTidListAESFromServer extends AsyncTask<String, Void, String>
    {
        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        public BackgroundTaskfetchTidListAESFromServer()
        {
        }
        @Override
        public String doInBackground(String... ulr)
        {
            String model = android.os.Build.MODEL;
            String manufacturer = android.os.Build.MANUFACTURER;
            String version = android.os.Build.VERSION.RELEASE;
            // Read at execution time from the statics. The bank name is what goes in the bankCode
            // field.
            bank_code_param = MrlConstantField.bank_name;
            app_id = MrlConstantField.app_id;
            bank_user_flag = MrlConstantField.userflag;
            String res = "";
            // Values are spliced in unescaped, so they must not contain quotes for the body to
            // stay valid JSON.
            String fetchTIDListAESRequestString = "{\"mobileNumber\":\"" + mobile + "\",\"bankCode\":\"" + bank_code_param + "\"," +
                    "\"appId\":\"" + app_id + "\", \"userFlag\":\"" + bank_user_flag + "\"}";
            try {
                String url = ProductionUrl.fetchTidListAES;
                String encrypt_fetchTIDListAESRequestString = AESCryptNew.encryptJson(fetchTIDListAESRequestString, url);
                res = JSONParser.getJsonResultNew(url, encrypt_fetchTIDListAESRequestString);
            } catch (GeneralSecurityException e) {
            }
            return res;
        }

        @Override
        public void onPreExecute()
        {
            pDialogs = new ProgressDialog(activity, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView)pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        //Parse Data Here...
        @Override
        public void onPostExecute(String result) {

            if (pDialogs.isShowing())
                pDialogs.dismiss();
            // Shown again whatever the outcome, so on failure the locally built list is what the
            // user sees.
            listview.setVisibility(View.VISIBLE);
            JSONObject jsonObject = null;

            JSONArray jsResult = null;
            try {
                // Decrypt or parse failures return silently and leave generated_qr_tid set, so the
                // next onCreate fetches again.
                jsonObject = new JSONObject(AESCryptNew.decryptJson(result));
            } catch (NullPointerException e) {
                return;
            } catch (JSONException e) {
                return;
            } catch (GeneralSecurityException e) {
                return;
            }
            try {

                // Only these two messages count as success. Anything else leaves the stored TIDs
                // and the flag untouched.
                if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success-MultipleTID")  || jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success-OneTID")) {
                    MrlConstantField.tidOption ="multiple";

                    // Old rows are deleted before inserting so the table holds only the server
                    // list. If resultList is empty, get(0) throws after this delete, and the catch
                    // below leaves the table empty.
                    helper.deleteTid();
                    jsResult = jsonObject.getJSONArray("resultList");

                    JSONObject resMid = (JSONObject) jsResult.get(0);

                    // Only the first entry's midSystemFlag is stored.
                    Constants.setmidsysFlag(context,resMid.get("midSystemFlag").toString());
                    helper.insertTID(jsResult);

                    listview.setVisibility(View.VISIBLE);
                    List<TidPojo> itemArrayList = helper.getTidList();
                    Collections.sort(itemArrayList, new Comparator<TidPojo>() {
                        @Override
                        public int compare(TidPojo o1, TidPojo o2) {
                            return o1.getMid().compareToIgnoreCase(o2.getMid());
                        }
                    });
                    // The field now points at the new adapter, so later search edits filter this
                    // list. Text already in the box is not re-applied.
                    listViewAdapter = new ListViewAdapter_second(TidActivity.this, itemArrayList, activity, face);
                    listview.setAdapter(listViewAdapter);
                    LinearLayoutManager layoutManagerh = new LinearLayoutManager(TidActivity.this);
                    listview.setLayoutManager(layoutManagerh);

                    // Cleared only here, after the list has been replaced.
                    Termsconditiondialog.generated_qr_tid = false;
                }
            } catch (Exception e) {

            }
        }
    }
}
