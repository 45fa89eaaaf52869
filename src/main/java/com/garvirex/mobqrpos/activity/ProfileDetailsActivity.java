/*
 * Shows merchant profile details as three swipeable tabs, Merchant, MDR and Assets, backed by a
 * ViewPagerAdapter. The header shows the selected TID from MrlConstantField when one is set. Tab
 * taps and page swipes are kept in step in both directions, and the back image finishes the
 * activity. The fragment interaction and tab unselect or reselect callbacks do nothing.
 */
package com.garvirex.mobqrpos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.ViewPagerAdapter;
import com.garvirex.mobqrpos.fragment.AssetsFragment;
import com.garvirex.mobqrpos.fragment.MDRFragment;
import com.garvirex.mobqrpos.fragment.MerchantFragment;
import com.garvirex.mobqrpos.util.MrlConstantField;

public class ProfileDetailsActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, MerchantFragment.OnFragmentInteractionListener,
        MDRFragment.OnFragmentInteractionListener, AssetsFragment.OnFragmentInteractionListener, View.OnClickListener {

    public ViewPager viewPager;
    public TextView lblSelectedTID;
    public ImageView imgBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ButterKnife.bind(this);
        viewPager = findViewById(R.id.menu_pager);
        imgBack = findViewById(R.id.imgBack);
        lblSelectedTID = findViewById(R.id.lblSelectedTID);
        imgBack.setOnClickListener(this);
        TabLayout tabLayout = findViewById(R.id.menu_tabs);

        tabLayout.addTab(tabLayout.newTab().setText("Merchant"));
        tabLayout.addTab(tabLayout.newTab().setText("MDR"));
        tabLayout.addTab(tabLayout.newTab().setText("Assets"));

        // A null selectTid hides the label rather than showing "TID null".
        if (MrlConstantField.selectTid != null) {
            lblSelectedTID.setText("TID " + MrlConstantField.selectTid);
        } else {
            lblSelectedTID.setVisibility(View.GONE);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter gets the tab count, three, from the tabs added above. The count is read
        // before setupWithViewPager, which rebuilds the tab strip from the adapter.
        final ViewPagerAdapter adapter = new ViewPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        // This listener moves the tab indicator on swipes, while onTabSelected moves the pager on
        // taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onFragmentInteraction(int val) {

    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}
