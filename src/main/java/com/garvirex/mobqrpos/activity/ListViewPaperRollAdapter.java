/*
 * Binds each TID to a recycled row through a ViewHolder and shows its current cart count. The
 * listeners are set again on every bind, so a recycled row always changes the TidPojo it now
 * shows. A tap changes the count only inside 0 to 9 and reports each real change to the callback,
 * so the screen's total stays equal to the sum of the counts.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.TidPojo;

import java.util.List;

/**
 * TID list of the paper-roll order (WL users with several TIDs): each row has a -/+ stepper for
 * that TID's roll count (0 to 9, kept in the TID's cart count). Every step is reported to the
 * screen, which keeps the running total.
 */
public class ListViewPaperRollAdapter extends BaseAdapter {

    /**
     * Told of each step: 1 for one roll more, -1 for one roll less.
     */
    public interface paperRollTotalCallback {
        /**
         * tot is the change, not a total: +1 or -1 per step, which the screen adds to its own sum.
         */
        void paperRollTotal(int tot);
    }

    private List<TidPojo> items;
    public LayoutInflater layoutInflater;
    public Typeface face;
    public Activity activity;
    public Context context;
    private paperRollTotalCallback callback;

    public ListViewPaperRollAdapter(Context context, List<TidPojo> items, Activity activity, Typeface face, paperRollTotalCallback callback) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.items = items;
        this.activity = activity;
        this.face = face;
        this.callback = callback;
    }

    /** The TIDs with the counts chosen so far. */
    public List<TidPojo> getTidList() {
        // Returns the live list, so its counts are the ones the steppers have set.
        return items;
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
        // The row position is the id; rows have no other stable key.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.layout_paper_roll_row, viewGroup, false);
            holder.tid = (TextView) view.findViewById(R.id.tid);
            holder.remove = (TextView) view.findViewById(R.id.remove);
            holder.textcount = (TextView) view.findViewById(R.id.textcount);
            holder.add = (TextView) view.findViewById(R.id.add);
            holder.tid.setTypeface(face);
            holder.textcount.setTypeface(face);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TidPojo tidPojo = items.get(i);
        holder.tid.setText("TID " + tidPojo.getTid());
        // The count is set from the TID on every bind, so a recycled row never shows the count of
        // the TID it showed before.
        holder.textcount.setText(String.valueOf(tidPojo.getCartCount()));

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 9 the tap does nothing and the callback is not told, so the total can't go
                // past the cap.
                if (tidPojo.getCartCount() < 9) {
                    tidPojo.setCartCount(tidPojo.getCartCount() + 1);
                    holder.textcount.setText(String.valueOf(tidPojo.getCartCount()));
                    callback.paperRollTotal(1);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 the tap does nothing, so no count or total goes below zero.
                if (tidPojo.getCartCount() > 0) {
                    tidPojo.setCartCount(tidPojo.getCartCount() - 1);
                    holder.textcount.setText(String.valueOf(tidPojo.getCartCount()));
                    callback.paperRollTotal(-1);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's four views so a recycled row needs no new findViewById calls.
     */
    public class ViewHolder {
        public TextView tid, remove, textcount, add;
    }
}
