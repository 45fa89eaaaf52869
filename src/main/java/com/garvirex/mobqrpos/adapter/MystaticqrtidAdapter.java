/*
 * Shows static QR terminal IDs, one per row, and opens ShowQRCode for the tapped TID. Each row
 * binds only the TID text from the list passed to the constructor, which is kept by reference.
 * Taps go to the listener installed on the row in the ViewHolder constructor. It looks the TID up
 * in the list by adapter position and passes it as the forwarded_tid extra.
 */
package com.garvirex.mobqrpos.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.ShowQRCode;
import com.garvirex.mobqrpos.pojo.Mystaticqrtidpojo;

import java.util.List;

public class MystaticqrtidAdapter extends RecyclerView.Adapter<MystaticqrtidAdapter.ViewHolder> {
    private List<String> mData;
    private List<String> mData2;
    private LayoutInflater mInflater;
    private MystaticqrtidAdapter.ItemClickListener mClickListener;
    public int flag =0;
    private int lastSelectedPosition = -1;
    private List<Mystaticqrtidpojo> qrstatictid_list;

    // data is passed into the constructor
    public MystaticqrtidAdapter(Context context,List<Mystaticqrtidpojo> mystaticqrtid_arraylist) {
        // Held by reference, so later changes to the caller's list appear only after the caller
        // notifies this adapter.
        this.qrstatictid_list = mystaticqrtid_arraylist;
        this.mInflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public MystaticqrtidAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_statictid_item_list, parent, false);
        return new MystaticqrtidAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(MystaticqrtidAdapter.ViewHolder holder, int position) {
        Mystaticqrtidpojo mystaticqrtidpojo = qrstatictid_list.get(position);
        holder.myTextViewtid.setText(mystaticqrtidpojo.gettidno_s());

    }


    // total number of rows
    @Override
    public int getItemCount() {
        return qrstatictid_list.size();
    }// stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView myTextViewtid;
        public ViewHolder(View itemView) {
            super(itemView);
            myTextViewtid = itemView.findViewById(R.id.textview_tidno);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The TID is looked up by adapter position at tap time rather than captured at
                    // bind, so it follows the row if items move.
                    String tidno =qrstatictid_list.get(getAdapterPosition()).gettidno_s();
                    Intent intent = new Intent(v.getContext(), ShowQRCode.class);
                    intent.putExtra("forwarded_tid", tidno);
                    v.getContext().startActivity(intent);
                }
            });
















        }
        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }




    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(MystaticqrtidAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * Unlike the other adapters' callbacks, this one carries no checked-state string.
         */
        void onItemClick(View view, int position);
    }



}
