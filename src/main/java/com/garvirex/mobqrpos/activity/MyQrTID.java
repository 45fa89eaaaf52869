/*
 * Lists the paper TIDs of one merchant for one soundbox and lets the user mark each one to be
 * enabled or disabled on it. onCreate reads the merchant id and soundbox serial from the intent.
 * It filters the TID list stored by PosmanagerHelper into tidsoundbox_arraylist and binds that
 * list to MyQrTIDAdapter, whose search filter and row callbacks report back to this activity. Each
 * row toggle moves a quoted TID between outgoing_tid and upcoming_tid. The submit button then runs
 * BackgroundTaskLinkdLink, which posts both lists encrypted with AESCryptNew and shows the
 * server's Description in a ViewDialog.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.MyQrTIDAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.pojo.TidSoundbox;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MyQrTID extends AppCompatActivity implements MyQrTIDAdapter.ItemClickListener {

    public RecyclerView recyclerview;
    public MyQrTIDAdapter MyQrTIDAdapter;
    public ProgressDialog pDialog;
    public Context context;
    public PosmanagerHelper helper;
    public Activity activity;
    public ArcMenu arcMenu;
    public EditText search;
    public RelativeLayout relative_layout_title, relative_parent_layout,relative_layout_recyclerview;
    public Typeface face;
    public TextView textView_tid, textView_single_tid, textView_notid;
    public String forwarded_mid,forwarded_soundbox,outgoing_mid,outgoing_soundbox;
    public Button link_dlink_submit;
    /**
     * Rows shown by the adapter, in display order; onItemClick reads a row back from this list
     * using the position the adapter reports.
     */
    private List<TidSoundbox> tidsoundbox_arraylist = new ArrayList<TidSoundbox>();
    public String upcoming_soundboxsno = "",upcoming_mid = "" ;
    /**
     * Quoted TIDs the user switched off, sent as the "disable" array; each entry already carries
     * its own quotes so the list's toString forms a JSON array.
     */
    public ArrayList<String> upcoming_tid = new ArrayList<String>();
    /**
     * Quoted TIDs the user switched on, sent as the "enable" array.
     */
    public ArrayList<String> outgoing_tid = new ArrayList<String>();
    private String currentVersion = "";
    /**
     * Holds the quoted TID of the most recent toggle; it stays empty until the first row click,
     * and the submit button checks only this to decide whether anything changed.
     */
    public String Valu="";
    /**
     * Stays true until the first soundbox row whose serial matches is found, so at most one such
     * row is added.
     */
    public Boolean flag = true;



@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqr_tid);
        context = getApplicationContext();

        // getExtras() is used without a null check, so the caller must always supply these extras.
        forwarded_mid = getIntent().getExtras().getString("forwarded_mid");
        forwarded_soundbox = getIntent().getExtras().getString("forwarded_soundbox");

        textView_notid = (TextView)findViewById(R.id.textView_notid);
        textView_notid.setVisibility(View.GONE);

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        context = this;
        activity = this;
        helper = new PosmanagerHelper(MyQrTID.this);

        /** get the tid list from the helper */
        List<TidPojo> tidlist = helper.getTidList();

        /** backpress from this page */

        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textView_tid = (TextView) findViewById(R.id.textView_tid);
        textView_single_tid = (TextView) findViewById(R.id.textView_single_tid);



        link_dlink_submit = (Button)findViewById(R.id.linkdlink_submit);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        link_dlink_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Valu.equals("")){

                    ViewDialog viewDialog = new ViewDialog();
                    viewDialog.showDialog(activity, "\"There is no change detected\"", false, getApplicationContext());

                }
                else {
                    new BackgroundTaskLinkdLink().execute();
                }
            }
        });


        search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                // Lower-cases the query with the device locale before handing it to the adapter's
                // filter, so matching depends on the adapter comparing against lower-cased text.
                MyQrTIDAdapter.fliter(text);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        /**  collect the paper TIDs of the forwarded merchant: the matching soundbox first, then the static ones
         */
        try {
            // Any exception inside this block, such as a null field reaching equals, abandons the
            // rest of the loop and also skips attaching the adapter, because both sit in the same
            // try.
            for (int i = 0; i < tidlist.size(); i++) {

                String tid = tidlist.get(i).getTid();
                String merchantkey = tidlist.get(i).getName();
                String soundboxserialno =  tidlist.get(i).getSoundboxserialno();
                String mid =  tidlist.get(i).getMid();
                String assettype =  tidlist.get(i).getAssettype();
                String communicationcode =  tidlist.get(i).getCommunicationcode();

                    // Soundbox asset types go here. Once flag is false, a later soundbox row fails
                    // this test, falls to the else-if, fails its "Static" test and is dropped.
                    if(communicationcode.equals("Paper") && (assettype.equals("Static Sound Box KD58") || assettype.equals("MDP810 WD") || assettype.equals("MDP810")) && forwarded_mid.equals(mid) && flag){

                            if (soundboxserialno.equals(forwarded_soundbox)) {
                                TidSoundbox tidsoundbox = new TidSoundbox(tid, soundboxserialno, mid,merchantkey,assettype);
                                this.flag = false;
                                // Inserting at index 0 keeps the matching soundbox row above every
                                // static row added after it.
                                tidsoundbox_arraylist.add(0, tidsoundbox);
                            }



                    }
                    else if(communicationcode.equals("Paper") && assettype.equals("Static") && forwarded_mid.equals(mid)){
                        // A static row is kept when it is tied to this soundbox or to none. A
                        // serial of the literal text "null" or of an empty string counts as
                        // unlinked.
                        if (soundboxserialno.equals(forwarded_soundbox) || soundboxserialno.equals("null") || soundboxserialno.equals("")) {
                            TidSoundbox tidsoundbox = new TidSoundbox(tid, soundboxserialno, mid,merchantkey,assettype);
                            tidsoundbox_arraylist.add(tidsoundbox);
                        }
                    }
            }

            this.MyQrTIDAdapter = new MyQrTIDAdapter(context, tidsoundbox_arraylist);
            MyQrTIDAdapter.setClickListener(this);
            recyclerview.setAdapter(MyQrTIDAdapter);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(linearLayoutManager);

            // The label is made visible only when exactly one row was collected; with zero or
            // several rows it stays gone as set at the start of onCreate.
            if(tidsoundbox_arraylist.size() == 1){
                textView_notid.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }


    public void onBackPressed() {

        super.onBackPressed();

        // Returns to SoundBoxList with the same merchant id so that screen can rebuild its list,
        // then finishes this one.
        Intent mIntent = new Intent(MyQrTID.this, SoundBoxList.class);
        mIntent.putExtra("forwarded_mid", forwarded_mid);
        startActivity(mIntent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets this shared static flag every time the screen comes back to the foreground.
        Utilities.doubleBackPressToLogOut = false;

        /**
         * show the login TID when logged in with a single TID, otherwise hide the TID label.
         */
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.VISIBLE);
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);
        }

        else {
            if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
                textView_tid.setVisibility(View.INVISIBLE);
            } else {
                textView_tid.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onItemClick(View view, int position,String check) {


        // The adapter passes the checked state as the strings "true" or "false"; any other value
        // leaves every list unchanged.
        if(check.equals("true")) {
            TidSoundbox tidsoundbox = tidsoundbox_arraylist.get(position);
            // Wraps the TID in quotes, for example 12345678 becomes "12345678", so it can be
            // placed directly into the JSON array text.
            Valu = "\"" + tidsoundbox.gettidno() + "\"";

            // add does not check for duplicates, while remove drops only one matching entry, so
            // repeated clicks with the same state can leave the TID more than once in a list.
            outgoing_tid.add(Valu);
            this.outgoing_mid = tidsoundbox.getmid();

            upcoming_tid.remove(Valu);

        }

        else if(check.equals("false")){
            Valu = "\"" + tidsoundbox_arraylist.get(position).gettidno() + "\"";

            outgoing_tid.remove(Valu);
            upcoming_tid.add(Valu);

        }

    }


    /**
     * Runs the enable/disable request off the main thread, with a progress dialog from
     * onPreExecute until onPostExecute has shown the result.
     */
    public class BackgroundTaskLinkdLink extends AsyncTask<String, Void, String> {
        String response = "";
        String jsonStr = "";
        private ProgressDialog pDialogs;
        private TextView textView_loadings;

        @Override
        public String doInBackground(String... uri) {

                // With outgoing_tid ["\"T1\""], an empty upcoming_tid, mid M and serial S, this
                // yields {"enable":["T1"],"disable":[],"mid":"M","serial_no":"S"}.
                jsonStr = "{\"enable\":" + outgoing_tid + "," + "\"disable\":" + upcoming_tid + "," + "\"mid\":\"" + forwarded_mid + "\"," + "\"serial_no\":\"" + forwarded_soundbox + "\"}";
            try {
                String soundBoxLinkDelink = ProductionUrl.soundBoxLinkDelink;
                // The endpoint URL is passed along with the payload to the encryption helper.
                String encryptJsons = AESCryptNew.encryptJson(jsonStr,soundBoxLinkDelink);
                response = JSONParser.getJsonResultNew(soundBoxLinkDelink, encryptJsons);
                // If decryption throws, response keeps the raw reply from the line above; if an
                // earlier step throws, it stays empty.
                response = AESCryptNew.decryptJson(response);

            } catch (Exception e) {
            }
            return response;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(activity, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            // The back key can cancel the dialog, but a touch outside it cannot.
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String response) {
            try {
                JSONObject jsonObjres = new JSONObject(response);
                JSONObject jsonObject = jsonObjres.getJSONObject("object");
                // The status is read from the top-level returnMessage, while the text to show
                // comes from object.result.Description.
                String returnCode = jsonObjres.getString("returnMessage");
                JSONObject jsonObjResult = jsonObject.getJSONObject("result");

                if (returnCode.equals("Failure")) {
                    ViewDialog viewDialog = new ViewDialog();
                    viewDialog.showDialog(activity, jsonObjResult.getString("Description"), false, getApplicationContext());
                }

                else if (returnCode.equals("Success")) {
                    ViewDialog viewDialog = new ViewDialog();
                    // Only a "Success" reply passes true to the dialog; "Failure" and any other
                    // status pass false.
                    viewDialog.showDialog(activity, jsonObjResult.getString("Description"), true, getApplicationContext());

                }

                else {
                    ViewDialog viewDialog = new ViewDialog();
                    viewDialog.showDialog(activity, jsonObjResult.getString("Description"), false, getApplicationContext());

                }

                if (pDialogs.isShowing())
                    pDialogs.dismiss();

            } catch (Exception e) {
                // An empty or unparsable response ends here, so the progress dialog closes without
                // any message being shown.
                if (pDialogs.isShowing())
                    pDialogs.dismiss();
            }
        }
    }
}
