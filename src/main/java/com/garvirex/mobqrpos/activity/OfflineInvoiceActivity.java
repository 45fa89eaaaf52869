/*
 * Loads the offline invoice list for the merchant in MrlConstantField.selectMid and shows it
 * through an InvoiceExpandable adapter. onCreate wires the back button and starts BackgroundTask,
 * which posts an OfflineInvoiceList request to the TTMS API off the UI thread. In onPostExecute it
 * builds one BlockedAssetPojo with a single ChildPojo for each entry of the "Invoice" array,
 * labels its time as today, yesterday or a date, and then calls showList. The row list here is an
 * instance field, while the adapter is static.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.BlockedAssetPojo;
import com.garvirex.mobqrpos.pojo.ChildPojo;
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

public class OfflineInvoiceActivity extends AppCompatActivity {

    /**
     * Static, and replaced by showList on every successful load.
     */
    public static InvoiceExpandable mBiodataExapandable;
    /**
     * Per instance, so each activity starts from its own empty list; the reassignment in onCreate
     * gives the same result.
     */
    public List<BlockedAssetPojo> listModelBiodata = new ArrayList<>();
    public RecyclerView recyclerView;
    public AsyncTask task;
    public Context context;
    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_offline_invoice);

        // getSupportActionBar() returns null when the theme has no action bar; the empty catch
        // turns that into a no-op.
        try {
            getSupportActionBar().hide();
        }catch (Exception e){

        }

        // Held for BackgroundTask and showList, which run after onCreate and need the activity as
        // a Context and as an Activity.
        context=this;
        listModelBiodata = new ArrayList<>();
        activity=this;

        ImageView close = (ImageView) findViewById(R.id.btn_backpress);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        setData();


    }

    public void showList() {

        // Each call builds a new layout manager and adapter over listModelBiodata and swaps them
        // into the RecyclerView, so it must run on the UI thread.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBiodataExapandable = new InvoiceExpandable(listModelBiodata,context,activity);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mBiodataExapandable);

    }

    private void setData() {

        // The handle is kept in task; the response is handled later on the UI thread by
        // onPostExecute.
        task=new BackgroundTask().execute();

    }

    public class BackgroundTask extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;
        public TextView textView_loading;

        @Override
        public String doInBackground(String... ulr) {
            // Same request shape as the serial screen, but with the OfflineInvoiceList action; the
            // raw response goes to onPostExecute unchanged.
            String jsonString="{\"action\":\"OfflineInvoiceList\",\"mid\":\"" + MrlConstantField.selectMid + "\"}";
            String result = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, jsonString);
            return result;
        }

        @Override
        public void onPreExecute() {

            // show() must come before setContentView, because ProgressDialog installs its default
            // layout when first shown and would overwrite the custom one.
            pDialogs = new ProgressDialog(OfflineInvoiceActivity.this,R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back can close the dialog without stopping the request; outside touches do nothing.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // Closed first so the dialog disappears whatever the response holds.
            if(pDialogs.isShowing()){

                pDialogs.dismiss();

            }

            // The "exception" result, in any case, marks a failed request; only a missing
            // connection produces a toast, otherwise nothing is shown.
            if(result.equalsIgnoreCase("exception")){

                if(!Utilities.haveInternetConnection(context)){

                    Toast.makeText(context,"No internet connection available",Toast.LENGTH_LONG).show();

                }


            }
            else{

                try{

                    JSONObject obj=new JSONObject(result);

                    // A message other than Success in any case is shown verbatim as a toast and no
                    // list is built.
                    if (obj.get("message").toString().equalsIgnoreCase("Success")) {

                        JSONArray series=obj.getJSONArray("Invoice");

                        for (int i=0;i<series.length();i++) {

                            JSONObject jsonObject=(JSONObject)series.get(i);

                            // One child per row, tagged "invoice" and carrying the row's URN.
                            List<ChildPojo> child = new ArrayList<ChildPojo>();
                            child.add(new ChildPojo(
                                    "invoice",
                                    "offline",
                                    jsonObject.get("URN").toString()));

                            BlockedAssetPojo biodata=new BlockedAssetPojo();

                            Calendar calendar = Calendar.getInstance();

                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat sdf2=new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                            SimpleDateFormat sdf3=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                            // A bad Timestamp or a missing key throws into the empty catch,
                            // leaving earlier rows in the list but never reaching showList.
                            Date date=sdf.parse(jsonObject.get("Timestamp").toString());

                            String dateStr=sdf3.format(date);
                            String timeStr=sdf2.format(date);

                            // The round trip through sdf drops milliseconds; moving calendar back
                            // one day then yields yesterday at the same time of day.
                            Date currentDate = sdf.parse(sdf.format(calendar.getTime()));
                            calendar.add(Calendar.DATE, -1);
                            Date previousDate=sdf.parse(sdf.format(calendar.getTime()));

                            // label by calendar day, ignoring the time of day
                            if (dateStr.equals(sdf3.format(currentDate))) {

                                // Example: 18:40:00 on the current day gives "Today 06:40 PM"; the
                                // same time one day earlier gives "Yesterday 06:40 PM"; anything
                                // older shows its dd/MM/yyyy and the time.
                                biodata.setDate_time("Today "+timeStr);

                            }
                            else if(dateStr.equals(sdf3.format(previousDate))){

                                biodata.setDate_time("Yesterday "+timeStr);

                            }
                            else{

                                biodata.setDate_time(dateStr+" "+timeStr);

                            }

                            biodata.setUrn(jsonObject.get("URN").toString());
                            biodata.setSku_code(jsonObject.get("SKUCode").toString());
                            biodata.setManufacture(jsonObject.get("Manufacture").toString());
                            biodata.setCategory(jsonObject.get("Product_Category").toString());
                            biodata.setModel(jsonObject.get("Product_Model").toString());
                            biodata.setBank_name(jsonObject.get("Bank").toString());
                            biodata.setAmount(jsonObject.get("Amount").toString());
                            biodata.setMid(jsonObject.get("MID").toString());
                            // Only SKUCode is copied onto the child here; its invoice stays as the
                            // ChildPojo constructor leaves it.
                            child.get(0).setSku_code(jsonObject.get("SKUCode").toString());

                            biodata.setmListChild(child);

                            listModelBiodata.add(biodata);

                        }

                        // Runs once after all rows are added; an empty Invoice array still
                        // attaches an empty adapter.
                        showList();

                    }
                    else {

                        Toast.makeText(context,obj.get("message").toString(),Toast.LENGTH_LONG).show();

                    }

                }
                catch (Exception e){

                }

            }

        }

    }

}
