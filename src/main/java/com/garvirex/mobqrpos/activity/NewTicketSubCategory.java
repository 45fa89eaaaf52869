/*
 * Shows a searchable list of entries for the category name passed in the intent extra
 * "category_name". In onCreate the name becomes the title and the static menu,
 * helper.getAllSubsubjects loads the entries, and addRecycleView hands the list and menu to
 * NewTicketSubCategoryAdapter. Each change to the search box text is passed to the adapter's
 * filter.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.NewTicketSubCategoryAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

import java.util.ArrayList;
import java.util.List;

public class NewTicketSubCategory extends AppCompatActivity {


    public EditText editText_search;
    public ListView recyclerView;


    public NewTicketSubCategoryAdapter mAdapter;
    public Context context;
    public Activity activity;
    public ActionBar mActionBar;

    /**
     * Static, so it keeps the last category name across instances; each onCreate overwrites it
     * before the adapter is built.
     */
    public static String menu = "";
    public List<String> list_tickets = new ArrayList<>();

    public String tid = "";
    public PosmanagerHelper helper;

    public ImageView iv_backpressed;
    public TextView textView_terminalid, textview_title;
    public Typeface face;

    public static String submenu = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_ticket_update);
        mActionBar = getSupportActionBar();
        activity = this;
        context = getApplicationContext();
        helper = new PosmanagerHelper(getApplicationContext());

        iv_backpressed = (ImageView) findViewById(R.id.btn_backpress);
        iv_backpressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        // getSupportActionBar returns null when the theme has no action bar, and the catch absorbs
        // the resulting exception.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        textview_title = (TextView) findViewById(R.id.textview_title);
        editText_search = (EditText) findViewById(R.id.search_view);
        recyclerView = (ListView) findViewById(R.id.recyclerview);

        String str = getIntent().getStringExtra("category_name");
        // Must be set before addRecycleView, which passes menu to the adapter.
        menu = str;

        textview_title.setText(str);

        list_tickets = new ArrayList<>();
        // The empty list made just above is replaced by the helper's list, and the adapter
        // receives this reference.
        list_tickets = helper.getAllSubsubjects(str);

        addRecycleView();

        // afterTextChanged filters on the whole current text, so every keystroke re-filters;
        // mAdapter already exists because addRecycleView ran above.
        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                mAdapter.filter(text);
            }
        });

    }


    /**
     * Expects list_tickets and menu to be filled first, since both are handed to the adapter as
     * they stand at this call.
     */
    public void addRecycleView() {

        mAdapter = new NewTicketSubCategoryAdapter(this, context, list_tickets, menu);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter reference is dropped only when the list view was still set.
        if (recyclerView != null) {
            recyclerView = null;
            mAdapter = null;
        }
    }

}
