/*
 * Lists settlement records in a RecyclerView, drawing each SettlementPojo as a row and each null
 * entry as a loading row. Binding shows a day header only on the first row of each day and fills
 * in amount, time, settlement amount, paid date, RRN and card text. It adds GST and MDR lines when
 * MrlConstantField.userflag is "WL". A marker view, textView55, follows MrlConstantField.in_pos
 * and Settlement_Statement_Activity.layout_visible. The row list can be swapped with setData or
 * refilled in place by filterAmountRange, which then refreshes through
 * SettlementFragment.mAdapter. setLoaded clears the isLoading flag; the constructor attaches no
 * scroll listener.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.Settlement_Statement_Activity;
import com.garvirex.mobqrpos.fragment.SettlementFragment;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.SettlementPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater = null;
    private String title;
    public RecyclerView recyclerView;
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    // Sets the listener notified when more items should be loaded.
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    private Activity activity;
    private List<SettlementPojo> list_currentBacth;
    public ArcMenu menu;

    /**
     * The activity is kept for the holders, which load a font from its assets; the menu and
     * RecyclerView are stored as public fields.
     */
    public SettlementAdapter(Activity activity, List<SettlementPojo> list_currentBacth, String title, RecyclerView recyclerView, ArcMenu menu) {
        this.activity = activity;
        this.list_currentBacth = list_currentBacth;
        this.title = title;
        this.recyclerView = recyclerView;
        this.menu = menu;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    @Override
    public int getItemViewType(int position) {
        // A null list entry stands for the loading footer; every other entry is a settlement row.
        return list_currentBacth.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.settlement_list_row, viewGroup, false);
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
            CurrentViewHolder holder = (CurrentViewHolder) viewHolder;
            // Shows the day header only for the first row of each day in the list, comparing days
            // ignoring case.
            if (isDaySeenBefore(i)) {
                // A later row of an already-headed day hides the header but still fills every row
                // field, since the holder may be a recycled one.
                holder.day_header.setVisibility(View.GONE);
                holder.custom_held_row.setVisibility(View.VISIBLE);
                holder.textView_amount.setText(list_currentBacth.get(i).getAmount());
                holder.textView_time.setText(list_currentBacth.get(i).getTime());
                holder.textView_settlement_amount.setText(list_currentBacth.get(i).getSettlement_amount());
                // Labels are added in code: the paid date reads "PAID " plus the date and the RRN
                // reads "RRN " plus the number.
                holder.textView_settlement_paid_date.setText("PAID " + list_currentBacth.get(i).getPaid_date());
                holder.textView_rrn.setText("RRN " + list_currentBacth.get(i).getRrn());
                // Card text joins the card number, type and card: card_no "1234", type "debit" and
                // card "visa" give "**1234 DEBIT VISA". Type and card must not be null, as
                // toUpperCase is called on them.
                holder.textView_card_type.setText("**" + list_currentBacth.get(i).getCard_no() + " " + list_currentBacth.get(i).getCard_no_type().toUpperCase() + " " + list_currentBacth.get(i).getCard().toUpperCase());
                // textView55 is hidden for positions in MrlConstantField.in_pos, made invisible
                // (still taking space) while Settlement_Statement_Activity.layout_visible is true,
                // and shown otherwise. Every branch sets it, so a recycled holder keeps no old
                // visibility.
                if (com.garvirex.mobqrpos.util.MrlConstantField.in_pos.contains(i)) {
                    holder.textView55.setVisibility(View.GONE);
                } else if (Settlement_Statement_Activity.layout_visible) {
                    holder.textView55.setVisibility(View.INVISIBLE);
                } else {
                    holder.textView55.setVisibility(View.VISIBLE);
                }
            } else {
                holder.custom_held_row.setVisibility(View.VISIBLE);
                holder.day_header.setVisibility(View.VISIBLE);
                // A day matching "Yesterday" in any case is shown as "Yesterday"; other day text
                // is shown as stored. getDay must not be null here.
                if (list_currentBacth.get(i).getDay().equalsIgnoreCase("Yesterday")) {
                    holder.textView_day.setText("Yesterday");
                } else {
                    holder.textView_day.setText(list_currentBacth.get(i).getDay());
                }
                // The first row of a day ignores MrlConstantField.in_pos and only follows
                // layout_visible.
                if (Settlement_Statement_Activity.layout_visible) {
                    holder.textView55.setVisibility(View.INVISIBLE);
                } else {
                    holder.textView55.setVisibility(View.VISIBLE);
                }
                holder.textView_amount.setText(list_currentBacth.get(i).getAmount());
                holder.textView_time.setText(list_currentBacth.get(i).getTime());
                holder.textView_settlement_amount.setText(list_currentBacth.get(i).getSettlement_amount());
                holder.textView_settlement_paid_date.setText("PAID " + list_currentBacth.get(i).getPaid_date());
                holder.textView_rrn.setText("RRN " + list_currentBacth.get(i).getRrn());
                holder.textView_card_type.setText("**" + list_currentBacth.get(i).getCard_no() + " " + list_currentBacth.get(i).getCard_no_type().toUpperCase() + " " + list_currentBacth.get(i).getCard().toUpperCase());
            }

            // GST and MDR are shown only when userflag equals "WL" ignoring case; otherwise both
            // are removed from layout. userflag must be non-null.
            if (MrlConstantField.userflag.equalsIgnoreCase("WL")) {
                holder.textView_gsto.setText("GST " + list_currentBacth.get(i).getGst());
                holder.textView_mdr.setText("MDR " + list_currentBacth.get(i).getMdr_amount());
                holder.textView_gsto.setVisibility(View.VISIBLE);
                holder.textView_mdr.setVisibility(View.VISIBLE);
            } else {
                holder.textView_gsto.setVisibility(View.GONE);
                holder.textView_mdr.setVisibility(View.GONE);
            }


            holder.relative_main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else if (viewHolder instanceof LoadingViewHolder) {
            // A loading row only switches its progress bar to indeterminate mode.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Scans every earlier row, not only the one above, so a day that reappears later still gets no
     * header: days "Today", "Yesterday", "today" give true at position 2. Null rows are skipped,
     * but the current row's day must not be null. Each call walks up to position rows.
     */
    private boolean isDaySeenBefore(int position) {
        String day = list_currentBacth.get(position).getDay();
        for (int j = position - 1; j >= 0; j--) {
            SettlementPojo previous = list_currentBacth.get(j);
            if (previous != null && day.equalsIgnoreCase(previous.getDay())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the list reference without notifying, so the caller must call a notify method
     * afterwards; later filterAmountRange calls change this new list in place.
     */
    public void setData(List<SettlementPojo> settlementPojoList) {
        list_currentBacth = settlementPojoList;
    }

    @Override
    public int getItemCount() {
        return list_currentBacth.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Clears and refills the adapter's current list object in place, so the list the caller handed
     * over changes too. The argument must be a different list, since clear runs first. The refresh
     * goes through the static SettlementFragment.mAdapter, which redraws this adapter only when
     * that field refers to it.
     */
    public void filterAmountRange(List<SettlementPojo> list_ampountRange) {
        list_currentBacth.clear();
        list_currentBacth.addAll(list_ampountRange);
        SettlementFragment.mAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the views of one settlement row, including the day header and the GST and MDR lines.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_amount, textView_day, textView_rrn, textView_time,
                textView_settlement, textView_card_type, textView55,
                textView_mdr, textView_gsto,textView_settlement_amount,textView_settlement_paid_date;
        public RelativeLayout relative_main_layout, day_header, custom_held_row, no_record_row;

        public CurrentViewHolder(View view) {
            super(view);
            relative_main_layout = (RelativeLayout) view.findViewById(R.id.relative_main_layout);
            day_header = (RelativeLayout) view.findViewById(R.id.day_header);
            custom_held_row = (RelativeLayout) view.findViewById(R.id.custom_held_row);
            no_record_row = (RelativeLayout) view.findViewById(R.id.no_record_row);

            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
            textView_amount = (TextView) view.findViewById(R.id.textView_amount);
            textView_settlement_amount = (TextView) view.findViewById(R.id.textView_settlement_amount);
            // The paid date is shown in the view whose id is textView_card_type_no.
            textView_settlement_paid_date = (TextView) view.findViewById(R.id.textView_card_type_no);

            textView_settlement = (TextView) view.findViewById(R.id.textView_settlement);
            textView_day = (TextView) view.findViewById(R.id.textView_day);
            textView_rrn = (TextView) view.findViewById(R.id.textView_rrn);
            textView_time = (TextView) view.findViewById(R.id.textView_time);
            textView_card_type = (TextView) view.findViewById(R.id.textView_card_type);
            textView55 = (TextView) view.findViewById(R.id.textView55);
            textView_mdr = (TextView) view.findViewById(R.id.textView_mdr);
            textView_gsto = (TextView) view.findViewById(R.id.textView_gsto);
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
