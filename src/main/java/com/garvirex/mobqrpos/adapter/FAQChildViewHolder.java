/*
 * Holds a child row of the FAQ list and shows one answer string in its wb_ans TextView.
 */
package com.garvirex.mobqrpos.adapter;

import android.view.View;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class FAQChildViewHolder extends ChildViewHolder {

    private TextView wb_ans;

    public FAQChildViewHolder(View itemView) {
        super(itemView);
        wb_ans = (TextView)itemView.findViewById(R.id.wb_ans);
    }

    /**
     * Sets the answer text exactly as given.
     */
    public void setWb_ans(String webLogs) {
        wb_ans.setText(webLogs);
    }
}
