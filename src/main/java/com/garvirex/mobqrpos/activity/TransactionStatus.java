/*
 * Shows the terminal's last five QR transactions, merged with pending QR entries from
 * PosmanagerHelper, as a newest-first RecyclerView list, and leaves for FlashScreen when the
 * network goes away. Each onResume builds a fresh list_pojos, binds a new QuickTransactionAdapter
 * to it and starts BackgroundTaskgetLastFive. That task's doInBackground posts the request, and
 * its onPostExecute fills that same list and then notifies the adapter. Server rows are also kept
 * in the static approved_rows map by invoice, and the static remove_top_border list grows with row
 * indices. A ConnectionChangeReceiver is registered on each resume and removed on pause, which
 * also cancels any running task.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.QuickTransactionAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionStatus extends AppCompatActivity {
    private BroadcastReceiver mReceiver;

    public Typeface face;
    public AsyncTask task;
    public Activity activity;
    public Context context;
    public ActionBar mActionBar;
    public PosmanagerHelper helper;
    public Toast toast;
    public String tid = "";
    public TextView textView_norecord;
    /**
     * Created once with the activity and reused on every resume, so registerReceiver in onResume
     * and unregisterReceiver in onPause always act on this one instance.
     */
    private BroadcastReceiver receiver = new ConnectionChangeReceiver();

    public CurrentBatchPojo objectPojo;
    /**
     * Replaced by a new list on every onResume; the adapter keeps whichever list object existed
     * when addRecycleView ran, so rows must be added to that same object for them to appear.
     */
    public List<CurrentBatchPojo> list_pojos = new ArrayList<CurrentBatchPojo>();
    public RecyclerView recyclerView;
    /**
     * Static, so it outlives the activity; onPostExecute appends i - 1 for every server row after
     * the first, whatever its day label, so a reply of five rows adds 0, 1, 2 and 3.
     */
    public static List<Integer> remove_top_border = new ArrayList<Integer>();
    /** The server's rows by invoice, for the receipt screen a row opens. */
    public static java.util.Map<String, JSONObject> approved_rows = new java.util.HashMap<String, JSONObject>();
    public String title;
    public QuickTransactionAdapter mAdapter;

    /**
     * Sets up the layout, helper, font and the RecyclerView's layout manager once; the adapter
     * itself is attached later, in onResume through addRecycleView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quick_txn_layout);
        mActionBar = getSupportActionBar();

        activity = this;
        context = getApplicationContext();
        helper = new PosmanagerHelper(getApplicationContext());
        face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");

        // getSupportActionBar() returns null when the theme has no action bar, and the resulting
        // NullPointerException is swallowed here, so the screen works with either theme.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        textView_norecord = (TextView) findViewById(R.id.textView_norecord);
    }

    /**
     * Binds a new adapter to the current list_pojos, so it must run after list_pojos is
     * reassigned; rows reach the screen later through notifyDataSetChanged in onPostExecute.
     */
    public void addRecycleView() {
        mAdapter = new QuickTransactionAdapter(activity, list_pojos, title, recyclerView, face);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new list per resume drops the rows of the previous visit, so coming back to the screen
        // does not duplicate entries.
        list_pojos = new ArrayList<CurrentBatchPojo>();
        list_pojos.clear();
        // Started before addRecycleView, yet mAdapter is set in time: onPostExecute is posted to
        // the main thread, which only reaches it after onResume returns.
        task = new BackgroundTaskgetLastFive().execute();
        addRecycleView();

        // Registered on every resume and unregistered again in onPause.
        IntentFilter i = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive also runs right after
        // registration with the current state; resuming while offline sends the user straight on
        // to FlashScreen.
        registerReceiver(receiver, i);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) interrupts the background request; a cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, and onCancelled dismisses the progress dialog.
        if (task != null) {
            task.cancel(true);
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so both calls are wrapped and such a failure is ignored.
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the last five transactions off the main thread and turns the reply into
     * CurrentBatchPojo rows; the result string is either the server's JSON or the sentinel
     * "exception".
     */
    public class BackgroundTaskgetLastFive extends AsyncTask<String, Void, String> {
        private TextView textView_loadings;
        private ProgressDialog pDialogs;

        /**
         * The dialog can be closed with back but not by a touch outside it.
         */
        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(TransactionStatus.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loadings = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCancelled() {
            if (pDialogs != null && pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
        }

        /**
         * Reads tmsDetails and bqrTidInfo from the static payment_option_object and stores them
         * back into MrlConstantField, then sends tid, mtype, pcode and a fixed count of five. If
         * payment_option_object is unset or a key is missing, the exception is swallowed and
         * "exception" is returned.
         */
        @Override
        public String doInBackground(String... ulr) {
            String json = "exception";
            try {
                MrlConstantField.payment_option_tmsDetails = MrlConstantField.payment_option_object.getJSONObject("tmsDetails");
                MrlConstantField.payment_option_bqrTidInfo = MrlConstantField.payment_option_tmsDetails.getJSONObject("bqrTidInfo");
                // Request the last five QR transactions of this terminal
                json = JSONParser.getJsonResultNew("https://lb.gateway.example/QR_Module/status_check.php",
                        "{\"tid\": \"" + MrlConstantField.payment_option_bqrTidInfo.getString("tid")
                        + "\", \"mtype\": \"" + MrlConstantField.payment_option_tmsDetails.getString("bqr_mtype")
                        + "\", \"pcode\": \""
                        + MrlConstantField.payment_option_tmsDetails.getString("bqr_last_five_txn_pcode")
                        + "\" ,\"nooftx\": \"5\"}");
            } catch (Exception e) {
            }

            return json;
        }

        @Override
        public void onPostExecute(final String json) {
            // Dismissed before any parsing, so the dialog closes on every outcome of a completed
            // task.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // Checking connectivity at this point lets the toast tell a failing server apart from
            // a missing network.
            if (json.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(TransactionStatus.this)) {
                    Toast.makeText(TransactionStatus.this, "Server Busy, Please Try Again Later", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                }
            } else {
                // A JSONException from a malformed reply or a missing key ends in the busy toast;
                // a ParseException from a row's date or time ends the handling silently.
                try {
                    JSONObject jobj = new JSONObject(json);
                    // Three outcomes: Approved shows server rows plus pending rows, Transaction
                    // Not Found shows pending rows only if there are any, and any other message
                    // shows the busy text.
                    if (jobj.get("retunMessage").toString().equalsIgnoreCase("Approved")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        textView_norecord.setVisibility(View.GONE);
                        JSONArray jarry = jobj.getJSONArray("resultList");
                        for (int i = 0; i < jarry.length(); i++) {
                            JSONObject json1 = (JSONObject) jarry.get(i);
                            objectPojo = new CurrentBatchPojo();

                            // A fresh Calendar per row gives today's date first and, after
                            // add(DATE, -1), yesterday's, so the order of the two parse calls
                            // below matters.
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                            // The server time is in 24-hour form and is read with "HH:mm:ss". A
                            // server time of 14:30:00 is shown as "02:30 PM".
                            SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm:ss");
                            Date date = simpledateformat.parse(json1.getString("time"));
                            SimpleDateFormat simpledateformat1 = new SimpleDateFormat("hh:mm aa");

                            String time = simpledateformat1.format(date);
                            // Formatting and reparsing through yyyy-MM-dd drops the time of day,
                            // so date1 and date2 are midnight values that compare equal to a
                            // parsed row date of the same day.
                            Date date1 = df.parse(df.format(c.getTime()));
                            c.add(Calendar.DATE, -1);
                            Date date2 = df.parse(df.format(c.getTime()));

                            Date date3 = df.parse(json1.getString("date"));
                            // Rows from today or yesterday get a word label; older rows keep the
                            // raw date text, so a row from two days back shows its yyyy-MM-dd
                            // string.
                            if (date3.compareTo(date1) == 0) {
                                objectPojo.setDay_txn("Today");
                                if (i != 0) {
                                    remove_top_border.add((i - 1));
                                }
                            } else if (date3.compareTo(date2) == 0) {
                                objectPojo.setDay_txn("Yesterday");
                                if (i != 0) {
                                    remove_top_border.add((i - 1));
                                }
                            } else {
                                objectPojo.setDay_txn(json1.getString("date"));
                                if (i != 0) {
                                    remove_top_border.add((i - 1));
                                }
                            }

                            objectPojo.setDate(json1.getString("date"));
                            objectPojo.setTime(time);
                            String monal = Utilities.convertString(json1.getString("approved_amount"));
                            // The amount text is the rupee sign followed by whatever
                            // Utilities.convertString returns for approved_amount.
                            objectPojo.setAmount("\u20B9" + monal);

                            // Keeps the last four characters: XXXXXX1234 has length 10,
                            // substring(6, 10) gives 1234 and, with card_type VISA, the label
                            // "VISA 1234"; a value shorter than four characters makes substring
                            // throw, ss stays empty and the label is "VISA ".
                            int length = json1.getString("masked_card_no").length();
                            String ss = "";
                            try {
                                ss = json1.getString("masked_card_no").substring((length - 4), length);
                            } catch (StringIndexOutOfBoundsException e) {

                            }
                            objectPojo.setCardtype(json1.getString("card_type") + " " + ss);
                            objectPojo.setStatus(json1.getString("message"));

                            objectPojo.setTxn_type(json1.getString("txn_type"));
                            objectPojo.setRrn("RRN " + json1.getString("rrn"));
                            objectPojo.setInvoice_no(json1.getString("invoice"));
                            // Keyed by invoice, so a later row with the same invoice replaces the
                            // earlier one in the map while both stay in list_pojos.
                            approved_rows.put(json1.getString("invoice"), json1);
                            list_pojos.add(objectPojo);
                        }

                        // getAllQrPending is given the raw reply; when it returns nothing, the
                        // server rows stay in the order the server sent them and are neither
                        // sorted nor reversed.
                        List<CurrentBatchPojo> qrLastFive = helper.getAllQrPending(json);
                        if (qrLastFive.size() > 0) {
                            list_pojos.addAll(qrLastFive);
                            // The sort runs oldest to newest on date plus time, and then the list
                            // is reversed. The time of a server row is the reformatted "hh:mm aa"
                            // string, which does not match "yyyy-MM-dd HH:mm:ss", so such rows
                            // are read with "yyyy-MM-dd hh:mm aa" instead.
                            Collections.sort(list_pojos, new Comparator<CurrentBatchPojo>() {
                                public DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                public DateFormat g = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");

                                // Tries the 24-hour pattern first and the 12-hour one second; a
                                // ParseException from the second pattern reaches compare.
                                private Date parseEither(String s) throws ParseException {
                                    try {
                                        return f.parse(s);
                                    } catch (ParseException e) {
                                        return g.parse(s);
                                    }
                                }

                                @Override
                                public int compare(CurrentBatchPojo lhs, CurrentBatchPojo rhs) {
                                    try {
                                        String one_date = lhs.getDate() + " " + lhs.getTime();
                                        String two_date = rhs.getDate() + " " + rhs.getTime();
                                        // A pair that neither pattern can parse compares as equal
                                        // (0) instead of stopping the sort.
                                        return parseEither(one_date).compareTo(parseEither(two_date));
                                    } catch (ParseException e) {
                                        return 0;
                                    }
                                }
                            });
                            // Newest first
                            Collections.reverse(list_pojos);
                        }
                        // Notifies the adapter bound to this same list_pojos; setLoaded is called
                        // on QuickTransactionAdapter after each fill.
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setLoaded();
                    } else if (jobj.get("retunMessage").toString().equalsIgnoreCase("Transaction Not Found")) {
                        // Only pending rows are shown here; if the helper returns none, the
                        // server's message text becomes the empty-state label.
                        List<CurrentBatchPojo> qrLastFive = helper.getAllQrPending(json);
                        if (qrLastFive.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            textView_norecord.setVisibility(View.GONE);
                            list_pojos.addAll(qrLastFive);
                            Collections.sort(list_pojos, new Comparator<CurrentBatchPojo>() {
                                public DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                @Override
                                public int compare(CurrentBatchPojo lhs, CurrentBatchPojo rhs) {
                                    try {
                                        String one_date = lhs.getDate() + " " + lhs.getTime();
                                        String two_date = rhs.getDate() + " " + rhs.getTime();
                                        // Both strings go through the 24-hour pattern only; a pair
                                        // that fails to parse compares as equal.
                                        return f.parse(one_date).compareTo(f.parse(two_date));
                                    } catch (ParseException e) {
                                        return 0;
                                    }
                                }
                            });
                            Collections.reverse(list_pojos);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.setLoaded();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            textView_norecord.setVisibility(View.VISIBLE);
                            textView_norecord.setText(jobj.get("retunMessage").toString());
                            Typeface font_no_data = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
                        }
                    } else {
                        // Any retunMessage other than the two handled above hides the list and
                        // shows the fixed busy text in black.
                        recyclerView.setVisibility(View.GONE);
                        textView_norecord.setVisibility(View.VISIBLE);
                        textView_norecord.setText("Server Busy, Please Try Again Later");
                        textView_norecord.setTextColor(Color.BLACK);
                        Typeface font_no_data = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
                    }
                } catch (JSONException e) {
                    Toast.makeText(TransactionStatus.this, "Server Busy, Please Try Again Later", Toast.LENGTH_LONG).show();
                } catch (ParseException e) {

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Drops the view references and cancels any task still running; onPause, which comes before
     * onDestroy, has already cancelled it once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView = null;
            mAdapter = null;
        }
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Restarts the app at FlashScreen, as a new task with the old one cleared, whenever no active
     * network is reported; a switch to another connected network does nothing.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();

            if (networkInfo == null) {
                finish();
                Intent i = new Intent(TransactionStatus.this, FlashScreen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        }
    }

}
