/*
 * Chooses between two list widgets according to the bharat_qr intent extra and passes the app_id
 * extra to whichever adapter it builds. Both paths read their items directly from static fields of
 * other screens, so those screens must have filled them before this one opens.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.BharatTidAdapter;
import com.garvirex.mobqrpos.adapter.BharatTidAdapterNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists terminal IDs taken from the Aadhaar payment screen's shared state, or, opened from
 * AcceptPaymentActivity, that screen's Bharat QR TIDs.
 */
public class BharatTidActivity extends AppCompatActivity {

    public Activity activity;
    public Context context;
    public Typeface face;
    public ListView listview_lang_selection;
    public RecyclerView recyclerview;
    public BharatTidAdapterNew adapter;
    public BharatTidAdapter madapter;
    public List<String> list;
    public TextView textView_terminalid;
    public ImageButton imageButton;
    public String mobile, app_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bharat_tid_list);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        activity = BharatTidActivity.this;
        context = BharatTidActivity.this;
        // Null when the extra is absent; it is passed on unchanged to either adapter.
        app_id  = getIntent().getStringExtra("app_id");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        listview_lang_selection = (ListView) findViewById(R.id.lang_sel);
        // The early return leaves the RecyclerView without an adapter or layout manager on this
        // path.
        if (getIntent().getBooleanExtra("bharat_qr", false)) {
            madapter = new BharatTidAdapter(context, activity, AcceptPaymentActivity.items, app_id);
            listview_lang_selection.setAdapter(madapter);
            return;
        }
        list = new ArrayList<>();
        // list is the same object as AadhaarAcceptPayment.items, not a copy.
        list = AadhaarAcceptPayment.items;
        mobile = AadhaarAcceptPayment.mobile_no;
        showAdapter();
    }

    public void showAdapter() {
        // Besides the items, the adapter receives the RecyclerView itself and the mobile number
        // read from AadhaarAcceptPayment.
        adapter = new BharatTidAdapterNew(activity, list, recyclerview, mobile, app_id);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);
    }
}
