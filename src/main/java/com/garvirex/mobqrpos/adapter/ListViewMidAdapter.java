/*
 * Lists merchant rows showing bank name and MID and narrows them by MID text. On a tap it stores
 * the row's MID in MrlConstantField.selectTid. It then opens the current-batch screen, or closes
 * the current activity when the status is not "login". getView recycles row views through a
 * ViewHolder tag and binds a position-bound click listener on each call. fliter rebuilds the shown
 * list from the snapshot taken in the constructor.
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
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.CurrentBatchActivity;
import com.garvirex.mobqrpos.pojo.MidPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewMidAdapter extends BaseAdapter {

    /**
     * The caller's list object; fliter clears and refills it in place from curBatchItems.
     */
    private List<MidPojo> items;
    public LayoutInflater layoutInflater;
    public Typeface face;
    public Activity activity;
    private ArrayList<MidPojo> curBatchItems;
    public Context context;

    public ListViewMidAdapter(Context context, List<MidPojo> items, Activity activity, Typeface face){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.items=items;
        this.activity=activity;
        this.face=face;

        curBatchItems = new ArrayList<>();
        curBatchItems.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MidPojo getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return  i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The TID row layout is reused here: its name field shows the bank name and its TID
            // field shows the MID.
            view = layoutInflater.inflate(R.layout.layout_tid_row, null);
            holder.name=(TextView)view.findViewById(R.id.name);
            holder.tid=(TextView)view.findViewById(R.id.tid);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(items.get(i).getBankName());
        holder.tid.setText(items.get(i).getMid());


        // The listener is replaced on each bind, so the captured position i always matches the row
        // the recycled view now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's MID, not a TID, is stored in selectTid. It is written before the login
                // check, so it is set even when the activity only closes.
                MrlConstantField.selectTid = items.get(i).getMid();
                if (MrlConstantField.show_tid_staus.equalsIgnoreCase("login")) {
                    final Intent intent = new Intent(activity, CurrentBatchActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    activity.finish();
                }
            }
        });

        return view;
    }

    /**
     * Case-insensitive substring match on the MID in the default locale. For example, "m0" keeps
     * "M01" and "XM02". An empty query restores every snapshot row.
     */
    public void fliter(String charText){
        final String str = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if(str.length() == 0){
            items.addAll(curBatchItems);

        }else{
            for(MidPojo data : curBatchItems){
                if(data.getMid().toLowerCase(Locale.getDefault()).contains(str)){
                    items.add(data);
                }
            }

        }

        ListViewMidAdapter.this.notifyDataSetChanged();

    }

    public class ViewHolder{
        public TextView name,tid;
    }
}
