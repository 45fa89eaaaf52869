/*
 * Shows terminal rows (name and TID) grouped under MID headers and narrows them by TID text. On a
 * tap it stores the row's TID, MID and communication code in static MrlConstantField fields, then
 * opens the next screen or closes the current one. getView builds or recycles each row and decides
 * the header from the previous row's MID. It also attaches a click listener bound to that
 * position. fliter rebuilds the shown list from the snapshot taken in the constructor, so only
 * rows present at construction can be shown after filtering.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.BrandEmilOptionsActivity;
import com.garvirex.mobqrpos.activity.CurrentBatchActivity;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a list of TidPojo rows, with a MID header shown when a row's MID differs from the
 * MID of the row just before it in the list.
 */
public class ListViewAdapter extends BaseAdapter{

    /**
     * The rows currently shown. This is the caller's own list object, so fliter clears and refills
     * the caller's list as well.
     */
    private List<TidPojo> items;
    public LayoutInflater layoutInflater;
    public Typeface face;
    public Activity activity;
    private ArrayList<TidPojo> curBatchItems;
    /**
     * Holds the MID of the most recent row drawn with a header; getView is the only place in this
     * class that writes it.
     */
    public String v_mid="0";
    public int ii=0;
    public ArrayList<String> mid_list = new ArrayList<>();
    public Context context;

    public ListViewAdapter(Context context, List<TidPojo> items, Activity activity, Typeface face){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.items=items;
        this.activity=activity;
        this.face=face;

        // Snapshot of the rows at construction time. fliter always searches this copy, never
        // items, so a previous filter cannot hide rows from the next one.
        curBatchItems = new ArrayList<>();
        curBatchItems.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TidPojo getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return  i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row view is inflated only when there is none to recycle. The ViewHolder stored as its
        // tag saves repeated findViewById lookups on later binds.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.layout_tid_row, null);
            holder.name=(TextView)view.findViewById(R.id.name);
            holder.tid=(TextView)view.findViewById(R.id.tid);
            holder.header=(RelativeLayout)view.findViewById(R.id.header);

            holder.mid=(TextView)view.findViewById(R.id.textView_mid);

            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // show the MID header only on the first row of each MID group
        if (!items.get(i).getMid().equals(i > 0 ? items.get(i - 1).getMid() : "0")) {
            // Row 0 is compared with "0", so for MIDs A, A, B rows 0 and 2 get headers and row 1
            // does not. A first row whose MID is "0" gets no header.
            holder.name.setText(items.get(i).getName());
            holder.tid.setText(items.get(i).getTid());
            holder.mid.setText(items.get(i).getMid());
            holder.header.setVisibility(View.VISIBLE);
            v_mid = items.get(i).getMid();
        } else {
            // Visibility is set in both branches because a recycled view may still show the header
            // from the row it held before.
            holder.header.setVisibility(View.GONE);
            holder.name.setText(items.get(i).getName());
            holder.tid.setText(items.get(i).getTid());
            holder.header.setVisibility(View.GONE);
        }


        // A new listener is set on each bind and replaces the one a recycled view carried, so the
        // captured position i always matches the row now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MrlConstantField.selectTid = items.get(i).getTid();
                MrlConstantField.selectMid = items.get(i).getMid();
                MrlConstantField.communicationcode = items.get(i).getCommunicationcode();
                // A new screen opens only when the status is "login", in any case. Otherwise the
                // tap closes the hosting activity after the selection has been stored.
                if (MrlConstantField.show_tid_staus.equalsIgnoreCase("login")) {
                    // INSIGHT leads to the options screen; any other landing page leads to the
                    // current-batch screen.
                    if (MrlConstantField.landing_Page.equalsIgnoreCase("INSIGHT")) {
                        final Intent intent = new Intent(activity, BrandEmilOptionsActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    } else {
                        final Intent intent = new Intent(activity, CurrentBatchActivity.class);

                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }else{
                    activity.finish();
                }
            }
        });

        return view;
    }

    /**
     * Matching is a case-insensitive substring test on the TID using the default locale. The query
     * "AB" becomes "ab" and keeps a TID such as "x1ab2". An empty query restores every snapshot
     * row in its original order.
     */
    public void fliter(String charText){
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

        // This makes the ListView call getCount and getView again for the refilled list.
        ListViewAdapter.this.notifyDataSetChanged();

    }

    public class ViewHolder{
        public TextView name,tid,mid;
        public RelativeLayout header;
    }
}
