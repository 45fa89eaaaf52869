/*
 * Fetches TID records for the logged-in mobile number from the server and lists them. onCreate
 * starts BackgroundTask_Get_MerchantdetailFromServer at once. Its background step sends the stored
 * mobile number and bank code encrypted with AESCryptNew. onPostExecute decrypts the reply, turns
 * each resultList entry into a Mystaticqrtidpojo and binds the list to MystaticqrtidAdapter. A
 * null result list, a server error or a failure to parse or decrypt is shown through
 * textView_message instead of the list.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.MystaticqrtidAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Mystaticqrtidpojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mystaticqrtid extends AppCompatActivity implements MystaticqrtidAdapter.ItemClickListener {

    public RecyclerView recyclerview;
    public MystaticqrtidAdapter MystaticqrtidAdapter;
    public ProgressDialog pDialog;
    public Context context;
    public PosmanagerHelper helper;
    public Activity activity;
    public ArcMenu arcMenu;
    public RelativeLayout relative_layout_title, relative_parent_layout,relative_layout_recyclerview;
    public Typeface face;
    public TextView textView_tid, textView_message;
    public String outgoing_mid,outgoing_soundbox;
    /**
     * Filled once in onPostExecute and handed to the adapter; rows added before a parsing error
     * stay in it but are never bound.
     */
    private List<Mystaticqrtidpojo> mystaticqrtid_arraylist = new ArrayList<Mystaticqrtidpojo>();
    public String upcoming_soundboxsno = "",upcoming_mid = "" ;
    public ArrayList<String> upcoming_tid = new ArrayList<String>();
    public ArrayList<String> outgoing_tid = new ArrayList<String>();
    private String currentVersion = "";
    public String Valu="";



@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystaticqrtid);
        context = getApplicationContext();

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        context = this;
        activity = this;
        helper = new PosmanagerHelper(Mystaticqrtid.this);

        /** backpress from this page */

        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpres_s);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textView_tid = (TextView) findViewById(R.id.textView_tid_d);
        textView_message = (TextView) findViewById(R.id.textView_message);



        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

            // The request starts as soon as the views are looked up, because onPostExecute writes
            // into recyclerview and textView_message.
            new BackgroundTask_Get_MerchantdetailFromServer().execute();
    }

    public class BackgroundTask_Get_MerchantdetailFromServer extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loadings;
        @Override
        public String doInBackground(String... uri) {

            SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            // If no bank code was saved, the null default is concatenated as the text null into
            // the request body.
            String bankcode = prefs.getString("bank_code", null);
            // Produces for example {"mobile":"9000000000","bankcode":"B1"} from the stored login
            // and preference values.
            String json = "{\"mobile\":\"" + helper.get_Login().getMobile_no() + "\",\"bankcode\":\""+bankcode+"\"}";
            String response="";
            String getMerchantDetails = ProductionUrl.getMerchantDetails ;
            try {
                // A GeneralSecurityException leaves response empty, which later fails decryption
                // or parsing and shows the generic message.
                String encrptedJson = AESCryptNew.encryptJson(json,getMerchantDetails);
                response = JSONParser.getJsonResultNew(getMerchantDetails,encrptedJson);

                } catch (GeneralSecurityException e) {
                }
            return response;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(Mystaticqrtid.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String response) {

                // The dialog is dismissed before parsing, so it closes whether the reply succeeds
                // or fails.
                if (pDialogs.isShowing())
                    pDialogs.dismiss();

                try {
                    // Decryption happens here rather than in the background step, so its
                    // GeneralSecurityException is caught by the handler below.
                    JSONObject jsonObject = new JSONObject(AESCryptNew.decryptJson(response));
                    Log.e("response","response "+jsonObject);

                    // returnCode is compared as text, so a numeric 0 or a string "0" both count as
                    // success.
                    if (jsonObject.get("returnCode").toString().equalsIgnoreCase("0")) {   // success

                        // This matches a JSON null value for resultList, since JSONObject.NULL
                        // equals null; a missing key instead throws JSONException and an error
                        // message is shown.
                        if(jsonObject.get("resultList").equals(null)){
                            textView_message.setVisibility(View.VISIBLE);
                        }else{// success and have a data
                            JSONArray jsonArray = jsonObject.getJSONArray("resultList");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject explrObject = (JSONObject) jsonArray.get(i);

                                // get throws JSONException for a missing key, which stops the loop
                                // before the adapter is attached; a JSON null value becomes the
                                // text "null".
                                String tid = explrObject.get("tid").toString();
                                String mid = explrObject.get("mid").toString();
                                String merchant_legal_name = explrObject.get("merchant_legal_name").toString();
                                String merchant_dba_name = explrObject.get("merchant_dba_name").toString();
                                String customer = explrObject.get("customer").toString();
                                String bank_code = explrObject.get("bank_code").toString();
                                String communication_code = explrObject.get("communication_code").toString();
                                String asset_type = explrObject.get("asset_type").toString();
                                String soundbox_serial_no = explrObject.get("soundbox_serial_no").toString();

                                Mystaticqrtidpojo mystaticqrtidpojo = new Mystaticqrtidpojo(tid, mid, merchant_legal_name, merchant_dba_name, customer, bank_code, communication_code, asset_type, soundbox_serial_no);
                                mystaticqrtid_arraylist.add(mystaticqrtidpojo);
                            }

                            // The adapter is created only after every entry has been parsed, so a
                            // partial list is never displayed.
                            MystaticqrtidAdapter = new MystaticqrtidAdapter(context, mystaticqrtid_arraylist);
                            recyclerview.setAdapter(MystaticqrtidAdapter);
                            recyclerview.setItemAnimator(new DefaultItemAnimator());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            recyclerview.setLayoutManager(linearLayoutManager);
                        }

                    } else {

                        // Both branches show the server's returnMessage in the same way, so codes
                        // "1" and any other non-zero code look identical to the user.
                        if (jsonObject.get("returnCode").toString().equalsIgnoreCase("1")) {  // error returned by the server
                           textView_message.setVisibility(View.VISIBLE);
                            textView_message.setText(jsonObject.get("returnMessage").toString());
                        } else {// any other return code
                            textView_message.setVisibility(View.VISIBLE);
                            textView_message.setText(jsonObject.get("returnMessage").toString());
                        }
                    }
                } catch (NullPointerException | JSONException | GeneralSecurityException e) {
                    textView_message.setVisibility(View.VISIBLE);
                    textView_message.setText("Unable to load details. Please try again.");
                }
            }
        }


    public void onBackPressed() {

        super.onBackPressed();
        // Back always leads to QRsubmenu, whatever screen opened this one.
        Intent mIntent = new Intent(Mystaticqrtid.this, QRsubmenu.class);
        startActivity(mIntent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets this shared static flag every time the screen returns to the foreground.
        Utilities.doubleBackPressToLogOut = false;

        /**
         * the TID label stays hidden for every login option.
         */
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
        }

        else {
            if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
                textView_tid.setVisibility(View.INVISIBLE);
            } else {
                textView_tid.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The body is empty, so the listener interface is met without any action.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
