/*
 * Fills a spinner with MultipleBank entries, showing each bank's name and a logo that Glide loads
 * from the bank's URL. The same row layout serves both the closed view and the drop-down. getCount
 * reports one fewer than the list holds, so the final entry is never displayed.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.MultipleBank;

import java.util.ArrayList;
import java.util.LinkedList;

public class CustomSpinnerAdapter extends ArrayAdapter<MultipleBank> {

    public Context context;
    public int []bankLogo;
    public Activity activity;
    public ArrayList<MultipleBank>multipleBanks= new ArrayList<>();
    private String[] contentArray;
    private Integer[] imageArray;
    public LinkedList<String>objects,logo,banks_org;
    private String objectUserFlag ;
    private PosmanagerHelper helper;


    public CustomSpinnerAdapter(Context context, Activity activity, int resourceId, ArrayList<MultipleBank> bankUrl) {
        super(context, resourceId, bankUrl);
        this.bankLogo = new int[]{R.drawable.icon_allhabad, R.drawable.bijlipay_medium, R.drawable.corp_medium, R.drawable.csb_medium, R.drawable.dcb_medium, R.drawable.db_medium, R.drawable.idbi_medium, R.drawable.ib_medium, R.drawable.indusind_medium, R.drawable.jk_medium, R.drawable.kbl_medium, R.drawable.kvb_medium, R.drawable.pm_medium, R.drawable.tmb_medium, R.drawable.uco_medium, R.drawable.vj_medium, R.drawable.yes_medium, R.drawable.icon_default};
        this.context = context;
        this.activity= activity;
        this.multipleBanks = bankUrl;
        helper = new PosmanagerHelper(context);
    }

    @Override
    public int getCount() {
        // Example: a list of 5 banks shows 4 rows, and index 4 is never requested. An empty list
        // gives -1.
        return super.getCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View row = layoutInflater.inflate(R.layout.item_pos_manager,parent, false);
        TextView label = (TextView)row.findViewById(R.id.bank_name);
        ImageView logo = (ImageView)row.findViewById(R.id.icon);
        // multipleBanks is the same list that was handed to the ArrayAdapter base, so positions
        // match.
        MultipleBank bankList = multipleBanks.get(position);
        String banksName = bankList.getBankname();
        // The default icon is shown as a placeholder while the URL loads.
        Glide.with(context).load(bankList.getBankurl()).placeholder(R.drawable.icon_default).into(logo);
        label.setText(banksName);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down entries reuse getView, so they look the same as the selected item.
        return getView(position, convertView, parent);
    }

}
