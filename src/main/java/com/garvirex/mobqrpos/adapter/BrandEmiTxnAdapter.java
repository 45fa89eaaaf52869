/*
 * Lists blocked-asset records in a RecyclerView, showing URN, SKU, bank, rupee amount, MID, model,
 * category, manufacturer and time, with null entries drawn as loading rows. Tapping a row opens a
 * confirmation dialog, and confirming starts BackgroundTask for that row's URN. The task posts an
 * "UnBlockassests" action with the MID from MrlConstantField.selectMid to TTMS_API. On a "Success"
 * message it toasts, waits two seconds, finishes the current activity and starts a new
 * BrandEmiTransactionStatus, so the list is not updated in place. The activity hosts the dialog,
 * finishing and navigation, while the context is used for the progress dialog and toasts.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.BrandEmiTransactionStatus;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.BlockedAssetPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BrandEmiTxnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater = null;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private boolean isLoading;
    private int visibleThreshold = 10, lastVisibleItem, totalItemCount;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Activity activity;
    private List<BlockedAssetPojo> list_pojo;
    public RecyclerView recyclerView;
    public Context context;
    private String title;
    private ArrayList<HashMap<String, String>> data;

    /**
     * The list is kept by reference, and the RecyclerView must use a LinearLayoutManager or have
     * none set yet, since the cast fails for other types.
     */
    public BrandEmiTxnAdapter(Activity activity, Context context, List<BlockedAssetPojo> list_pojo, RecyclerView recyclerView) {
        this.activity = activity;
        this.context=context;
        this.list_pojo=list_pojo;

        this.recyclerView=recyclerView;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    /**
     * Stores the paging callback; setLoaded clears the flag once a page has arrived.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null record selects the loading row type; any non-null record is a normal item.
        return list_pojo.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            // Normal items use the blocked-asset row layout; loading rows use the shared spinner
            // layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blocked_assets, parent, false);
            vh = new BrandEmiTxnAdapter.CurrentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new BrandEmiTxnAdapter.LoadingViewHolder(view);
        }
        // vh is null only for an unknown type, which getItemViewType does not produce.
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandEmiTxnAdapter.CurrentViewHolder) {
            CurrentViewHolder currentViewHolder = (BrandEmiTxnAdapter.CurrentViewHolder) holder;
            // Every text view is reset on each bind so a recycled row never shows the previous
            // record's values.
            currentViewHolder.textView_item.setText(list_pojo.get(position).getUrn());
            currentViewHolder.textView_approved_code.setText("SKU "+list_pojo.get(position).getSku_code());
            currentViewHolder.textView63.setText(list_pojo.get(position).getBank_name());
            // The amount gets the rupee sign in front, so an amount of "1500" shows as ₹1500.
            currentViewHolder.textView59.setText("\u20B9"+list_pojo.get(position).getAmount());
            currentViewHolder.textView64.setText("Mid "+list_pojo.get(position).getMid());
            currentViewHolder.textView62.setText(list_pojo.get(position).getModel());
            currentViewHolder.textView61.setText(list_pojo.get(position).getCategory());
            currentViewHolder.textView60.setText(list_pojo.get(position).getManufacture());
            currentViewHolder.textView_time.setText(list_pojo.get(position).getDate_time());

            currentViewHolder.relative_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URN is read when the row is tapped, from the position captured at bind
                    // time.
                    String urn=list_pojo.get(position).getUrn();
                    showDialogue(urn);
                }
            });

        } else if (holder instanceof BrandEmiTxnAdapter.LoadingViewHolder) {
            BrandEmiTxnAdapter.LoadingViewHolder loadingViewHolder = (BrandEmiTxnAdapter.LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Reuses the dialog_logout layout, replacing its text with a proceed question. Tapping
     * declineButton closes the dialog and starts the unblock for urn, while textview_no only
     * closes it.
     */
    public void showDialogue(final String urn){
        final Dialog myDialog = new Dialog(activity);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_logout);
        Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
        TextView textDialog=(TextView)myDialog.findViewById(R.id.textDialog);

        textDialog.setText("Do you want to proceed?");

        // The window type must be set before show() for it to take effect on the dialog window.
        myDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        myDialog.show();

        TextView declineButton = (TextView) myDialog.findViewById(R.id.declineButton);


        TextView textview_no = (TextView) myDialog.findViewById(R.id.textview_no);
        // if no is clicked, close the custom dialog
        textview_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                myDialog.dismiss();
            }
        });
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                myDialog.dismiss();
                // The URN goes in through the constructor because execute() is called without
                // parameters; a new task is needed each time, since an AsyncTask runs only once.
                BackgroundTask backgroundTask = new BackgroundTask(urn);
                backgroundTask.execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list_pojo == null ? 0 : list_pojo.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public TextView textView_item,
                textView_approved_code,textView_time,textView55,textView59,textView60,textView61,textView62,textView63,textView64;
        public RelativeLayout custom_held_row,relative_main_layout;
        public RelativeLayout day_header;


        /**
         * Looks up each row view once so binding only sets text.
         */
        public CurrentViewHolder(View vi) {
            super(vi);

            relative_main_layout=(RelativeLayout)vi.findViewById(R.id.relative_main_layout);
            Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
            textView_item = (TextView) vi.findViewById(R.id.textView_item);

            textView_time = (TextView) vi.findViewById(R.id.textView_time);
            textView_approved_code = (TextView) vi.findViewById(R.id.textView_approved_code);
            textView59=(TextView)vi.findViewById(R.id.textView59);
            textView60=(TextView)vi.findViewById(R.id.textView60);
            textView61=(TextView)vi.findViewById(R.id.textView61);
            textView60=(TextView)vi.findViewById(R.id.textView60);
            textView62=(TextView)vi.findViewById(R.id.textView62);
            textView63=(TextView)vi.findViewById(R.id.textView63);
            textView64=(TextView)vi.findViewById(R.id.textView64);
            textView55=(TextView)vi.findViewById(R.id.textView55);

        }

    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View vi) {
            super(vi);
            progressBar = (ProgressBar) vi.findViewById(R.id.progressBar1);
        }

    }

    /**
     * Carries the URN of the confirmed row into the background request.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {

        public TextView textView_loading;
        private ProgressDialog pDialogs;
        public String urn;

        public BackgroundTask(String urn) {
            this.urn=urn;
        }

        @Override
        public String doInBackground(String... ulr) {
            String url= ProductionUrl.TTMS_API;
            // For selectMid "M1" and urn "U9" the body is
            // {"action":"UnBlockassests","mid":"M1","URN":"U9","Serial":"","Invoice":""}; the MID
            // is read when the task runs, and Serial and Invoice are always sent empty.
            String  jsonData="{" +
                    "\"action\":\"UnBlockassests\"," +
                    "\"mid\":\""+ MrlConstantField.selectMid +"\"," +
                    "\"URN\":\""+urn+"\"," +
                    "\"Serial\":\"\"," +
                    "\"Invoice\":\"\"" +
                    "}";

            String response = JSONParser.getJsonResultNew(url, jsonData);

            return response;
        }

        @Override
        public void onPreExecute() {
            // The context must be able to host a dialog window, such as an Activity, or show()
            // fails.
            pDialogs = new ProgressDialog(context, R.style.StyledDialog);

            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);


            // Back dismisses the dialog but not the request; outside touches are ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // The dialog may already be cancelled by the user, so dismiss only if it is still
            // showing.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // A result of "exception" is a failed request; the user is told only when no
            // connection is available.
            if (result.equalsIgnoreCase("exception")) {

                if (!Utilities.haveInternetConnection(context)) {
                    Toast.makeText(context, "No internet connection available", Toast.LENGTH_LONG).show();
                }


            } else {

                try {

                    // Parse errors and a missing message key are caught by the empty catch below
                    // and produce no feedback.
                    JSONObject jsonObject = new JSONObject(result);

                    // This endpoint reports status under "message", not "returnMessage" as the TID
                    // adapters expect.
                    if (jsonObject.get("message").toString().equalsIgnoreCase("Success")) {
                        final Toast toast = Toast.makeText(context, "successfully unblocked", Toast.LENGTH_LONG);
                        toast.show();
                        // The Handler is created on the main thread in onPostExecute, so the
                        // delayed runnable also runs there.
                        final Handler handler = new Handler();

                        // After 2000 ms the toast is cut short and the screen changes, giving the
                        // user about two seconds to read it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toast.cancel();
                                // The current activity is finished before the new one starts, so
                                // back does not return to the old list.
                                activity.finish();
                                activity.startActivity(new Intent(context, BrandEmiTransactionStatus.class));

                            }
                        }, 2000);

                    } else {
                        // A non-success message from the server is shown as it is.
                        Toast.makeText(context, "" + jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception exception) {

                }
            }
        }
    }
}
