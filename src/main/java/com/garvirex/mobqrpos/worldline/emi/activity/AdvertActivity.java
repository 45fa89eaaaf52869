/*
 * Shows one or more offers, passed as a parcelable list under "offer", in a swipeable pager with a
 * dot indicator. onCreate also turns each offer into a NotificationData holding its notification
 * id and date, and hands all of them to Utility.insertData with the app's DaoSession.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.adapter.AdvertImageAdapter;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.NotificationData;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class AdvertActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.bottom_toolbar)
    public Toolbar bottom_toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Extras are read without a null check, so the intent must carry a bundle;
        // NotifyDataAdapter puts the list under this key.
        ArrayList<OfferData> offerDataArrayList = extras.getParcelableArrayList("offer");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A single offer hides the bottom toolbar and an empty list shows the no-offers dialog;
        // with two or more offers, or a null list, neither happens.
        if (offerDataArrayList != null && offerDataArrayList.size() <= 1) {
            if (offerDataArrayList.size() == 1) {
                bottom_toolbar.setVisibility(View.GONE);
            } else {
                Utility.showDialogWithIntent(AdvertActivity.this, getResources().getString(R.string.no_offers));
            }
        }

        ViewPager myPager = (ViewPager) findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        AdvertImageAdapter adv = new AdvertImageAdapter(AdvertActivity.this,
                PosManagerApp.get(this).getPicasso(), offerDataArrayList);
        myPager.setAdapter(adv);
        indicator.setViewPager(myPager);

        // Built even when the offer list is null or empty, in which case an empty list is passed
        // to insertData.
        List<NotificationData> offerDataArrayList1 = new ArrayList<NotificationData>();

        if (offerDataArrayList != null) {
            for (int i = 0; i < offerDataArrayList.size(); i++) {
                NotificationData notificationData = new NotificationData();
                notificationData.setNotification_id(offerDataArrayList.get(i).getNotification_id());
                notificationData.setNotification_date(offerDataArrayList.get(i).getNotification_date());
                offerDataArrayList1.add(notificationData);
            }
        }
        Utility.insertData(PosManagerApp.get(this).getDaoSession(), offerDataArrayList1);

    }

    /**
     * Asks Utility to dismiss its dialog, such as the no-offers dialog, when the activity goes
     * away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.dismissDialog();
    }
}
