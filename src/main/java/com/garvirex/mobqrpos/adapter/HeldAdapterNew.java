/*
 * Shows held transactions in a RecyclerView, grouped under day headers and paged by infinite
 * scroll. A null entry in the list is drawn as a loading spinner row, and any other entry is drawn
 * as a transaction row. The constructor adds a scroll listener that calls the OnLoadMoreListener
 * once the user nears the end, then blocks further calls until setLoaded is called. While binding,
 * the adapter records the first position of each day label in list_compare and int_position, so
 * later rows of that day hide their header. Tapping a row opens HeldTransactionDetails with the
 * entry's fields as extras.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.HeldTransactionDetails;
import com.garvirex.mobqrpos.activity.HeldTxnActivity;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeldAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both values are refreshed from the layout manager on every scroll callback and are read only
     * inside that callback.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Becomes true as soon as a load-more is triggered and stays true until setLoaded is called,
     * so one approach to the end fires the listener only once.
     */
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Activity activity;
    private String title;
    /**
     * Backing list shared with the caller; null elements stand for loading rows.
     */
    private List<CurrentBatchPojo> list_currentBacth;
    private LayoutInflater inflater=null;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Load-more fires when the last visible position plus this margin reaches the item count, e.g.
     * 25 items and last visible 15 gives 25 <= 25, so it fires ten rows before the end.
     */
    private int visibleThreshold = 10;
    public Typeface face;
    public static TextView textView;
    /**
     * Day labels that have already been given a header, in the order they were first bound; this
     * adapter only adds to it.
     */
    public List<String> list_compare;
    /**
     * Adapter positions where each day in list_compare first got its header, in the same order, so
     * a rebind at that position can show the header again.
     */
    public List<Integer> int_position;
    public ArcMenu menu;
    public RecyclerView recyclerView;
    private ArrayList<HashMap<String, String>> data;
    /**
     * The RecyclerView must already have a LinearLayoutManager. Another manager type makes the
     * cast below throw, and a null manager makes the first scroll callback throw.
     */
    public HeldAdapterNew(Activity activity,List<CurrentBatchPojo> list_currentBatch, String title,RecyclerView recyclerView,Typeface face)
    {
        this.activity = activity;
        this.face=face;
        this.list_currentBacth = list_currentBatch;
        this.title=title;
        this.recyclerView=recyclerView;
        this.list_compare=new ArrayList<>();
        this.int_position=new ArrayList<>();
        this.menu=menu;
        inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The manager is read once here, so replacing it on the RecyclerView later leaves the
        // listener querying the old one.
        final LinearLayoutManager linearLayoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The isLoading check means that scrolling further while a page is pending does
                // not trigger it again.
                if (!isLoading&& totalItemCount <= ( lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when no listener is registered, so setLoaded is still
                    // needed before a later listener can be called.
                    isLoading = true;
                }
            }
        });
    }
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }
    /**
     * Only swaps the list reference; the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setData(List<CurrentBatchPojo> list_data) {
        this.list_currentBacth = list_data;
    }
    @Override
    public int getItemViewType(int position) {
        // A null element selects the spinner layout, and any other element selects a transaction
        // row.
        return list_currentBacth.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }
    /**
     * Holds the views of one transaction row: the day header block, the row body, and textView55,
     * which acts as a separator that binding shows or hides.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_amount;
        public TextView textView_rrn;
        public TextView textView_time;
        public TextView textView_card_type;
        public RelativeLayout relative_main_layout;
        public TextView textView_day;
        public RelativeLayout day_header,custom_held_row;

        public TextView textView55;

        public CurrentViewHolder(View vi) {
            super(vi);
            relative_main_layout=(RelativeLayout)vi.findViewById(R.id.relative_main_layout);
            day_header=(RelativeLayout)vi.findViewById(R.id.day_header);
            custom_held_row=(RelativeLayout)vi.findViewById(R.id.custom_held_row);
            textView_amount = (TextView) vi.findViewById(R.id.textView_amount);
            textView_day = (TextView) vi.findViewById(R.id.textView_day);
            textView_rrn = (TextView) vi.findViewById(R.id.textView_rrn);
            textView_time = (TextView) vi.findViewById(R.id.textView_time);
            textView_card_type = (TextView) vi.findViewById(R.id.textView_card_type);
            textView55 = (TextView) vi.findViewById(R.id.textView55);
        }
    }
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_current_held_list, parent, false);
            return new CurrentViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a view type other than the two returned by getItemViewType.
        return null;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof CurrentViewHolder) {
            CurrentViewHolder holder=(CurrentViewHolder) holder1;
            try {
                // The recorded days are flattened into one string, such as "[Mon, Tue]", and later
                // labels are searched in it as lowercase substrings, not compared as list
                // elements.
                String compare = list_compare.toString();
                // The first row always carries a header, whatever has been recorded.
                if (position == 0) {
                    holder.custom_held_row.setVisibility(View.VISIBLE);
                    holder.day_header.setVisibility(View.VISIBLE);
                    holder.textView_day.setText(list_currentBacth.get(position).getDay_txn());
                    holder.textView_amount.setText("₹" + list_currentBacth.get(position).getAmount());
                    holder.textView_time.setText(list_currentBacth.get(position).getTime());
                    holder.textView_rrn.setText(list_currentBacth.get(position).getRrn());
                    // A VOID entry is shown as a fixed-size badge, 120 by 40 pixels, centred, with
                    // white text on the primary colour and no card number.
                    if (list_currentBacth.get(position).getCardtype().equalsIgnoreCase("VOID")) {
                        holder.textView_card_type.setWidth(120);
                        holder.textView_card_type.setHeight(40);
                        holder.textView_card_type.setGravity(Gravity.CENTER);
                        holder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        holder.textView_card_type.setTextColor(ContextCompat.getColor(activity, R.color.whitecolor));
                        holder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                    } else {
                        holder.textView_card_type.setTextColor(ContextCompat.getColor(activity, R.color.small_text));
                        holder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.whitecolor));
                        // Card type in upper case followed by the card number, so type "visa" with
                        // number "XX1234" shows "VISA XX1234".
                        holder.textView_card_type.setText(list_currentBacth.get(position).getCardtype().toUpperCase() + " " + list_currentBacth.get(position).getCardnumber());
                        // Resets the size to wrap content, because a recycled holder may still
                        // carry the fixed VOID badge size from an earlier bind.
                        ViewGroup.LayoutParams params = holder.textView_card_type.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.textView_card_type.setLayoutParams(params);
                    }
                    holder.textView55.setVisibility(View.VISIBLE);
                    // The day is recorded only if it isn't already found in the snapshot, so a
                    // rebind of position 0 doesn't add it twice.
                    if ((compare.toLowerCase()).indexOf(list_currentBacth.get(position).getDay_txn().toLowerCase()) == -1) {
                        list_compare.add(list_currentBacth.get(position).getDay_txn());
                        int_position.add(position);
                    }
                    // Positions listed in HeldTxnActivity.remove_top_border get no separator.
                    if (HeldTxnActivity.remove_top_border.contains(position)) {
                        holder.textView55.setVisibility(View.GONE);
                    }
                    // The last row never shows a separator.
                    if (list_currentBacth.size() - 1 == position) {
                        holder.textView55.setVisibility(View.GONE);
                    }
                } else {
                    // Example with days A, A, B: position 0 records A at 0; position 1 finds A, so
                    // its header is hidden; position 2 doesn't find B and goes to the else branch.
                    if ((compare.toLowerCase()).indexOf(list_currentBacth.get(position).getDay_txn().toLowerCase()) != -1) {
                        holder.day_header.setVisibility(View.GONE);
                        holder.custom_held_row.setVisibility(View.VISIBLE);
                        holder.textView_amount.setText("₹" + list_currentBacth.get(position).getAmount());
                        holder.textView_time.setText(list_currentBacth.get(position).getTime());
                        holder.textView_rrn.setText(list_currentBacth.get(position).getRrn());
                        if (list_currentBacth.get(position).getCardtype().equalsIgnoreCase("VOID")) {
                            holder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                            holder.textView_card_type.setWidth(120);
                            holder.textView_card_type.setHeight(35);
                            holder.textView_card_type.setGravity(Gravity.CENTER);
                            holder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            holder.textView_card_type.setTextColor(ContextCompat.getColor(activity, R.color.whitecolor));
                        } else {
                            holder.textView_card_type.setText(list_currentBacth.get(position).getCardtype().toUpperCase() + " " + list_currentBacth.get(position).getCardnumber());
                            ViewGroup.LayoutParams params = holder.textView_card_type.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.textView_card_type.setLayoutParams(params);
                            holder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.whitecolor));
                            holder.textView_card_type.setTextColor(ContextCompat.getColor(activity, R.color.small_text));
                        }
                        holder.textView55.setVisibility(View.VISIBLE);
                        // After scrolling back, a day's first row finds its own label in the
                        // snapshot, so this check restores its header. Without it, the header
                        // would disappear on rebind.
                        if (int_position.contains(position)) {
                            holder.day_header.setVisibility(View.VISIBLE);
                            holder.textView_day.setText(list_currentBacth.get(position).getDay_txn());
                            holder.textView55.setVisibility(View.VISIBLE);
                        }
                        if (HeldTxnActivity.remove_top_border.contains(position)) {
                            holder.textView55.setVisibility(View.GONE);
                        }
                        if (list_currentBacth.size() - 1 == position) {
                            holder.textView55.setVisibility(View.GONE);
                        }
                    } else {
                        // A day not yet seen: this row opens a new group and shows the header with
                        // the day label.
                        holder.custom_held_row.setVisibility(View.VISIBLE);
                        holder.day_header.setVisibility(View.VISIBLE);
                        holder.textView_day.setText(list_currentBacth.get(position).getDay_txn());
                        holder.textView_amount.setText("₹" + list_currentBacth.get(position).getAmount());
                        holder.textView_time.setText(list_currentBacth.get(position).getTime());
                        holder.textView_rrn.setText(list_currentBacth.get(position).getRrn());
                        if (list_currentBacth.get(position).getCardtype().equalsIgnoreCase("VOID")) {
                            holder.textView_card_type.setWidth(120);
                            holder.textView_card_type.setHeight(40);
                            holder.textView_card_type.setGravity(Gravity.CENTER);
                            holder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            holder.textView_card_type.setTextColor(ContextCompat.getColor(activity, R.color.whitecolor));
                            holder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                        } else {
                            holder.textView_card_type.setTextColor(ContextCompat.getColor(activity, R.color.small_text));
                            holder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.whitecolor));
                            holder.textView_card_type.setText(list_currentBacth.get(position).getCardtype().toUpperCase() + " " + list_currentBacth.get(position).getCardnumber());
                            ViewGroup.LayoutParams params = holder.textView_card_type.getLayoutParams();
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.textView_card_type.setLayoutParams(params);
                        }
                        holder.textView55.setVisibility(View.VISIBLE);
                        // Records the new day and its position, e.g. B at 2, so later B rows hide
                        // their header and position 2 keeps it.
                        if ((compare.toLowerCase()).indexOf(list_currentBacth.get(position).getDay_txn().toLowerCase()) == -1) {
                            list_compare.add(list_currentBacth.get(position).getDay_txn());
                            int_position.add(position);
                        }
                        if (HeldTxnActivity.remove_top_border.contains(position)) {
                            holder.textView55.setVisibility(View.GONE);
                        }
                        if (list_currentBacth.size() - 1 == position) {
                            holder.textView55.setVisibility(View.GONE);
                        }
                    }
                }
            }
            catch (Exception e){
            }
            // The listener captures the position at bind time and reads the list when clicked, so
            // it uses whatever element is at that index at the moment of the click.
            holder.relative_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // HeldTransactionDetails receives the entry's fields under these string keys,
                    // which the details screen must read by the same names.
                    Intent intentd = new Intent(activity, HeldTransactionDetails.class);
                    intentd.putExtra("date", list_currentBacth.get(position).getDate());
                    intentd.putExtra("time", list_currentBacth.get(position).getTime());
                    intentd.putExtra("amount", list_currentBacth.get(position).getAmount());
                    intentd.putExtra("rrn", list_currentBacth.get(position).getRrn());
                    intentd.putExtra("card", list_currentBacth.get(position).getCardtype().toString());
                    intentd.putExtra("cardnumber", list_currentBacth.get(position).getCardnumber());
                    intentd.putExtra("response_code", list_currentBacth.get(position).getTxn_Msg_code());
                    intentd.putExtra("response_messge", list_currentBacth.get(position).getTxn_Msg());
                    intentd.putExtra("stDocsPending",list_currentBacth.get(position).getStDocsPending());
                    intentd.putExtra("held_id",list_currentBacth.get(position).getHeld_id());
                    intentd.putExtra("held_on_date",list_currentBacth.get(position).getHeld_on_date());
                    intentd.putExtra("modification_date",list_currentBacth.get(position).getModification_date());
                    intentd.putExtra("stStatus",list_currentBacth.get(position).getStatus());
                    activity.startActivity(intentd);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }else if(holder1 instanceof LoadingViewHolder){
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder1;
            // A loading row only shows an indeterminate spinner; it has no data to bind.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows nothing.
        return list_currentBacth == null ? 0 : list_currentBacth.size();
    }
    /**
     * The owner calls this after appending a page, which re-enables the scroll trigger.
     */
    public void setLoaded() {
        isLoading = false;
    }
}
