/*
 * Displays terminal IDs and their sound box serials as a checkable list, and lets the user filter
 * it by TID number. The adapter shows the list handed to its constructor and keeps a separate copy
 * of the full set, so fliter rebuilds the displayed list from that copy each time. A row counts as
 * mapped when its serial is neither empty nor the text "null". Mapped rows always render checked,
 * and unmapped rows render checked only if they were the last one tapped checked. Checkbox taps
 * report the position and "true" or "false" to the registered ItemClickListener, except that
 * unchecking a mapped row of one of three listed asset types is reverted and not reported.
 */
package com.garvirex.mobqrpos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.TidSoundbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyQrTIDAdapter extends RecyclerView.Adapter<MyQrTIDAdapter.ViewHolder> {
    private List<String> mData;
    private List<String> mData2;
    private LayoutInflater mInflater;
    private MyQrTIDAdapter.ItemClickListener mClickListener;
    public int flag = 0;
    /**
     * Position of the unmapped row the user last checked, or -1 for none; it indexes the list as
     * currently displayed.
     */
    private int lastSelectedPosition = -1;
    private List<TidSoundbox> tidsoundbox_list;
    /**
     * Full set captured at construction; fliter filters from this copy because it empties the
     * displayed list first.
     */
    private ArrayList<TidSoundbox> curBatchItems;

    // data is passed into the constructor
    public MyQrTIDAdapter(Context context, List<TidSoundbox> tidsoundbox_arraylist) {
        // Kept by reference, not copied: fliter clears and refills this same list, so the caller's
        // list changes with the filter.
        this.tidsoundbox_list = tidsoundbox_arraylist;
        curBatchItems = new ArrayList<TidSoundbox>();
        curBatchItems.addAll(tidsoundbox_arraylist);
        this.mInflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public MyQrTIDAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tid_soundbox_item_list, parent, false);
        return new MyQrTIDAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(MyQrTIDAdapter.ViewHolder holder, int position) {
        TidSoundbox tidSoundbox = tidsoundbox_list.get(position);
        holder.myTextViewtid.setText("TID " + tidSoundbox.gettidno());
        holder.myTextViewsoundbox.setText(tidSoundbox.getSoundboxsno());
        holder.textView_tidname.setText(tidSoundbox.gettidname());


        // Mapped rows show checked regardless of taps; e.g. with lastSelectedPosition 2, unmapped
        // row 2 shows checked and unmapped row 3 shows unchecked.
        if (tidSoundbox.getSoundboxsno().equals("null") || tidSoundbox.getSoundboxsno().equals("")) {
            if (lastSelectedPosition == position) {
                holder.selectionState.setChecked(true);

            } else {
                holder.selectionState.setChecked(false);


            }
        } else {
            holder.selectionState.setChecked(true);

        }

    }




    // total number of rows
    @Override
    public int getItemCount() {
        return tidsoundbox_list.size();



    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView myTextViewtid, myTextViewsoundbox, textView_tidname;
        public CheckBox selectionState;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextViewtid = itemView.findViewById(R.id.textview_tidno);
            myTextViewsoundbox = itemView.findViewById(R.id.textView_soundboxno);
            textView_tidname=itemView.findViewById(R.id.textview_tidname);
            selectionState=itemView.findViewById(R.id.radio);

            selectionState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded for a checked tap so a rebind keeps the tapped unmapped row
                    // checked; cleared when the tap unchecks.
                    lastSelectedPosition=selectionState.isChecked() ? getAdapterPosition() : -1;
                    // The CheckBox has already toggled when this runs, so isChecked is the state
                    // after the tap.
                    if(selectionState.isChecked()){
                        if (mClickListener != null) mClickListener.onItemClick(itemView, getAdapterPosition(),"true");
                    }else{
                        String soundbox = tidsoundbox_list.get(getAdapterPosition()).getSoundboxsno();
                        String asset_type = tidsoundbox_list.get(getAdapterPosition()).getasset_type();


                        // mapped sound box devices cannot be unchecked
                        if((asset_type.equals("Static Sound Box KD58") || asset_type.equals("MDP810 WD") || asset_type.equals("MDP810")) &&!soundbox.equals("") &&!soundbox.equals("null")){
                            // Re-checks the box and skips the listener, so unchecking a mapped
                            // device of these types never reaches the caller; lastSelectedPosition
                            // was already set to -1 above.
                            selectionState.setChecked(true);
                        }else{
                            if (mClickListener != null) mClickListener.onItemClick(itemView, getAdapterPosition(),"false");
                        }
                    }




                }
            });
        }
        @Override
        public void onClick(View v) {
            if (mClickListener != null) mClickListener.onItemClick(v, getAdapterPosition(),"true");

        }




    }

    // convenience method for getting the TID number at click position
    public String getItem(int id) {
        // The position refers to the filtered list, so the TID returned matches the row as
        // displayed.
        return tidsoundbox_list.get(id).gettidno();
    }

    // allows clicks events to be caught
    public void setClickListener(MyQrTIDAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, String isChecked);
    }

    public void fliter(String charText) {
        // Lower-cased with the default locale and matched as a substring of the lower-cased TID
        // number; e.g. "12" keeps TIDs "0012" and "1203" but not "0021".
        charText = charText.toLowerCase(Locale.getDefault());
        tidsoundbox_list.clear();
        // An empty query restores every item from the copy.
        if (charText.length() == 0) {
            tidsoundbox_list.addAll(curBatchItems);
        } else {
            for (TidSoundbox WP : curBatchItems) {
                if (WP.gettidno().toLowerCase(Locale.getDefault()).contains(charText)) {
                    tidsoundbox_list.add(WP);
                }
            }
        }
        // Refreshes all rows, because filtering can move any item to a different position.
        notifyDataSetChanged();
    }



}
