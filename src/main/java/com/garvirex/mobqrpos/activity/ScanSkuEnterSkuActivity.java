/*
 * Hosts a two-page pager for getting a product's SKU, scanned on page 0 or typed on page 1, with
 * two buttons that jump straight to either page and a back icon. The page fragments come from the
 * nested Pages adapter, and the header buttons only change the pager position, so each page's own
 * code does the lookup. Back always leaves this screen for the brand-EMI options as a fresh task.
 */
package com.garvirex.mobqrpos.activity;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvirex.mobqrpos.R;

/**
 * The product of a brand-EMI sale: its SKU scanned (SimpleScannerFragment) or typed
 * (TypeSkuFragment), one page each; either looks the SKU up (GetProductInfo) and goes on to
 * ScanSerialNoActivity.
 */
public class ScanSkuEnterSkuActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public Button button_scan, button_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_sku);
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon reuses onBackPressed, so it takes the same route to the options
                // screen as the system Back key.
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // FragmentPagerAdapter keeps each page's fragment once it is created, so switching pages
        // with the buttons does not rebuild it.
        viewPager.setAdapter(new Pages(getSupportFragmentManager()));
        button_scan = (Button) findViewById(R.id.button_scan);
        button_type = (Button) findViewById(R.id.button_type);
        button_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the scan page, as Pages.getItem numbers them.
                viewPager.setCurrentItem(0);
            }
        });
        button_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    /** Back leaves the sale for the brand-EMI options (BankActivity comes back here with a cleared task). */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ScanSkuEnterSkuActivity.this, BrandEmilOptionsActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the options
        // screen becomes the only one and Back from it does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /** Page 0 scans the SKU, page 1 takes it typed. */
    public static class Pages extends FragmentPagerAdapter {
        public Pages(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the typed-entry page; getCount limits positions to
            // 0 and 1.
            return position == 0 ? new SimpleScannerFragment() : new TypeSkuFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
