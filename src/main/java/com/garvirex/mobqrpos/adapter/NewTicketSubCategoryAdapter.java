/*
 * Backs a ListView of ticket subcategories that can be filtered by text, and opens the ticket form
 * for the tapped entry. The list passed in is both displayed and rewritten by filter, which
 * rebuilds it from a copy taken in the constructor. A tap stores the chosen subcategory in the
 * static NewTicketSubCategory.submenu field. It then starts NewTicketSend with the constructor's
 * menu value as the new_ticket extra.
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
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.NewTicketSend;
import com.garvirex.mobqrpos.activity.NewTicketSubCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewTicketSubCategoryAdapter extends BaseAdapter {
    public Activity activity;
    public List<String> list;

    public LayoutInflater inflater;
    /**
     * Snapshot of the full list, needed because filter clears the displayed list before refilling
     * it.
     */
    private ArrayList<String> arraylist;
    public Context mContext;

    /**
     * Category passed on unchanged as the new_ticket extra.
     */
    private String menu="";

    public NewTicketSubCategoryAdapter(Activity activity, Context context, List<String> list, String menu) {
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.activity = activity;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);
        this.menu = menu;
    }

    public class ViewHolder {
        public TextView textView_new_ticket;
        public Typeface face;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so an item's ID changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when the ListView has none to reuse, and its ViewHolder is
        // stored in the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout parameters of the row layout's root
            // element.
            view = inflater.inflate(R.layout.custom_newticket_row, null);

            // Locate the TextView in the row layout
            holder.textView_new_ticket = (TextView) view.findViewById(R.id.textView_new_ticket);
            Typeface.createFromAsset(mContext.getAssets(),
                    "OpenSans-Regular.otf");
            // The size is in scaled pixels, the default unit of setTextSize.
            holder.textView_new_ticket.setTextSize(18);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.textView_new_ticket.setText(list.get(position).toString());
        // Set on every bind, so the listener's captured position matches the row's current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Handler handler = new Handler();
                // The activity start is posted to this thread's looper 1 ms later instead of
                // running inside the click.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The chosen subcategory travels through this static field while the menu
                        // travels as an extra, and the field is set before the activity starts.
                        NewTicketSubCategory.submenu=list.get(position).toString();
                        Intent intent = new Intent(activity, NewTicketSend.class);
                        intent.putExtra("new_ticket", menu);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    }
                }, 1);


            }
        });
        return view;
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the list given to the constructor, so the caller's list changes too.
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (String WP : arraylist) {
                // Case-insensitive substring match under the default locale; e.g. "card" keeps
                // "Card not read".
                if (WP.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(WP);
                }
            }
        }
        notifyDataSetChanged();
    }
}
