/*
 * Lists terminal rows by name and TID. On a tap it stores the row's TID in
 * MrlConstantField.selectTid and opens the screen that matches the menu label given to the
 * constructor. Rows are bound and recycled through a ViewHolder kept as the view's tag. fliter
 * narrows the rows by TID from a snapshot taken at construction. The header and MID views of the
 * shared row layout are never touched here, and a tap does not check login status.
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
import com.garvirex.mobqrpos.activity.NewIssuePastIssues;
import com.garvirex.mobqrpos.activity.OthersActivity;
import com.garvirex.mobqrpos.activity.PaperRollActivity;
import com.garvirex.mobqrpos.activity.QRsubmenu;
import com.garvirex.mobqrpos.activity.Settlement_Statement_Activity;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapterTwo extends BaseAdapter{

    /**
     * The caller's own list object; fliter clears and refills it in place, so the caller sees the
     * same change.
     */
    private List<TidPojo> items;
    public LayoutInflater layoutInflater;
    public Typeface face;
    public Activity activity;
    private ArrayList<TidPojo> curBatchItems;
    public Context context;
    /**
     * Menu label that decides which screen a row tap opens. It is set in the constructor and read
     * on every tap.
     */
    public String menu;

    public ListViewAdapterTwo(Context context, List<TidPojo> items, Activity activity, Typeface face, String menu){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.items=items;
        this.activity=activity;
        this.face=face;

        // Snapshot searched by fliter, so rows added to items after construction are not restored
        // by an empty query.
        curBatchItems = new ArrayList<>();
        curBatchItems.addAll(items);
        this.menu = menu;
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
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.layout_tid_row, null);
            holder.name=(TextView)view.findViewById(R.id.name);
            holder.tid=(TextView)view.findViewById(R.id.tid);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

            // Name and TID are set on every bind, including on recycled views, so no text from an
            // earlier row remains.
            holder.name.setText(items.get(i).getName());
            holder.tid.setText(items.get(i).getTid());


        // The listener captures position i and is replaced on each bind, so it follows the row the
        // view now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MrlConstantField.selectTid = items.get(i).getTid();
                // selectTid is written before any screen is started, so it already holds the
                // tapped TID when the new screen is created.
                showActivity(menu);


            }
        });


        return view;
    }

    /**
     * Compares the label case-insensitively against a fixed chain of menu names. The first match
     * opens its screen, and a label that matches none opens nothing.
     */
    private void showActivity(String menu) {
        if(menu.equalsIgnoreCase("Tickets")){
            final Intent intent=new Intent(activity,NewIssuePastIssues.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if(menu.equalsIgnoreCase("Paper Roll")){
            final Intent intent=new Intent(activity,PaperRollActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if(menu.equalsIgnoreCase("Current Batch")){
            final Intent intent=new Intent(activity,CurrentBatchActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if(menu.equalsIgnoreCase("Settlement")){
            final Intent intent=new Intent(activity,Settlement_Statement_Activity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if(menu.equalsIgnoreCase("Settlement & \nStatement")){
            final Intent intent=new Intent(activity,Settlement_Statement_Activity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if(menu.equalsIgnoreCase("Others")){
            final Intent intent=new Intent(activity,OthersActivity.class);
            activity.startActivity(intent);
            // This branch uses the right-slide animations, while the other screens use slide_in
            // and slide_out.
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }else if(menu.equalsIgnoreCase("QR")){
            // The QR screen starts without overridePendingTransition, so the system's default
            // transition applies.
            activity.startActivity(new Intent(activity, QRsubmenu.class));
        }else if(menu.equalsIgnoreCase("Brand Emi")){
            // no screen is opened for this menu
        }
    }

    /**
     * Case-insensitive substring match on the TID in the default locale. For example, "T12" keeps
     * "pt123" and drops "pt13". An empty query restores all snapshot rows.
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

        // This tells the ListView to call getCount and getView again for the refilled rows.
        ListViewAdapterTwo.this.notifyDataSetChanged();

    }

    public class ViewHolder{
        public TextView name,tid;
    }
}
