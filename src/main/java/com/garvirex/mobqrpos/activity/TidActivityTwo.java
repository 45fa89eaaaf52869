/*
 * A simpler terminal list that shows the locally stored TIDs in a ListView, in the order the
 * helper returns them. It passes the intent's "menu" extra to the adapter and re-filters on each
 * search edit. It fetches nothing from the server, the back key behaves normally, and showDialogue
 * opens CustomKeyboard.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.ListViewAdapterTwo;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.TidPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TidActivityTwo extends AppCompatActivity
{

    public ListView listView;
    public EditText search;
    public ListViewAdapterTwo listViewAdapter;
    public ArrayList<TidPojo> itemArrayList = new ArrayList<>();
    public Activity activity;
    public Typeface face;
    public PosmanagerHelper helper;
    public String menu;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Uses the same layout as TidActivity but looks up a ListView by R.id.listview.
        setContentView(R.layout.layout_tid);
        try
        {
            // The try ignores the exception thrown when the theme provides no action bar.
            getSupportActionBar().hide();
        }
        catch (Exception e)
        {

        }
        activity = this;
        face = Typeface.createFromAsset(this.getAssets(),
                "OpenSans-Regular.otf");
        helper = new PosmanagerHelper(this);

        listView = (ListView) findViewById(R.id.listview);

        // Not sorted, unlike TidActivity, so rows keep the helper's order.
        List<TidPojo> tidPojoArrayList = helper.getTidList();
        // Null when the caller gave no "menu" extra, and passed to the adapter as it is.
        menu = getIntent().getStringExtra("menu");
        listViewAdapter = new ListViewAdapterTwo(this,
                tidPojoArrayList, activity, face, menu);
        listView.setAdapter(listViewAdapter);

        search = (EditText) findViewById(R.id.search);

        search.addTextChangedListener(new TextWatcher()
        {

            public void afterTextChanged(Editable s) {
                // The whole box text is lowercased in the default locale on every edit and handed
                // to the adapter's filter.
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                listViewAdapter.fliter(text);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Plain back navigation, with none of the two-step logout check used in TidActivity.
        super.onBackPressed();
    }

    public void showDialogue()
    {
        // Opens CustomKeyboard with the slide animation, and no dialog is shown.
        Intent intent = new Intent(this, CustomKeyboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}
