/*
 * Lists TID strings in a RecyclerView, where a null entry is drawn as a loading row with an
 * indeterminate progress bar. Tapping a real row stores the TID in
 * MrlConstantField.select_bharatqrtid and starts BackgroundTaskVerification. That task posts the
 * mobile number, app id and MrlConstantField.bank_name as JSON to the AEPS verification-code
 * endpoint. On a "Success" reply it stamps AadhaarAcceptPayment.today, shows a centred toast and
 * opens VerificationAEPS at once. Any other reply message is shown as a toast.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.AadhaarAcceptPayment;
import com.garvirex.mobqrpos.activity.VerificationAEPS;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BharatTidAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater = null;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private boolean isLoading;
    private int visibleThreshold = 10, lastVisibleItem, totalItemCount;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Activity activity;
    private List<String> list_tid;
    public RecyclerView recyclerView;
    public ArcMenu menu;
    private ArrayList<HashMap<String, String>> data;
    public String mobile,app_id;

    /**
     * The mobile number and app id are fixed here and sent with every verification request made
     * from this adapter.
     */
    public BharatTidAdapterNew(Activity activity, List<String> list_tid, RecyclerView recyclerView,String mobile,String app_id) {
        this.activity = activity;
        this.list_tid = list_tid;
        this.mobile=mobile;
        this.app_id=app_id;
        this.recyclerView=recyclerView;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The RecyclerView must have a LinearLayoutManager or none yet, because a cast to any
        // other manager type throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

    }

    /**
     * Stores the callback for paging; the caller pairs it with setLoaded.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row; for ["T1", null] the types are 0 then 1.
        return list_tid.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            // Inflating with the parent's context and attachToRoot false lets RecyclerView attach
            // the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bharat_tid, parent, false);
            vh = new CurrentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(view);
        }
        // vh stays null only for a type other than the two above, which getItemViewType never
        // returns.
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CurrentViewHolder) {
            CurrentViewHolder currentViewHolder = (CurrentViewHolder) holder;
            currentViewHolder.textView_ticket.setText(list_tid.get(position).toString());
            // The listener is rebuilt on each bind, and it reads list_tid at the position captured
            // at bind time.
            currentViewHolder.relative_layout_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before the request starts, so it stays set even if the request fails.
                    MrlConstantField.select_bharatqrtid = list_tid.get(position).toString();

                    // A new task is made per tap, because an AsyncTask instance can run only once.
                    BackgroundTaskVerification backgroundTaskVerification=new BackgroundTaskVerification();
                    backgroundTaskVerification.execute();

                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Loading rows carry no data and only keep the spinner indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list_tid == null ? 0 : list_tid.size();
    }

    /**
     * Clears the loading flag; the caller is expected to call it once a page of items has been
     * appended.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView_ticket;
        public TextView textView_ticket;
        public RelativeLayout relative_layout_row;
        public TextView textView_line;


        public CurrentViewHolder(View vi) {
            super(vi);
            Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
            relative_layout_row=(RelativeLayout)vi.findViewById(R.id.relative_layout_row);
            textView_ticket=(TextView)vi.findViewById(R.id.textView_ticket);
            textView_line=(TextView)vi.findViewById(R.id.textView_line);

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
     * The request runs in doInBackground off the main thread, while the dialog and the reply
     * handling run on the main thread before and after.
     */
    public class BackgroundTaskVerification extends AsyncTask<String, Void, String> {

        public TextView textView_loading;
        private ProgressDialog pDialogs;
        @Override
        public String doInBackground(String... ulr) {

            String url = ProductionUrl.sendVerificationCodeAEPS;
            // Builds the request body, for example
            // {"mobileNumber":"m","appId":"a","bankCode":"b"}; bank_name is read when the request
            // runs, not when the row was bound.
            String  jsonData="{\"mobileNumber\":\""+mobile+"\",\"appId\":\""+app_id+"\",\"bankCode\":\""+MrlConstantField.bank_name+"\"}";

            String response = JSONParser.getJsonResultNew(url, jsonData);

            return response;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(activity, R.style.StyledDialog);

            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);


            // Back dismisses the dialog but leaves the request running; touches outside are
            // ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // The user may already have cancelled the dialog, so it is dismissed only if still
            // showing.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // A result of "exception" means the request failed; a toast appears only when there is
            // no connection.
            if (result.equalsIgnoreCase("exception")) {

                if (!Utilities.haveInternetConnection(activity)) {
                    Toast.makeText(activity, "No internet connection available", Toast.LENGTH_LONG).show();
                }


            } else {

                try {

                    // A non-JSON reply or a missing returnMessage throws, and the empty catch
                    // below swallows it with no message.
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        // Records when the code was issued, in a static field of
                        // AadhaarAcceptPayment, before the screen changes.
                        AadhaarAcceptPayment.today =new Date();
                        final Toast toast	= Toast.makeText(activity,activity.getString(R.string.verfication_code_generated_successfully),Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();


                        // Unlike the timer in BharatTidAdapter, navigation here follows the toast
                        // at once.
                        Intent intent=new Intent(activity, VerificationAEPS.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(
                                R.anim.slide_in,R.anim.slide_out);

                    } else {
                        // Any other returnMessage is shown as it is.
                        Toast.makeText(activity, "" + jsonObject.get("returnMessage").toString(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception exception) {

                }
            }
        }
    }


}
