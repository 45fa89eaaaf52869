/*
 * Fetches the offline serial list for the merchant in MrlConstantField.selectMid and shows it as
 * an expandable list. onCreate wires the back button and starts BackgroundTask. Its doInBackground
 * posts an OfflineSerialList request to the TTMS API, and onPostExecute turns each entry of the
 * "Serial" array into a BlockedAssetPojo with one ChildPojo, appends it to listModelBiodata and
 * calls showList to attach a BiodataExpandable adapter. The list and the adapter are static
 * fields, and onCreate gives the list a new instance before each load. onDestroy cancels the task
 * and closes its progress dialog.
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

public class OfflineActivity extends AppCompatActivity {

    /**
     * Static, and replaced by showList on each successful load with an adapter built over
     * listModelBiodata, the context and the activity.
     */
    public static BiodataExpandable mBiodataExapandable;
    /**
     * Static, so the rows outlive one activity instance; onCreate assigns a fresh list so a new
     * launch does not append to the rows of an earlier one.
     */
    public static List<BlockedAssetPojo> listModelBiodata = new ArrayList<>();
    /**
     * No longer set: each row's ChildPojo carries its own Invoice and SKUCode for the update.
     */
    public static String invoiceUpdate="";
    public static String skuupdate="";
    public RecyclerView recyclerView;
    public AsyncTask task;
    public Context context;
    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_offline);

        // getSupportActionBar() returns null when the theme has no action bar; the empty catch
        // makes that case a no-op.
        try {
            getSupportActionBar().hide();
        }catch (Exception e){

        }

        // Kept for the inner task and showList, which run later and need this activity both as a
        // Context and as an Activity.
        context=this;
        activity=this;

        listModelBiodata = new ArrayList<>();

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

    private void setData() {

        // The handle is kept so onDestroy can cancel the load; the result arrives later on the UI
        // thread in onPostExecute.
        task=new BackgroundTask().execute();

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onPostExecute from running on a destroyed activity, since AsyncTask
        // calls onCancelled instead, and the dialog is dismissed before the window goes away so
        // Android does not report a leaked window; the cast holds because setData is the only
        // place task is assigned.
        if (task != null) {
            task.cancel(true);
            ProgressDialog dialog = ((BackgroundTask) task).pDialogs;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    public class BackgroundTask extends AsyncTask<String, Void, String> {

        private ProgressDialog pDialogs;
        public TextView textView_loading;

        @Override
        public String doInBackground(String... ulr) {
            // The request names the OfflineSerialList action and the selected merchant id; the raw
            // response string is passed unchanged to onPostExecute.
            String jsonString="{\"action\":\"OfflineSerialList\",\"mid\":\"" + MrlConstantField.selectMid + "\"}";
            String result = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, jsonString);
            return result;
        }

        @Override
        public void onPreExecute() {

            // ProgressDialog sets its own layout when first shown, so show() comes before
            // setContentView for the custom layout to replace it.
            pDialogs = new ProgressDialog(OfflineActivity.this,R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // The back key can close the dialog but does not cancel the task; touches outside it
            // are ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            if(pDialogs.isShowing()){

                pDialogs.dismiss();

            }

            // A result equal to "exception" in any case means the request failed; a toast appears
            // only when there is no connection, otherwise the screen stays empty with no message.
            if(result.equalsIgnoreCase("exception")){

                if(!Utilities.haveInternetConnection(context)){

                    Toast.makeText(context,"No internet connection available",Toast.LENGTH_LONG).show();

                }


            }
            else{

                try{

                    JSONObject obj=new JSONObject(result);

                    // Only a message of Success in any case is parsed; any other message is shown
                    // verbatim as a toast.
                    if (obj.get("message").toString().equalsIgnoreCase("Success")) {

                        JSONArray series=obj.getJSONArray("Serial");

                        for (int i=0;i<series.length();i++) {

                            JSONObject jsonObject=(JSONObject)series.get(i);

                            // Each row gets exactly one child holding the row's URN, and further
                            // down its own Invoice and SKUCode.
                            List<ChildPojo> child = new ArrayList<ChildPojo>();
                            child.add(new ChildPojo(
                                    "serial",
                                    "offline",
                                    jsonObject.get("URN").toString()));

                            BlockedAssetPojo biodata=new BlockedAssetPojo();

                            Calendar calendar = Calendar.getInstance();

                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat sdf2=new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                            SimpleDateFormat sdf3=new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                            // A Timestamp not in yyyy-MM-dd HH:mm:ss form, or a missing key,
                            // throws into the empty catch below: rows added so far stay in the
                            // list but showList is never called.
                            Date date=sdf.parse(jsonObject.get("Timestamp").toString());

                            String dateStr=sdf3.format(date);
                            String timeStr=sdf2.format(date);

                            // Formatting and reparsing through sdf truncates now to whole seconds;
                            // stepping calendar back one day afterwards gives the same clock time
                            // yesterday.
                            Date currentDate = sdf.parse(sdf.format(calendar.getTime()));
                            calendar.add(Calendar.DATE, -1);
                            Date previousDate=sdf.parse(sdf.format(calendar.getTime()));

                            // label by calendar day, ignoring the time of day
                            if (dateStr.equals(sdf3.format(currentDate))) {

                                // Example: a Timestamp of 14:05:00 on the current day formats to
                                // today's dd/MM/yyyy, so the label is "Today 02:05 PM"; one at
                                // 09:30:00 two days back falls through to its dd/MM/yyyy followed
                                // by "09:30 AM".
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
                            // child.get(0) is the single ChildPojo created at the top of this
                            // iteration.
                            child.get(0).setInvoice(jsonObject.get("Invoice").toString());
                            child.get(0).setSku_code(jsonObject.get("SKUCode").toString());

                            biodata.setmListChild(child);

                            listModelBiodata.add(biodata);

                        }

                        // Called once after the loop so the adapter sees every row; an empty
                        // Serial array still attaches an empty adapter.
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

    public void showList() {

        // Builds a new layout manager and adapter on each call, replacing what the RecyclerView
        // held; it touches views, so it has to run on the UI thread, as it does from
        // onPostExecute.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBiodataExapandable = new BiodataExpandable(listModelBiodata,context,activity);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mBiodataExapandable);

    }

}
