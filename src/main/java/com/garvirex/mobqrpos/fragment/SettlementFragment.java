/*
 * Shows the settlement report for the terminal and merchant chosen in MrlConstantField. When the
 * view is created it clears the cached settlement rows, starts a background request and binds a
 * RecyclerView to the rows read from PosmanagerHelper. The background task builds and encrypts a
 * JSON request, posts it, and decrypts the reply on the UI thread. A successful reply with a
 * non-zero total is stored, read back and handed to the adapter along with the totals. Any other
 * outcome shows the no-record views or a toast, and dims the activity's filter icon and sets its
 * flag.
 */
package com.garvirex.mobqrpos.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.Settlement_Statement_Activity;
import com.garvirex.mobqrpos.adapter.SettlementAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.SettlementPojo;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementFragment extends Fragment {
    /**
     * Static, so it outlives this instance; onCreateView replaces it each time the view is built.
     */
    public static SettlementAdapter mAdapter;
    /**
     * Toggled by clickListener and reset to false in onResume.
     */
    public static boolean layout_visible = false;
    public String title;
    public Context context;
    public RelativeLayout relative_parent_layout, no_record_row, relative_layout_recyclerview, relative_layout_title;
    public RecyclerView recyclerView;
    public ViewGroup layout;
    public List<SettlementPojo> list_object;
    public TextView tv_no_record;
    public static TextView textView_txn_amount, textView_count;
    public TextView textView_txns, textview_amount, textview_title, textView_tid;
    public ArcMenu arcMenu;
    public PosmanagerHelper helper;
    public Typeface face;
    /**
     * object holds the app id sent as appId; objectUserFlag is read but the request takes its user
     * flag from MrlConstantField instead.
     */
    public String object, objectUserFlag;
    /**
     * Kept so onDestroyView can cancel the request.
     */
    public AsyncTask task;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Create the layout for the fragment here
        layout = (ViewGroup) inflater.inflate(R.layout.layout_settlement_report, container, false);
        context = getActivity();
        helper = new PosmanagerHelper(getActivity());
        object = helper.get_App_Id();
        objectUserFlag = helper.getUserFlag();
        list_object = helper.getAllSettlementDetailedreport();
        face = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.otf");

        relative_parent_layout = (RelativeLayout) layout.findViewById(R.id.relative_parent_layout);
        no_record_row = (RelativeLayout) layout.findViewById(R.id.no_record_row);
        tv_no_record = (TextView) layout.findViewById(R.id.tv_no_record);
        relative_layout_title = (RelativeLayout) layout.findViewById(R.id.relative_layout_title);
        relative_layout_recyclerview = (RelativeLayout) layout.findViewById(R.id.relative_layout_recyclerview);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerview);
        textview_title = (TextView) layout.findViewById(R.id.textview_title);
        textView_count = (TextView) layout.findViewById(R.id.textView_count);
        textView_txn_amount = (TextView) layout.findViewById(R.id.textView_txn_amount);
        textView_tid = (TextView) layout.findViewById(R.id.textView_tid);
        textview_amount = (TextView) layout.findViewById(R.id.textview_amount);
        textView_txns = (TextView) layout.findViewById(R.id.textView_txns);

        // The task runs asynchronously and onPostExecute is posted to the main thread, so it
        // cannot run before this method returns and mAdapter below is assigned.
        helper.deleteSettlement();
        task = new BackgroundTaskgetSettlementReport().execute();
        // title and arcMenu are not set anywhere in this class, so they reach the adapter as
        // whatever they hold at this point.
        mAdapter = new SettlementAdapter(getActivity(), list_object, title, recyclerView, arcMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        return layout;
    }

    public List<SettlementPojo> list_pojos = new ArrayList<>();

    /**
     * First click turns the parent white and marks the layout visible; the next click sets the
     * same colour after 700 ms and clears the flag.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!layout_visible) {
                relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                layout_visible = true;
            } else {
                // A Handler built with no looper uses the calling thread's looper, here the main
                // thread handling the click.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        layout_visible = false;
                    }
                }, 700);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Resets the toggle so the first click after returning takes the first branch.
        layout_visible = false;
    }

    @Override
    public void onDestroyView() {
        if (task != null) {
            // cancel(true) interrupts the worker; a cancelled AsyncTask runs onCancelled instead
            // of onPostExecute, so the detached views are not updated.
            task.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * The String parameters are ignored; the request is built from fields of the fragment and
     * MrlConstantField.
     */
    public class BackgroundTaskgetSettlementReport extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        private TextView textView_loading;


        @Override
        public String doInBackground(String... ulr) {
            String _url = ProductionUrl.getSettlementReport_ProductionNew;
            // Values are joined into the JSON text, e.g. selectTid "T1" and app id "A" give
            // {"stTid":"T1","appId":"A", ...}.
            String jsonReq = "{\"stTid\":\"" + MrlConstantField.selectTid + "\",\"appId\":\"" + object + "\", \"userFlag\":\"" + MrlConstantField.userflag + "\", \"mid\":\"" + MrlConstantField.selectMid + "\",\"midSystemFlag\":\""+ Constants.getmidsysFlag(context) +"\"}";
            String jsonData = "", data = "";
            try {
                // The URL is passed to encryptJson along with the request; on
                // GeneralSecurityException the method returns the still-empty jsonData.
                data = AESCryptNew.encryptJson(jsonReq, _url);
                jsonData = JSONParser.getJsonResultNew(_url, data);
            } catch (GeneralSecurityException e) {
                return jsonData;
            }

            return jsonData;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            pDialogs = new ProgressDialog(getActivity(), R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back can close the dialog but outside touches cannot; closing it does not cancel the
            // task.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            // Checked because the user may already have closed the dialog with back.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // "exception" is the reply treated as a failed request; both branches dim the filter
            // icon, and only the offline branch adds a toast.
            if (result.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(getActivity())) {
                    Settlement_Statement_Activity.filter_show_not = true;
                    Settlement_Statement_Activity.imageView.setAlpha(.5f);
                } else {
                    Settlement_Statement_Activity.filter_show_not = true;
                    Settlement_Statement_Activity.imageView.setAlpha(.5f);
                    Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    JSONObject o = new JSONObject(AESCryptNew.decryptJson(result));
                    // returnMessage is compared case-insensitively, so "SUCCESS" also matches.
                    if (o.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        JSONObject jObject = o.getJSONObject("object");
                        String totalTransAmt = jObject.getString("totalTransAmt");
                        // The value is discarded, but getString throws JSONException if the key is
                        // absent, so such a reply ends in the server-busy branch.
                        jObject.getString("totalNETAmt");
                        String totalTransCnt = jObject.getString("totalTransCnt");
                        JSONArray jArray = jObject.getJSONArray("settlementDetailedReport");
                        // Exact string tests: "0.00", "0", "null" and "" count as no records,
                        // while "0.0" would fall to the list branch.
                        if (totalTransAmt.equalsIgnoreCase("0.00") || totalTransAmt.equalsIgnoreCase("0") || totalTransAmt.equalsIgnoreCase("null") || totalTransAmt.equalsIgnoreCase("")) {
                            relative_layout_recyclerview.setVisibility(View.GONE);
                            no_record_row.setVisibility(View.VISIBLE);
                            textView_count.setText("0");
                            textView_txn_amount.setText("₹0.00");
                            Settlement_Statement_Activity.filter_show_not = true;
                            tv_no_record.setVisibility(View.VISIBLE);
                            Settlement_Statement_Activity.imageView.setAlpha(.5f);

                        } else {
                            Settlement_Statement_Activity.filter_show_not = false;
                            Settlement_Statement_Activity.imageView.setAlpha(1f);
                            no_record_row.setVisibility(View.GONE);
                            tv_no_record.setVisibility(View.GONE);
                            relative_layout_recyclerview.setVisibility(View.VISIBLE);
                            // The rows are stored first and then read back, so the list shown is
                            // what the local store returns rather than the raw JSON array.
                            helper.insertSettlementDetailedReport(jArray);
                            list_object.clear();
                            list_object = helper.getAllSettlementDetailedreport();
                            textView_count.setText(totalTransCnt);
                            textView_txn_amount.setText("₹" + totalTransAmt);
                            mAdapter.setData(list_object);
                        }
                        // Runs in both branches so the list redraws after an empty result too.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A reply other than Success leaves the list as it was and shows the
                        // no-record text.
                        Settlement_Statement_Activity.filter_show_not = true;
                        Settlement_Statement_Activity.imageView.setAlpha(.5f);
                        tv_no_record.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    Settlement_Statement_Activity.filter_show_not = true;
                    Settlement_Statement_Activity.imageView.setAlpha(.5f);
                    Toast.makeText(getActivity(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    Settlement_Statement_Activity.filter_show_not = true;
                    Settlement_Statement_Activity.imageView.setAlpha(.5f);
                    Toast.makeText(getActivity(), getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                } catch (GeneralSecurityException e) {

                }
            }
        }
    }

}
