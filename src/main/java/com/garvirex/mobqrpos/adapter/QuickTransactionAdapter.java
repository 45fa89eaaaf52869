/*
 * Lists current-batch transactions in a RecyclerView, drawing each CurrentBatchPojo as a row and
 * each null entry as a spinning loading row. The constructor hooks a scroll listener onto the
 * given RecyclerView. Once the end of the list is near, that listener asks the OnLoadMoreListener
 * for more rows, then blocks further requests until setLoaded is called. Binding shows a day
 * header unless the row above has the same day, ignoring case. Tapping a row looks up its invoice
 * number in TransactionStatus.approved_rows, stores the match in
 * NFCPayment.payment_approved_object and opens BharatQrApprovedActivity with the row's amount,
 * invoice, date and time.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.BharatQrApprovedActivity;
import com.garvirex.mobqrpos.activity.NFCPayment;
import com.garvirex.mobqrpos.activity.TransactionStatus;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater = null;
    private List<CurrentBatchPojo> list_currentBacth;
    private Activity activity;
    public Typeface face;
    private String title;
    public RecyclerView recyclerView;

    private int[] cards = new int[]{R.drawable.card_mastercard, R.drawable.card_visa, R.drawable.card_discover, R.drawable.card_rupay, R.drawable.card_maestro, R.drawable.card_amexp, R.drawable.card_diners, R.drawable.card_mastercard, R.drawable.card_mastercard};

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 10;
    /**
     * Refreshed from the layout manager on every scroll event; they hold the item count and the
     * last on-screen position used by the load-more test.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded runs; while it is set, scrolling
     * cannot trigger onLoadMore again.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;


    // Sets the listener notified when more items should be loaded.
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The RecyclerView passed in must already have a LinearLayoutManager, because the constructor
     * casts its layout manager and keeps that one instance for the scroll listener.
     */
    public QuickTransactionAdapter(Activity activity, List<CurrentBatchPojo> list_currentBacth, String title, RecyclerView recyclerView, Typeface face) {

        this.activity = activity;
        this.face = face;
        this.list_currentBacth = list_currentBacth;
        this.title = title;
        this.recyclerView = recyclerView;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads when the last visible row is within visibleThreshold of the end: with 30
                // items and the last visible at position 20, 30 <= 20 + 10 fires; at position 19
                // it waits.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so the next request
                    // only comes after setLoaded.
                    isLoading = true;
                }
            }
        });
    }



    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    @Override
    public int getItemViewType(int position) {
        // A null list entry stands for the loading footer; every other entry is a transaction row.
        return list_currentBacth.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_current_held_list, viewGroup, false);
            return new CurrentViewHolder(view);
        } else if (i == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof CurrentViewHolder) {
            CurrentViewHolder userViewHolder = (CurrentViewHolder) viewHolder;
            try {
                // The day header is shown only for the first row of each day. A row's day is
                // compared, ignoring case, with the day of the row just before it, so the result
                // does not depend on bind order.
                if (isSameDayAsPrevious(i)) {
                    userViewHolder.day_header.setVisibility(View.GONE);
                    userViewHolder.custom_held_row.setVisibility(View.VISIBLE);

                    userViewHolder.textView_amount.setText(list_currentBacth.get(i).getAmount());
                    userViewHolder.textView_time.setText(list_currentBacth.get(i).getTime());
                    userViewHolder.textView_rrn.setText(list_currentBacth.get(i).getRrn());
                    userViewHolder.textView_card_type.setText(list_currentBacth.get(i).getCardtype());

                    // Positions listed in the shared TransactionStatus.remove_top_border set hide
                    // textView55; the check uses the adapter position, so that set must follow the
                    // current list order.
                    if (TransactionStatus.remove_top_border.contains(i)) {
                        userViewHolder.textView55.setVisibility(View.GONE);
                    }

                } else {
                    // First row of a day: both the header and the row are shown, and the header
                    // gets the row's day text.
                    userViewHolder.custom_held_row.setVisibility(View.VISIBLE);
                    userViewHolder.day_header.setVisibility(View.VISIBLE);
                    userViewHolder.textView_day.setText(list_currentBacth.get(i).getDay_txn());
                    userViewHolder.textView_amount.setText(list_currentBacth.get(i).getAmount());
                    userViewHolder.textView_time.setText(list_currentBacth.get(i).getTime());
                    userViewHolder.textView_rrn.setText(list_currentBacth.get(i).getRrn());
                    userViewHolder.textView_card_type.setText(list_currentBacth.get(i).getCardtype());
                }
            } catch (NullPointerException exe) {
            }
            // The listener is replaced on each bind and captures the bound position i, which is
            // read again only when the tap is handled.
            userViewHolder.custom_held_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lookup and launch run through a Handler one millisecond later, after the
                    // click callback has returned, on the looper of the thread that created the
                    // Handler.
                    int delayMillis = 1;
                    // A server row opens its receipt screen; a local pending row has none.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CurrentBatchPojo row = list_currentBacth.get(i);
                            // The static NFCPayment.payment_approved_object is overwritten on
                            // every tap, and becomes null when the invoice number has no entry in
                            // TransactionStatus.approved_rows; only a match opens the approved
                            // screen.
                            NFCPayment.payment_approved_object = TransactionStatus.approved_rows.get(row.getInvoice_no());
                            if (NFCPayment.payment_approved_object != null) {
                                Intent intent = new Intent(activity, BharatQrApprovedActivity.class);
                                intent.putExtra("amount", NFCPayment.payment_approved_object.optString("approved_amount"));
                                intent.putExtra("invoiceno", row.getInvoice_no());
                                intent.putExtra("current_date", row.getDate());
                                intent.putExtra("current_time", row.getTime());
                                activity.startActivity(intent);
                            }
                        }
                    }, delayMillis);

                }
            });
        } else if (viewHolder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            // A loading row only switches its progress bar to indeterminate mode.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts loading entries too, since they are null entries in the same list.
        return list_currentBacth.size();
    }

    /**
     * Position 0 always starts a new day. A null row above (a loading entry) or one with no day
     * also counts as a new day. For example, days "Today" then "today" give true, so the second
     * row hides its header.
     */
    private boolean isSameDayAsPrevious(int position) {
        if (position == 0) {
            return false;
        }
        CurrentBatchPojo previous = list_currentBacth.get(position - 1);
        return previous != null && previous.getDay_txn() != null
                && previous.getDay_txn().equalsIgnoreCase(list_currentBacth.get(position).getDay_txn());
    }

    /**
     * Call this once newly loaded rows are in the list, so the scroll listener can request the
     * next page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Caches the views of one transaction row, including the day header and the row body whose
     * visibility onBindViewHolder switches.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relative_main_layout, day_header, custom_held_row;
        public TextView textView_amount, textView_day, textView_rrn, textView_time, textView_card_type, textView55;
        public TextView txtDate, txtAmount, txtCardtype,txtTime;
        public ImageView imgViewIcon;

        public CurrentViewHolder(View view) {
            super(view);
            relative_main_layout = (RelativeLayout) view.findViewById(R.id.relative_main_layout);
            day_header = (RelativeLayout) view.findViewById(R.id.day_header);
            custom_held_row = (RelativeLayout) view.findViewById(R.id.custom_held_row);
            textView_amount = (TextView) view.findViewById(R.id.textView_amount);
            textView_day = (TextView) view.findViewById(R.id.textView_day);
            textView_rrn = (TextView) view.findViewById(R.id.textView_rrn);
            textView_time = (TextView) view.findViewById(R.id.textView_time);
            textView_card_type = (TextView) view.findViewById(R.id.textView_card_type);
            textView55 = (TextView) view.findViewById(R.id.textView55);
        }
    }

    /**
     * Holds the progress bar of the loading footer row.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }


}
