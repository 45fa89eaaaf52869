/*
 * Shows each TID string as a list row and turns a tap into a request for a verification code. When
 * a row is tapped, the chosen TID goes into the shared static MrlConstantField.select_bharatqrtid.
 * A BackgroundTaskAcceptPayment is then started, which calls the verification endpoint for
 * AcceptPaymentActivity.mobile_no and the stored app id. A progress dialog covers the request. On
 * a "Success" reply a centred toast is re-shown for about four seconds, and then
 * VerificationBharatQr opens. Row labels and the request read static fields of
 * AcceptPaymentActivity, so those must be set before the list is shown or tapped.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.AadhaarAcceptPayment;
import com.garvirex.mobqrpos.activity.AcceptPaymentActivity;
import com.garvirex.mobqrpos.activity.VerificationBharatQr;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists Bharat QR TIDs that can be allocated to this mobile.
 */
public class BharatTidAdapter extends BaseAdapter {
    public Activity activity;
    public Context mContext;
    public List<String> bharattids;

    public int[] colors = new int[]{0xff0000ff, 0xff00ff00,
            0xffffff00, 0xffff00ff, 0xff000000};
    public int[] bgs = {R.drawable.bg_circle,
            R.drawable.bg_circle_tamil,
            R.drawable.bg_circle_hindi,
            R.drawable.bg_circle_telugu,
            R.drawable.bg_circle_malayalam};


    public PosmanagerHelper helper;

    public Button button;

    public String app_id;

    public LayoutInflater inflater;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after the adapter is told its data changed. mContext inflates rows and shows dialogs and
     * toasts, while activity is used only for the screen transition.
     */
    public BharatTidAdapter(Context context, Activity activities, List<String> bharattids,String app_id) {

        this.mContext = context;
        activity = activities;
        inflater = LayoutInflater.from(context);
        this.bharattids = bharattids;
        this.app_id=app_id;

    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return bharattids.size();
    }

    @Override
    public String getItem(int position) {
        return bharattids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder viewHolder;
        // Check if existing view is being reused, otherwise inflate view
        if (view == null) {
            viewHolder = new ViewHolder();

            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving the ListView to attach it.
            view = inflater.inflate(R.layout.bharat_tid_custom_row, parent,
                    false);

            Typeface.createFromAsset(mContext.getAssets(),
                    "OpenSans-Regular.otf");
            viewHolder.relative = (RelativeLayout) view.findViewById(R.id.relative);

            viewHolder.textView_language_first_letter = (TextView) view.findViewById(R.id.textView_language_first_letter);
            // This runs only when a row is first inflated; recycled rows keep the hidden state
            // through their holder.
            viewHolder.textView_language_first_letter.setVisibility(View.GONE);
            viewHolder.textView_language = (TextView) view.findViewById(R.id.textView_language);
            viewHolder.textView_language.setTextSize(19);
            // The holder is stored in the tag so recycled rows skip the findViewById lookups.
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        // The label depends on shared static state in AcceptPaymentActivity: an empty
        // unMappedBharatQRTids string yields "Reallocate", any other value yields "Allocate". The
        // text is set on every bind, because a recycled row still carries the label of its
        // previous position.
        if(AcceptPaymentActivity.unMappedBharatQRTids.equalsIgnoreCase("")) {
            viewHolder.textView_language.setText("Reallocate TID " + bharattids.get(position).toString() + " to this mobile");
        }else{
            viewHolder.textView_language.setText("Allocate TID " + bharattids.get(position).toString() + " to this mobile");
        }


        // The listener is replaced on every bind so a recycled row reacts for its current position
        // and not the one it was first created for.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The TID is recorded before the request starts, so it stays set even if the
                // request then fails.
                MrlConstantField.select_bharatqrtid=bharattids.get(position);

                // Each tap builds a new task, because an AsyncTask instance can be executed only
                // once.
                BackgroundTaskAcceptPayment backgroundTaskAcceptPayment = new BackgroundTaskAcceptPayment();
                backgroundTaskAcceptPayment.execute();
            }
        });


        return view;
    }

    public class ViewHolder {

        public Typeface face;
        public ImageView checkBox;
        public RelativeLayout relative;
        public TextView textView_language_first_letter, textView_language;

    }

    /**
     * doInBackground runs off the main thread, while onPreExecute and onPostExecute run on it, so
     * only those two touch views and dialogs.
     */
    public class BackgroundTaskAcceptPayment extends AsyncTask<String, Void, String> {

        public TextView textView_loading;
        private ProgressDialog pDialogs;
        @Override
        public String doInBackground(String... ulr) {


            // Only the mobile number and app id are appended; the base URL is expected to end
            // where the mobile number belongs. The ulr varargs are ignored because execute()
            // passes none.
            String response = JSONParser.getJsonResult(ProductionUrl.sendVerificationCode+
                    AcceptPaymentActivity.mobile_no+"&appId="+app_id);

            return response;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(mContext, R.style.StyledDialog);

            // The dialog is shown first and its content set afterwards, so the custom layout
            // replaces the default progress view.
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);

            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);


            // Back cancels only the dialog, not the request; touches outside the dialog are
            // ignored.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // The dialog may already be gone if the user pressed back, hence the check before
            // dismissing.
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // A result of "exception", compared ignoring case, counts as a failed request; a
            // message is shown only when there is no connection, otherwise the failure stays
            // silent.
            if (result.equalsIgnoreCase("exception")) {

                if (!Utilities.haveInternetConnection(mContext)) {
                    Toast.makeText(mContext, "No internet connection available", Toast.LENGTH_LONG).show();
                }


            } else {

                try {

                    // A reply that is not JSON or lacks returnMessage throws, and the empty catch
                    // below drops it with no feedback.
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        final Toast toast	= Toast.makeText(mContext,mContext.getString(R.string.verfication_code_generated_successfully),
                                Toast.LENGTH_LONG);

                        toast.show();
                        // Records when the code was issued, in a static field shared with
                        // AcceptPaymentActivity.
                        AcceptPaymentActivity.today =new Date();
                        // With 4000 ms total and 1000 ms ticks, onTick fires at about 4, 3, 2 and
                        // 1 seconds left and re-shows the centred toast so it stays up; onFinish
                        // then opens the next screen, about four seconds after success.
                        new CountDownTimer(4000, 1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                            public void onFinish()
                            {
                                toast.cancel();
                                Intent intent = new Intent(mContext,VerificationBharatQr.class);
                                mContext.startActivity(intent);
                                activity.overridePendingTransition(
                                        R.anim.slide_in,R.anim.slide_out);
                            }
                        }.start();

                    } else {
                        // Any other returnMessage, such as an error text, is shown to the user as
                        // it is.
                        Toast.makeText(mContext, "" + jsonObject.get("returnMessage").toString(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception exception) {

                }
            }
        }
    }
}
