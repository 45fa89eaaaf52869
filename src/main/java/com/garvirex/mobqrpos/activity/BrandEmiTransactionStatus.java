/*
 * Shows the blocked EMI assets for the selected MID and lets the user start a new entry. onCreate
 * builds the screen, starts BackgroundTask and gives list_pojos to BrandEmiTxnAdapter. The task
 * posts a JSON request on a worker thread. Back on the main thread, it turns each returned asset
 * into a BlockedAssetPojo, appends it to that same list and notifies the adapter. The floating
 * button opens ScanSkuEnterSkuActivity with a slide transition.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.BrandEmiTxnAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.BlockedAssetPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandEmiTransactionStatus extends AppCompatActivity {

    public RelativeLayout relative_layout_recyclerview;
    public RecyclerView recyclerView;
    public TextView textview_title;
    public AsyncTask task;
    public PosmanagerHelper helper;
    public List<BlockedAssetPojo> list_pojos;
    public FloatingActionButton fab_add;
    public Context context;
    public BrandEmiTxnAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_brand_emi_txn_status);
        try {
            // getSupportActionBar returns null when the theme has no action bar, and the empty
            // catch absorbs the resulting NullPointerException so the screen still loads.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        helper = new PosmanagerHelper(BrandEmiTransactionStatus.this);
        context = BrandEmiTransactionStatus.this;
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        relative_layout_recyclerview = (RelativeLayout) findViewById(R.id.relative_layout_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        textview_title = (TextView) findViewById(R.id.textview_title);
        fab_add = (FloatingActionButton) findViewById(R.id.fab);
        list_pojos = new ArrayList<>();
        // execute runs onPreExecute synchronously, so the progress dialog is shown before the
        // adapter exists. onPostExecute is posted to the main thread and can only run after
        // onCreate returns, by which time mAdapter has been assigned.
        task = new BackgroundTask().execute();

        // list_pojos is the list that the task appends to. The adapter is given it here and is
        // only notified afterwards, never replaced.
        mAdapter = new BrandEmiTxnAdapter(BrandEmiTransactionStatus.this, context, list_pojos, recyclerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BrandEmiTransactionStatus.this, ScanSkuEnterSkuActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });
    }

    /**
     * Makes one request per execution and ignores any arguments passed to execute.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {

        public TextView textView_loading;
        private ProgressDialog pDialogs;

        @Override
        public String doInBackground(String... args) {
            String response = "";
            // The body is built by string concatenation. With a selectMid of 123 it reads
            // {"action":"Blockedassests","mid":"123"}, keeping the action name exactly as the
            // server call uses it.
            String postdata = "{\"action\":\"Blockedassests\",\"mid\":\"" + MrlConstantField.selectMid + "\"}";
            // onPostExecute treats the literal result "exception" as a failed call.
            response = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, postdata);

            return response;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(BrandEmiTransactionStatus.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // The back key can cancel the dialog, but outside taps cannot. Cancelling only closes
            // the dialog, and the task keeps running.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // The isShowing check avoids dismissing a dialog that the user has already cancelled.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // On a failed call, a toast appears only when there is no connection. Otherwise
            // nothing is shown and the list stays empty.
            if (result.equalsIgnoreCase("exception")) {
                if (!Utilities.haveInternetConnection(context)) {
                    Toast.makeText(context, "No internet connection available", Toast.LENGTH_LONG).show();
                }
            }
            else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // The message is compared ignoring case, and only "Success" leads to parsing
                    // the "Assests" array. Any other message is shown as a toast.
                    if (jsonObject.get("message").toString().equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Assests");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BlockedAssetPojo dataitem = new BlockedAssetPojo();
                            JSONObject obj = (JSONObject) jsonArray.get(i);

                            // A fresh Calendar on each pass means the one-day shift below always
                            // starts from the current moment.
                            Calendar c = Calendar.getInstance();
                            // The source format uses HH, the 24-hour field, while timeString
                            // shows it with AM/PM.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                            // For example, a Timestamp of "… 14:05:00" gives a timeString of
                            // "02:05 PM". Any value that does not match the pattern makes parse
                            // throw.
                            Date date = df.parse(obj.get("Timestamp").toString());
                            String dateString = dateformat.format(date);
                            String timeString = timeformat.format(date);

                            // Compare calendar days only, not full timestamps
                            String formattedDate = dateformat.format(c.getTime());
                            c.add(Calendar.DATE, -1);
                            String yesterDay = dateformat.format(c.getTime());

                            // A timestamp on today's calendar day gives "Today 02:05 PM" and one
                            // on the previous day gives "Yesterday 02:05 PM". Any other day gives
                            // the dd/MM/yyyy date followed by the time.
                            if (dateString.equals(formattedDate)) {
                                dataitem.setDate_time("Today" + " " + timeString);
                            } else if (dateString.equals(yesterDay)) {
                                dataitem.setDate_time("Yesterday" + " " + timeString);
                            } else {
                                dataitem.setDate_time(dateString + " " + timeString);
                            }
                            // A missing key makes get throw a JSONException, which the empty catch
                            // swallows. This stops the loop and skips notifyDataSetChanged, while
                            // the items already added stay in list_pojos.
                            dataitem.setUrn(obj.get("URN").toString());
                            dataitem.setSku_code(obj.get("SKUCode").toString());
                            dataitem.setManufacture(obj.get("Manufacture").toString());
                            dataitem.setCategory(obj.get("Product_Category").toString());
                            dataitem.setModel(obj.get("Product_Model").toString());
                            dataitem.setBank_name(obj.get("Bank").toString());
                            dataitem.setAmount(obj.get("Amount").toString());
                            dataitem.setMid(obj.get("MID").toString());
                            list_pojos.add(dataitem);
                        }
                        // A single refresh after the loop redraws all appended rows at once. An
                        // empty "Assests" array leaves the list unchanged.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
