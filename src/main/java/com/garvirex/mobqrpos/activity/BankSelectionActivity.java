/*
 * Shows a fixed, hard-coded list of bank names in a single-choice list whose rows are built by
 * BankSelectionAdapter. onCreate fills banks_list, looks up the views and wires the adapter to the
 * list. A back press just finishes the screen, and onDestroy drops the list view and adapter
 * references.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.BankSelectionAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

import java.util.ArrayList;
import java.util.List;

public class BankSelectionActivity extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public Typeface face;
    public ListView listview_lang_selection;
    public Button bt_lang_sel;
    public BankSelectionAdapter adapter;
    public PosmanagerHelper helper;
    public TextView textView_header_bg,textview_subheading, textview_heading;
    public List<String> banks_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_selection);

        // Initialize the list
        banks_list = new ArrayList<>();
        // Entries are added in display order, and the adapter receives this same list object, so
        // the rows appear exactly in this order.
        banks_list.add("Corporation Bank");
        banks_list.add("Catholic Syrian Bank");
        banks_list.add("Dena Bank");
        banks_list.add("Indian Bank");
        banks_list.add("Indusind Bank");
        banks_list.add("Jammu & Kashmir Bank");
        banks_list.add("Karnataka Bank");
        banks_list.add("Karur vysya Bank");
        banks_list.add("TMB Bank");
        banks_list.add("UCO Bank");
        banks_list.add("Vijaya Bank");

        try {
            // getSupportActionBar returns null when the theme has no action bar; the empty catch
            // turns the resulting NullPointerException into a no-op.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        textView_header_bg = (TextView) findViewById(R.id.textView_header_bg);

        helper = new PosmanagerHelper(BankSelectionActivity.this);

        activity = BankSelectionActivity.this;
        context = BankSelectionActivity.this;
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");


        listview_lang_selection = (ListView) findViewById(R.id.lang_sel);
        bt_lang_sel = (Button) findViewById(R.id.bt_lang_sel);

        adapter = new BankSelectionAdapter(BankSelectionActivity.this, activity, banks_list);

        // Single choice mode lets the list keep at most one checked row at a time.
        listview_lang_selection.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listview_lang_selection.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The adapter reference is cleared only when the list view was found, and in every case
        // before super.onDestroy runs.
        if(listview_lang_selection != null) {
            listview_lang_selection = null;
            adapter = null;
        }
        super.onDestroy();
    }

}
