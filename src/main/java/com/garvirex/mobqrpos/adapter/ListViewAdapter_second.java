/*
 * Binds terminal rows into a RecyclerView, each showing name with asset type and TID, with a
 * header carrying MID and DBA on the first row of each run of equal MIDs. Rows can be narrowed by
 * TID text. onBindViewHolder binds rows only while scrolling forward. It uses lastItemPosition and
 * vv as progress markers, and fliter resets both. Each ViewHolder attaches its own click listener,
 * which stores the tapped row's fields in static MrlConstantField fields and then opens the next
 * screen or closes the current one.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.BrandEmilOptionsActivity;
import com.garvirex.mobqrpos.activity.CurrentBatchActivity;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter_second extends RecyclerView.Adapter<ListViewAdapter_second.ViewHolder> {

    /**
     * The caller's list object. fliter clears and refills it in place from curBatchItems.
     */
    private List<TidPojo> items;
    private LayoutInflater mInflater;
    public Activity activity;
    private ArrayList<TidPojo> curBatchItems;
    public String v_mid="0";
    public Context context;
    private List<String> mData;
    private List<String> mData2;
    private ItemClickListener mClickListener;
    /**
     * vv becomes the row count once the last row is bound; after that no row is bound again until
     * the count changes or the list is refiltered.
     */
    public int vv = 0;
    /**
     * Adapter position of the last holder passed to onBindViewHolder, whether bound or skipped. It
     * starts at -1 so position 0 passes the forward-only check.
     */
    public int lastItemPosition = -1;
    // data is passed into the constructor
    public ListViewAdapter_second(Context context, List<TidPojo> itemss, Activity activity, Typeface face) {
        this.activity=activity;
        this.context=context;
        this.items=itemss;
        curBatchItems = new ArrayList<>();
        // Snapshot used by fliter; only rows present here can be restored or matched later.
        curBatchItems.addAll(items);
        this.mInflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while leaving the actual attachment to the RecyclerView.
        View view = mInflater.inflate(R.layout.layout_tid_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds only on forward scrolling, inside the list and before the last row has been bound.
        // Refiltering resets vv, so a list of the same size as before is bound again.
        if(position > lastItemPosition && position < items.size() && vv != items.size()) {
            // Position 0 always gets a header. A later row gets one when its MID differs from the
            // row above, so MIDs A, A, B give headers on rows 0 and 2.
            if (position == 0 || !items.get(position).getMid().equals(items.get(position - 1).getMid())) {
                // Rows show "name - assettype". MID and DBA are set only on header rows; other
                // rows hide the header and leave those views untouched.
                holder.name.setText(items.get(position).getName() + " - " + items.get(position).getAssettype());
                holder.tid.setText(items.get(position).getTid());
                holder.mid.setText(items.get(position).getMid());
                holder.dba.setText(items.get(position).getDba());
                holder.header.setVisibility(View.VISIBLE);
                v_mid = items.get(position).getMid();
            } else {
                holder.header.setVisibility(View.GONE);
                holder.name.setText(items.get(position).getName() + " - " + items.get(position).getAssettype());
                holder.tid.setText(items.get(position).getTid());
            }
            // Trace for three rows: binds at 0, 1 and 2 raise lastItemPosition to 2 and set vv to
            // 3. After that every bind fails the check until fliter resets both markers.
            if (position == items.size() - 1) {
                vv = items.size();
            }
        }

        // This is recorded even when the bind was skipped, so scrolling back to a lower position
        // does not rebind it. Since each position has its own view type, a holder is reused only
        // at its own position and keeps that row's earlier text.
        lastItemPosition = holder.getAdapterPosition();

    }
    // total number of rows
    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getItem(int id) {
        return mData.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position){
        return position;
    }

    /**
     * Resetting the markers first lets the refilled rows pass the bind check from position 0. The
     * match is a case-insensitive substring test on the TID, so "ab" keeps "x1AB2", and an empty
     * query restores the whole snapshot.
     */
    public void fliter(String charText){
        // Resets the forward-only tracker and vv so the filtered rows are bound from the top;
        // v_mid is not reset.
        lastItemPosition = -1;
        vv = 0;
        final String str = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if(str.length() == 0){
            items.addAll(curBatchItems);

        }else{
            for(TidPojo data : curBatchItems){
                if(data.getTid().toLowerCase(Locale.getDefault()).contains(str)){
                    items.add(data);
                }
            }
        }

        // After this call, RecyclerView rebinds the rows it lays out, and the reset markers let
        // them through the forward-only check.
        ListViewAdapter_second.this.notifyDataSetChanged();

    }
    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name,tid,mid,dba;
        public RelativeLayout header;

        public ViewHolder(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.name);
            tid=(TextView)itemView.findViewById(R.id.tid);
            header=(RelativeLayout)itemView.findViewById(R.id.header);
            mid=(TextView)itemView.findViewById(R.id.textView_mid);
            dba=(TextView)itemView.findViewById(R.id.textView_dbaname);
            // The listener is set once per holder and reads getAdapterPosition at tap time, so it
            // follows whichever row the holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MrlConstantField.selectTid = items.get(getAdapterPosition()).getTid();
                    MrlConstantField.selectMid = items.get(getAdapterPosition()).getMid();

                    // A new screen opens only when the status is "login", in any case. Otherwise
                    // the tap closes the hosting activity once TID and MID are stored.
                    if (MrlConstantField.show_tid_staus.equalsIgnoreCase("login")) {
                        if (MrlConstantField.landing_Page.equalsIgnoreCase("INSIGHT")) {
                            final Intent intent = new Intent(activity, BrandEmilOptionsActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                        } else {
                            // Communication code, asset type and aggregator are stored only on
                            // this path, before the current-batch screen starts. The INSIGHT path
                            // leaves their earlier values in place.
                            MrlConstantField.communicationcode = items.get(getAdapterPosition()).getCommunicationcode();
                            MrlConstantField.assettype = items.get(getAdapterPosition()).getAssettype();
                            MrlConstantField.rrb_aggrigator = items.get(getAdapterPosition()).getrrb_aggrigator();

                            // After the screen is started, the context is cast to Activity and
                            // finished, which closes the list screen.
                            final Intent intent = new Intent(activity, CurrentBatchActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            ((Activity) context).finish();
                        }

                    }else{
                        activity.finish();
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(),"true");
        }

    }

    // callback for row click events
    public interface ItemClickListener {
        /**
         * Receives the row view, its adapter position and a flag string; this adapter's onClick
         * passes "true" as the flag.
         */
        void onItemClick(View view, int position, String check_flag);
    }

}
