/*
 * Supplies the Merchant, MDR and Assets tabs of a ViewPager. It creates a new fragment with an
 * argument Bundle for each position and names the tabs from a fixed title array.
 */
package com.garvirex.mobqrpos.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvirex.mobqrpos.fragment.AssetsFragment;
import com.garvirex.mobqrpos.fragment.MDRFragment;
import com.garvirex.mobqrpos.fragment.MerchantFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page count given by the caller, returned unchanged from getCount.
     */
    public int mPosition;

    // Titles of the ViewPager tabs
    private String[] tabTitles = new String[] {"Merchant", "MDR", "Assets"};

    public ViewPagerAdapter(FragmentManager fm, int mGroupPosition) {
        super(fm);
        this.mPosition = mGroupPosition;
    }

    @Override
    public int getCount() {
        // Example: a count of 2 shows only the Merchant and MDR tabs.
        return mPosition;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by position in tabTitles, in the same order as the fragments in
        // getItem.
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 2 map to Merchant, MDR and Assets, and any other position returns no
        // fragment. Each call builds a new instance, which FragmentPagerAdapter requests only when
        // it has no fragment for that position yet.
        switch (position) {
            case 0:
                MerchantFragment mFragment = new MerchantFragment();
                Bundle mBundle = new Bundle();
                mBundle.putString("", "");
                mFragment.setArguments(mBundle);
                return mFragment;
            case 1:
                MDRFragment mdrFragment = new MDRFragment();
                Bundle mdrBundle = new Bundle();
                mdrBundle.putString("", "");
                mdrFragment.setArguments(mdrBundle);
                return mdrFragment;
            case 2:
                AssetsFragment aFragment = new AssetsFragment();
                Bundle aBundle = new Bundle();
                aBundle.putString("", "");
                aFragment.setArguments(aBundle);
                return aFragment;
            default:
                return null;
        }
    }
}
