/*
 * Lists bank names in a ListView, each with a badge drawable. On tap, it records the chosen bank
 * in static MrlConstantField fields and opens MerchantOptionActivity with a slide transition. The
 * badge and the recorded bank code are both chosen by row position, not by the name text, so the
 * caller's list must follow the same order as bgs and the tap branches. Other screens read those
 * static fields later; for example, the TID fetch in ViewDialog sends bank_name as the bank code.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.MerchantOptionActivity;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.List;

public class BankSelectionAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater inflater;
    public List<String> banks;
    public Activity activity;
    /**
     * getView indexes these badge drawables by row position. There are eleven entries, so the
     * banks list can hold at most eleven names.
     */
    public int[] bgs = {
            R.drawable.corp_medium,
            R.drawable.csb_medium,
            R.drawable.db_medium,
            R.drawable.ib_medium,
            R.drawable.indusind_medium,
            R.drawable.jk_medium,
            R.drawable.kbl_medium,
            R.drawable.kvb_medium,
            R.drawable.tmb_medium,
            R.drawable.uco_medium,
            R.drawable.vj_medium};
    public PosmanagerHelper helper;
    public BankSelectionAdapter(Context c, Activity activity, List<String> banks) {
        mContext = c;
        this.activity = activity;
        inflater = LayoutInflater.from(c);
        this.banks = banks;
        helper = new PosmanagerHelper(activity);
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public String getItem(int i) {
        return banks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, because rows have no other key.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its views cached in a ViewHolder tag only when no recycled
        // view is passed in; otherwise the cached holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout params from the row layout's root.
            view = inflater.inflate(R.layout.custom_bank_row, null);
            // Get the custom font
            Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.otf");
            holder.relative = view.findViewById(R.id.relative);
            holder.textView_language = view.findViewById(R.id.textView_language);
            holder.textView_language_first_letter = view.findViewById(R.id.textView_language_first_letter);
            holder.checkBox = view.findViewById(R.id.checkBox);
            holder.textView_language.setTextSize(17);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        holder.textView_language.setText(banks.get(position));
        // The badge is chosen by position from bgs, so position 3 gets ib_medium.
        holder.textView_language_first_letter.setBackground(mContext.getResources().getDrawable(bgs[position]));
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each position maps to a fixed bank code and a postion number. Positions 0 to 7
                // give postion one higher than the index, while positions 8, 9 and 10 give 10, 11
                // and 12. A position above 10 sets nothing and still opens the next screen with
                // the previous selection.
                if (0 == position) {
                    MrlConstantField.bank_name = "CORPORATION_BANK";
                    MrlConstantField.postion = 1;
                    // bank_name_lead keeps the name as displayed in the list, while bank_name
                    // holds the fixed code.
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (1 == position) {
                    MrlConstantField.bank_name = "CATHOLIC_SYRIAN_BANK";
                    MrlConstantField.postion = 2;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (2 == position) {
                    MrlConstantField.bank_name = "DENA_BANK";
                    MrlConstantField.postion = 3;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (3 == position) {
                    MrlConstantField.bank_name = "INDIAN_BANK";
                    MrlConstantField.postion = 4;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (4 == position) {
                    MrlConstantField.bank_name = "INDUSIND_BANK";
                    MrlConstantField.postion = 5;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (5 == position) {
                    MrlConstantField.bank_name = "JK_BANK";
                    MrlConstantField.postion = 6;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (6 == position) {
                    MrlConstantField.bank_name = "KARNATAKA_BANK";
                    MrlConstantField.postion = 7;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (7 == position) {
                    MrlConstantField.bank_name = "KARUR_VYSYA_BANK";
                    MrlConstantField.postion = 8;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (8 == position) {
                    MrlConstantField.bank_name = "TMB";
                    MrlConstantField.postion = 10;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (9 == position) {
                    MrlConstantField.bank_name = "UCO_BANK";
                    MrlConstantField.postion = 11;
                    MrlConstantField.bank_name_lead=banks.get(position);
                } else if (10 == position) {
                    MrlConstantField.bank_name = "VIJAYA_BANK";
                    MrlConstantField.postion = 12;
                    MrlConstantField.bank_name_lead=banks.get(position);
                }
                // overridePendingTransition is called after startActivity so that the slide
                // animation applies to this transition.
                Intent intent = new Intent(mContext, MerchantOptionActivity.class);
                mContext.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        return view;
    }

    public class ViewHolder {
        public RelativeLayout relative;
        public ImageView checkBox;
        public Typeface face;
        public TextView textView_language;
        public TextView textView_language_first_letter;
    }
}
