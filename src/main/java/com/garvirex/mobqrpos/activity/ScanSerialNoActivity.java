package com.garvirex.mobqrpos.activity;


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
 * The serial number of the product being sold, typed (TypeSerialNoFragment) or scanned
 * (ScanSerialNoFragment), one page each; either stores it in ScanSerialNoFragment.serial_no and
 * opens BankActivity. The typed page comes first: the scanner page starts its camera when it
 * becomes the visible page, which needs its view made, so it is never the first page shown.
 */
public class ScanSerialNoActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public Button button_scan, button_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_serial);
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter's page order (0 typed, 1 scanner) keeps the scanner from being the first
        // page shown, since it needs its view made before the camera starts.
        viewPager.setAdapter(new Pages(getSupportFragmentManager()));
        button_type = (Button) findViewById(R.id.button_type);
        button_scan = (Button) findViewById(R.id.button_scan);
        button_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must match the position where Pages returns TypeSerialNoFragment.
                viewPager.setCurrentItem(0);
            }
        });
        button_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must match the position where Pages returns ScanSerialNoFragment.
                viewPager.setCurrentItem(1);
            }
        });
    }

    /** Page 0 takes the serial typed, page 1 scans it. */
    public static class Pages extends FragmentPagerAdapter {
        public Pages(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the scanner; getCount keeps positions to 0 and 1.
            return position == 0 ? new TypeSerialNoFragment() : new ScanSerialNoFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
