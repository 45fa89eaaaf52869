/*
 * Loads held transactions page by page. onCreate asks for rows 1 to 10. Each time HeldAdapterNew
 * reports the end of the list, onLoadMore shows a footer, waits one second, and asks for the ten
 * rows after those already loaded. BackgroundTaskHeld sends an AES-encrypted JSON request for its
 * window, decrypts the reply, turns each result into a CurrentBatchPojo with separate date and
 * time, and appends it with an insert notice. onLoadMore starts a page only while asyntask is
 * false, and list_day with remove_top_border marks where one day's rows end.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.HeldAdapterNew;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Held transactions of the selected TID (opened from the current batch), ten rows a page as the
 * merchant scrolls; a row opens HeldTransactionDetails. remove_top_border lists the rows whose
 * divider HeldAdapterNew hides (the last row of each day).
 */
public class HeldTxnActivity extends AppCompatActivity {
    /**
     * Static so that HeldAdapterNew can read it; onCreate replaces it with an empty list, so
     * indices from an earlier visit don't carry over.
     */
    public static List<Integer> remove_top_border = new ArrayList<>();

    public PosmanagerHelper helper;
    public Login object;
    public String title;
    public Typeface face;
    public Context context;
    public TextView textView_tid, textView_norecord;
    public RecyclerView recyclerView;
    /**
     * The same list object is handed to HeldAdapterNew, so every add or remove here must be
     * followed by the matching notify call.
     */
    public List<CurrentBatchPojo> list_pojos = new ArrayList<>();
    /**
     * Gets one entry per loaded row and is used only to test whether a day has been seen before.
     */
    public List<String> list_day = new ArrayList<>();
    public HeldAdapterNew mAdapter;
    /**
     * True from the start of a request until its reply is handled; onLoadMore adds no footer while
     * it is set.
     */
    public boolean asyntask = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_held_txn);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        context = getApplicationContext();
        helper = new PosmanagerHelper(this);
        object = helper.get_Login();
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        title = getString(R.string.held_transactions);

        ImageView btn_backpress = findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textView_tid = findViewById(R.id.textView_tid);
        textView_norecord = findViewById(R.id.textView_norecord);
        textView_tid.setText("TID " + MrlConstantField.selectTid);

        recyclerView = findViewById(R.id.recyclerview);
        // HeldAdapterNew keeps the layout manager it finds, so it is set before the adapter is made.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        remove_top_border = new ArrayList<>();
        mAdapter = new HeldAdapterNew(this, list_pojos, title, recyclerView, face);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!asyntask) {
                    // A null row is the loading footer while the next page is asked for.
                    list_pojos.add(null);
                    mAdapter.notifyItemInserted(list_pojos.size() - 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            asyntask = true;
                            list_pojos.remove(list_pojos.size() - 1);
                            mAdapter.notifyItemRemoved(list_pojos.size());
                            // The start is computed after the footer is removed, so it counts only
                            // real rows: with 10 rows loaded the next window is 11 to 20.
                            int start = list_pojos.size() + 1;
                            new BackgroundTaskHeld(String.valueOf(start), String.valueOf(start + 9)).execute();
                        }
                    }, 1000);
                }
            }
        });

        // Set before the first request, so an end-of-list callback during the first load starts no
        // second page.
        asyntask = true;
        new BackgroundTaskHeld("1", "10").execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * Fetches one window of held transactions (getHeldTxnModifiedAES) and appends it.
     */
    public class BackgroundTaskHeld extends AsyncTask<String, Void, String> {
        private final String stCount, enCount;
        private ProgressDialog pDialogs;

        public BackgroundTaskHeld(String stCount, String enCount) {
            this.stCount = stCount;
            this.enCount = enCount;
        }

        @Override
        public void onPreExecute() {
            // Only the first page shows the progress dialog; later pages show the footer row, so
            // pDialogs stays null for them.
            if (stCount.equals("1")) {
                pDialogs = new ProgressDialog(HeldTxnActivity.this, R.style.StyledDialog);
                pDialogs.show();
                pDialogs.setContentView(R.layout.custom_progressdialog);
                pDialogs.setCancelable(true);
                pDialogs.setCanceledOnTouchOutside(false);
            }
        }

        @Override
        public String doInBackground(String... strings) {
            String url = ProductionUrl.getHeldTxnModified;
            try {
                JSONObject json = new JSONObject()
                        .put("stTid", MrlConstantField.selectTid)
                        .put("stCount", stCount)
                        .put("enCount", enCount)
                        .put("appId", object.getAppId())
                        .put("userFlag", MrlConstantField.userflag)
                        .put("mid", MrlConstantField.selectMid)
                        .put("midSystemFlag", Constants.getmidsysFlag(context));
                // The JSON body is encrypted by AESCryptNew with the URL as an argument, and the
                // reply is decrypted in onPostExecute before parsing.
                return JSONParser.getJsonResultNew(url, AESCryptNew.encryptJson(json.toString(), url));
            } catch (Exception e) {
                return "exception";
            }
        }

        @Override
        public void onPostExecute(String output) {
            // The null check covers later pages, which never create a dialog.
            if (pDialogs != null && pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // The flag is cleared before the result is checked, so a failed page can be asked for
            // again by scrolling.
            asyntask = false;
            if (output.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(HeldTxnActivity.this)) {
                    Toast.makeText(HeldTxnActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(HeldTxnActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                JSONObject jObj = new JSONObject(AESCryptNew.decryptJson(output));
                String message = jObj.getString("returnMessage");
                if (message.equalsIgnoreCase("Success")) {
                    textView_norecord.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    JSONArray rows = jObj.getJSONArray("resultList");
                    // Incoming times are parsed in month-first 12-hour form and shown again as a
                    // day-first date and a separate 12-hour time, in English so the AM/PM text
                    // matches.
                    SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH);
                    SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    SimpleDateFormat time = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        CurrentBatchPojo pojo = new CurrentBatchPojo();
                        // A time that doesn't fit the input pattern throws, and the catch shows
                        // server busy. Rows added earlier in the same reply stay in the list.
                        java.util.Date when = in.parse(row.getString("stTxn_date"));
                        pojo.setDate(date.format(when));
                        pojo.setTime(time.format(when));
                        pojo.setAmount(row.getString("stTxn_Amount"));
                        pojo.setRrn("RRN " + row.getString("st_RRN"));
                        pojo.setCardtype(row.getString("stCardType"));
                        pojo.setCardnumber(row.getString("stPAN"));
                        pojo.setTxn_Msg_code(row.getString("stResponseCode"));
                        pojo.setTxn_Msg(row.getString("stResponseMessage"));
                        pojo.setStDocsPending(row.getString("stDocsPending"));
                        pojo.setHeld_id(row.getString("heldId"));
                        pojo.setHeld_on_date(row.getString("heldOnDate"));
                        pojo.setModification_date(row.getString("modificationDate"));
                        pojo.setStatus(row.getString("stStatus"));
                        String day = row.getString("transactionDay");
                        // The row before a new day is the last of its day: its divider is hidden.
                        if (list_pojos.size() != 0 && !list_day.contains(day)) {
                            remove_top_border.add(list_pojos.size() - 1);
                        }
                        list_day.add(day);
                        pojo.setDay_txn(day);
                        list_pojos.add(pojo);
                        mAdapter.notifyItemInserted(list_pojos.size() - 1);
                    }
                    // setLoaded lets the adapter report the end of the list again once these rows
                    // are in.
                    mAdapter.setLoaded();
                } else if (message.equalsIgnoreCase("No record found")) {
                    // A later page past the last row only ends the paging.
                    if (list_pojos.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        textView_norecord.setVisibility(View.VISIBLE);
                        textView_norecord.setText(getString(R.string.no_record_found));
                    }
                } else if (list_pojos.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    textView_norecord.setVisibility(View.VISIBLE);
                    textView_norecord.setText(getString(R.string.server_busy));
                }
            } catch (Exception e) {
                // Decryption or JSON errors in the reply show the busy toast without changing the
                // list.
                Toast.makeText(HeldTxnActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
            }
        }
    }
}
