/*
 * Lists ID strings as rows with a checkbox each, and keeps the checked ones in the static string
 * tidno as a comma-separated list. Checking a box appends the row's ID plus a comma, unchecking
 * removes that text, and building a new adapter clears the string. getItemViewType returns the
 * position, so RecyclerView gives every row its own view type and never rebinds one row's holder,
 * with its checkbox state, to another row.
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

import java.util.ArrayList;

public class RequestPaperQrAdapter extends RecyclerView.Adapter<RequestPaperQrAdapter.ViewHolder> {

    /**
     * Shared by all instances and read through the class; the constructor resets it to empty.
     */
    public static String tidno="";
    private ArrayList<String> mData;
    public int count=0;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public RequestPaperQrAdapter(Context context, ArrayList<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.tidno="";

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_requestpaperroll_adapter, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       String  tid= mData.get(position);
        holder.tid.setText(tid);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Item IDs are the positions themselves.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public int getItemViewType(int position)
    {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView remove, tid,add,textcount;
       public CheckBox check;


        public ViewHolder(View itemView) {
            super(itemView);

            tid = (TextView) itemView.findViewById(R.id.tid);
            check=(CheckBox)itemView.findViewById(R.id.checkbox_paperqr);
            // Keeps the comma-separated list of checked TIDs in tidno.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(check.isChecked())
                    {
                        // With IDs "A1" and "B2" checked in that order, tidno becomes "A1,B2,".
                        tidno=tidno+mData.get(ViewHolder.this.getAdapterPosition())+",";
                    }
                    else {
                        // Unchecking "A1" then leaves "B2,"; replaceAll treats the ID text as a
                        // regular expression.
                        tidno=tidno.replaceAll(mData.get(ViewHolder.this.getAdapterPosition())+",","");
                    }

                }
            });



        }

    }



    // convenience method for getting data at click position
    public String getItem(int id) {
        return mData.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
