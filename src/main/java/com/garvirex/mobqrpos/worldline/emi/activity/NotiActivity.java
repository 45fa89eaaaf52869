/*
 * Shows a list of offers. onCreate sets up the toolbar, builds or reuses a Dagger component to
 * fill the @Inject fields, binds the recycler view, shows a loading bar and, if the network is up,
 * asks the injected presenter for offers. Results arrive through the DataContract.DataView
 * callbacks: displayOffers parses a JSON array, keeps the entries that have an image and hands
 * them to a NotifyDataAdapter, while errors, empty results and parse failures dismiss the bar and
 * show a dialog. Injection must come before the loading bar and network check, since those use the
 * injected activity.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.adapter.NotifyDataAdapter;
import com.garvirex.mobqrpos.worldline.emi.di.component.DaggerNotiActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.component.NotiActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotiActivity extends AppCompatActivity implements DataContract.DataView{
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @Inject
    public NotiActivity notiActivity;
    /**
     * Filled by the component's inject call; every loading-bar and dialog call in this class goes
     * through this reference.
     */
    @Inject
    public Activity activity;
    @Inject
    public DataContract.DataView dataView;
    @Inject
    public DataPresenterLayer dataPresenter;
    /**
     * Built on the first getActivityComponent call and reused after that.
     */
    public NotiActivityComponent notiActivityComponent;
    private Picasso picasso;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti);
        // toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The application's Picasso instance, handed to the adapter for loading offer images.
        picasso = PosManagerApp.get(this).getPicasso(); // taking picasso instance

        setSupportActionBar(toolbar);

        // Shows the up arrow; the listener below makes it finish this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before the Utility calls below, because until then the activity field is still
        // null.
        getActivityComponent().inject(this);

        ButterKnife.bind(this);

        Utility.showLoadingBar(activity);

        // With no network the request is never sent; the bar shown just above is dismissed and the
        // no_internet dialog appears instead.
        if (Utility.isNetworkAvailable(activity)) {
            loadOfferUsingRx();
        } else {
            Utility.dismissLoadingBar();
            Utility.showDialogWithIntent(activity, getResources().getString(R.string.no_internet));
        }

    }

    /** Requests the offer list from the presenter. **/
    public void loadOfferUsingRx() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The request is named by GET_OFFER in the first slot, with an empty second value;
            // only exceptions thrown while callApi runs reach the catch below.
            dataPresenter.callApi(new String[]{"GET_OFFER", ""});

        } catch (Exception e) {
            Utility.showDialogWithIntent(activity, getResources().getString(R.string.try_again));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog Utility is showing, so it does not outlive this activity.
        Utility.dismissDialog();
    }

    /**
     * Empty: a boolean result has no effect on this screen.
     */
    @Override
    public void deliverResultBool(boolean result) {

    }

    /**
     * Builds the component with a module wrapping this activity; later calls return the same
     * instance.
     */
    public NotiActivityComponent getActivityComponent() {
        if (notiActivityComponent == null) {
            notiActivityComponent = DaggerNotiActivityComponent.builder().notiActivityModule(
                    new NotiActivityModule(this)).build();
        }
        return notiActivityComponent;
    }

    @Override
    public void displayData(String firstScreenData) {
    }

    @Override
    public void displayOffers(String offerTempData) {
        // A null or empty response dismisses the loading bar and shows the retry dialog.
        if(offerTempData!=null && !offerTempData.equals("")){
            try {
                // Each element is read as a string and parsed again as an object, so an element
                // that is not JSON object text raises JSONException and ends in the try_again
                // dialog.
                JSONArray jsonArray = new JSONArray(offerTempData);
                ArrayList<OfferData> offerDatas=new ArrayList<OfferData>();
                NotificationCompat.InboxStyle inboxStyle =
                        new NotificationCompat.InboxStyle();
                for (int i =0; i < jsonArray.length(); i++) {
                    OfferData offerData = new OfferData();
                    JSONObject itemJsonOfferObj=new JSONObject(jsonArray.getString(i));

                            // optString gives an empty string for a missing key, so absent fields
                            // become empty rather than null.
                            offerData.setTitle(itemJsonOfferObj.optString("title"));
                            offerData.setOffer_image(itemJsonOfferObj.optString("offer_image"));
                            offerData.setOffer_description(itemJsonOfferObj.optString("offer_description"));


                    // Only offers with a non-empty image are kept, and the description is
                    // optional. For example, of three entries where one has no offer_image, two
                    // reach the adapter.
                    if(offerData.getOffer_image()!=null && !offerData.getOffer_image().equals("")){
                        if(offerData.getOffer_description()!=null && !offerData.getOffer_description().equals("")){
                            inboxStyle.addLine(offerData.getOffer_description());
                        }
                        offerDatas.add(offerData);
                    }
                }

                // An array that parses but holds no offer with an image ends in the no_offers
                // dialog, not an empty list.
                if(offerDatas.size()>0){
                    Utility.dismissLoadingBar();


                    NotifyDataAdapter notifyDataAdapter=new NotifyDataAdapter(NotiActivity.this, offerDatas, picasso);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    recycler_view.setLayoutManager(layoutManager);

                    recycler_view.setAdapter(notifyDataAdapter);
                }else{
                    Utility.dismissLoadingBar();
                    Utility.showDialogWithIntent(activity, getResources().getString(R.string.no_offers));
                }

            } catch (JSONException e) {
                Utility.dismissLoadingBar();
                Utility.showDialogWithIntent(activity, getResources().getString(R.string.try_again));
            }
        }else{
            Utility.dismissLoadingBar();
            Utility.showDialogWithIntent(activity, getResources().getString(R.string.try_again));
        }
    }

    /**
     * The error text is shown unchanged in the dialog.
     */
    @Override
    public void displayDataError(String errorJson) {
        Utility.dismissLoadingBar();
        Utility.showDialogWithIntent(activity, errorJson);
    }

    /**
     * Empty: merchant data is not used on this screen.
     */
    @Override
    public void displayData(MerchantData merchantData) {

    }
}
