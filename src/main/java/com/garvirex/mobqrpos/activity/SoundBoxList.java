/*
 * Lists the sound-box terminals of the currently selected MID. onCreate reads every stored
 * terminal from PosmanagerHelper and keeps those whose communication code is Paper, whose asset
 * type is one of three listed types, and whose MID equals MrlConstantField.selectMid. It places
 * entries with a serial number ahead of those without, removes duplicates and hands the list to
 * MySoundBoxListAdapter. onResume shows the selected TID when the shared TID option is single, and
 * Back always leads to QRsubmenu.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.MySoundBoxListAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.SoundBoxListPoja;
import com.garvirex.mobqrpos.pojo.TidPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;

public class SoundBoxList extends AppCompatActivity {
    public Activity activity;
    public PosmanagerHelper helper;
    public Context context;
    public TextView textView_tid, textView_single_tid;
    public RecyclerView recyclerview;
    public ProgressDialog pDialog;
    public Typeface face;
    public JSONArray jsonArray;
    public String forwarded_mid;
    public String outgoing_mid;
    public String outgoing_soundbox;
    /**
     * Filled once in onCreate and replaced by the deduplicated copy before it reaches the adapter.
     */
    private List<SoundBoxListPoja> SoundBoxList_arraylist = new ArrayList<>();
    public MySoundBoxListAdapter MySoundBoxListAdapter;

    private String currentVersion="";
    public String Valu="";
    public ArrayList<String> soundboxadapterlist= new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soundboxlist);

        // Overwritten just below by the activity itself, which is the context the adapter and
        // layout manager receive.
        context=getApplicationContext();
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        context = SoundBoxList.this;
        activity = SoundBoxList.this;
        helper = new PosmanagerHelper(this);

        List<TidPojo> tidlistb = helper.getTidList();
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });

        textView_tid = (TextView) findViewById(R.id.textView_tid);
        textView_single_tid = (TextView) findViewById(R.id.textView_single_tid);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        try {
            String terminal_id1;
            String terminal_name1;
            String soundboxserialno1;
            String mid2;
            String communicationcode1;
            String assettype1;
            ArrayList<String> Valu2=new ArrayList<>();

            for (int i = 0; i < tidlistb.size(); i++) {
                terminal_id1 = tidlistb.get(i).getTid();
                terminal_name1 = tidlistb.get(i).getName();
                soundboxserialno1 = tidlistb.get(i).getSoundboxserialno();

                mid2 = tidlistb.get(i).getMid();
                communicationcode1 = tidlistb.get(i).getCommunicationcode();
                assettype1 = tidlistb.get(i).getAssettype();
                // The comparisons are exact and case-sensitive, so Paper and the three asset names
                // must match letter for letter. A null code or asset type throws, and the catch
                // below then skips the adapter setup, leaving the list empty.
                if (communicationcode1.equals("Paper") && (assettype1.equals("Static Sound Box KD58") || (assettype1.equals("MDP810 WD") || (assettype1.equals("MDP810") )))) {
                    if (MrlConstantField.selectMid.equals(mid2)){
                    // entries with a sound box serial number go to the top of the list
                    if ((!soundboxserialno1.equals("null") && (!soundboxserialno1.equals("")))) {

                        // Inserting at index 0 reverses the stored order of these entries.
                        // Terminals A then B, both with serials, end up as B, A, followed by the
                        // entries without serials in their stored order. A serial stored as the
                        // text null counts as missing.
                        SoundBoxListPoja mytid = new SoundBoxListPoja(terminal_id1, soundboxserialno1,mid2, terminal_name1);
                        SoundBoxList_arraylist.add(0, mytid);
                    } else {
                        SoundBoxListPoja mytid = new SoundBoxListPoja(terminal_id1, soundboxserialno1,mid2, terminal_name1);
                        SoundBoxList_arraylist.add(mytid);
                    }
                }
                }
            }
            // distinct keeps the first of each group of entries that are equal under
            // SoundBoxListPoja.equals, in list order, so the serial-first ordering survives.
            SoundBoxList_arraylist= SoundBoxList_arraylist.stream().distinct().collect(Collectors.toList());

            // The adapter also receives the selected MID alongside the filtered list.
            MySoundBoxListAdapter = new MySoundBoxListAdapter(context, SoundBoxList_arraylist,MrlConstantField.selectMid);
            recyclerview.setAdapter(MySoundBoxListAdapter);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager SoundBoxList_layoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(SoundBoxList_layoutManager);


        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. QRsubmenu is then started
        // explicitly, so Back always leads there, whichever screen opened this one.
        super.onBackPressed();
        Intent intent = new Intent(this, QRsubmenu.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared double-back logout flag whenever this screen comes back to the
        // foreground.
        Utilities.doubleBackPressToLogOut = false;

        // textView_tid ends up invisible in every branch; only the single option shows
        // textView_single_tid, filled with the shared selected TID. The comparison ignores case,
        // so Single also matches.
        if (MrlConstantField.tidOption.equalsIgnoreCase("single")) {
            textView_tid.setVisibility(View.INVISIBLE);
            textView_single_tid.setVisibility(View.VISIBLE);
            textView_single_tid.setText("TID " + MrlConstantField.selectTid);
        } else if (MrlConstantField.tidOption.equalsIgnoreCase("multiple")) {
            textView_tid.setVisibility(View.INVISIBLE);

        } else {
            textView_tid.setVisibility(View.INVISIBLE);
        }
    }

}
