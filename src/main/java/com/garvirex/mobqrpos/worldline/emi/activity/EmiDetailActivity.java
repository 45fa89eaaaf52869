/*
 * Shows the EMI calculation for the chosen merchant, bank and tenure. onCreate builds the Dagger
 * activity component to get the presenter, reads the "amount" extra and, when the network is up,
 * asks the presenter for "EMI_RESULT" with that amount and the ids the selection screens stored in
 * GlobalData. The presenter answers through the DataContract.DataView callbacks:
 * displayData(String) fills the views from the first object of the returned JSON array, and
 * displayDataError shows a try-again dialog. A connectivity event delivered to the Otto @Subscribe
 * method repeats the request.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.di.component.ActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.component.DaggerActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule;
import com.garvirex.mobqrpos.worldline.emi.network.ConnectivityReceiver;
import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Bank;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Merchant;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmiDetailActivity extends AppCompatActivity implements DataContract.DataView {

    @BindView(R.id.img_bank)
    public ImageView img_bank;

    @BindView(R.id.tv_merchant)
    public TextView tv_merchant;

    @BindView(R.id.tv_tenure)
    public TextView tv_tenure;

    @BindView(R.id.tv_amount)
    public TextView tv_amount;

    @BindView(R.id.tv_interest_rate)
    public TextView tv_interest_rate;

    @BindView(R.id.tv_monthly_amount)
    public TextView tv_monthly_amount;

    @BindView(R.id.tv_total_payment)
    public TextView tv_total_payment;

    @BindView(R.id.tv_cashback_rate)
    public TextView tv_cashback_rate;

    @BindView(R.id.tv_cashback_amount)
    public TextView tv_cashback_amount;

    @BindView(R.id.tv_net_payment)
    public TextView tv_net_payment;

    public DataPresenterLayer dataPresenter;
    public ConnectivityReceiver receiver;
    public NetworkAvailability networkAvailability;
    private String amount;

    private ActivityComponent activityComponent;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both calls go through getActivityComponent, which builds the component on first use and
        // then reuses it, so the presenter and the activity come from the same component.
        dataPresenter = getActivityComponent().getDataPresenterLayer();
        activity = getActivityComponent().getActivity();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        amount = getIntent().getStringExtra("amount");
        Utility.showLoadingBar(activity);
        if (Utility.isNetworkAvailable(activity)) {
            lodDataUsingRx();
        } else {
            Utility.dismissLoadingBar();
            Utility.showDialogWithIntent(activity, getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Lazy: built once per activity from an ActivityModule wrapping this activity plus the
     * app-wide component, then cached in activityComponent.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(EmiDetailActivity.this))
                    .applicationComponent(PosManagerApp.get(this).getComponent())
                    .build();

        }
        return activityComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.dismissDialog();
        activity = null;
    }


    /**
     * The request is a JSON string with keys amount, tenureID, bankId and merchantID, sent to the
     * presenter as the second element after the "EMI_RESULT" tag; the ids must be set in
     * GlobalData before this screen opens.
     */
    public void lodDataUsingRx() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("amount", amount);
            requestParams.put("tenureID", PosManagerApp.get(this).getGlobalData().getSelectedtenureId());
            requestParams.put("bankId", PosManagerApp.get(this).getGlobalData().getSelectedBankId());
            requestParams.put("merchantID", PosManagerApp.get(this).getGlobalData().getSelectedMerchantId());
            dataPresenter.callApi(new String[]{"EMI_RESULT", requestParams.toString()});
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        finish();
    }


    /**
     * Empty: required by DataContract.DataView but not used by this screen; the same holds for the
     * MerchantData and boolean callbacks below.
     */
    @Override
    public void displayOffers(String firstScreenData) {

    }

    @Override
    public void displayData(String firstScreenData) {
        try {
            GlobalData globalData = PosManagerApp.get(this).getGlobalData();
            JSONArray jsonArray = new JSONArray(firstScreenData);

            // Drops trailing zeros and keeps at most two decimals, e.g. 13.0 becomes "13" and 8.5
            // becomes "8.5".
            DecimalFormat df2 = new DecimalFormat("###.##");

            // An empty array throws here, and a missing key makes opt return null so toString
            // throws; both go to the catch and show the try-again dialog.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // The bank logo comes from GlobalData, not from the response: the merchant and bank
            // positions picked earlier index into the merchant list.
            PosManagerApp.get(this).getPicasso().load(globalData.getMerchantList()
                    .get(globalData.getSelectedmerchantPosition())
                    .getBank()
                    .get(globalData.getSelectedBankPosition())
                    .getImagePath())
                    .into(img_bank);

            tv_merchant.setText(jsonObject.getString("merchant_name"));
            tv_tenure.setText(jsonObject.opt("tenure").toString() + " Months");
            System.out.println("amount " + jsonObject.opt("amount").toString());
            // The prefix is the rupee sign; each amount passes through Utility.round as a string.
            tv_amount.setText("\u20b9" + Utility.round(jsonObject.opt("amount").toString()));
            tv_interest_rate.setText(df2.format(Double.parseDouble(jsonObject.opt("interest_rate").toString())) + "%" + "   ");
            tv_monthly_amount.setText("\u20b9" + Utility.round(jsonObject.opt("monthly_emi_amount").toString()));
            tv_total_payment.setText("\u20b9" +Utility.round(jsonObject.opt("total_emi_amount").toString()));
            tv_cashback_rate.setText(df2.format(Double.parseDouble(jsonObject.opt("cashBack_rate").toString())) + "%");
            tv_cashback_amount.setText("\u20b9" + Utility.round(jsonObject.opt("cashBack_amount").toString()));
            tv_net_payment.setText("\u20b9" + Utility.round(jsonObject.opt("net_payment").toString()));
            // The loading bar started in onCreate is dismissed only after every field is set.
            Utility.dismissLoadingBar();
        } catch (Exception e) {
            Utility.showDialogWithIntent(activity, getResources().getString(R.string.try_again));

        }
    }

    @Override
    public void displayData(MerchantData merchantData) {

    }

    @Override
    public void deliverResultBool(boolean key) {

    }


    @Override
    public void displayDataError(String throwable) {
        Utility.dismissLoadingBar();
        Utility.showDialogWithIntent(activity, getResources().getString(R.string.try_again));
    }

    /**
     * Receives the connectivity state: true repeats the request, false shows the no-internet
     * dialog.
     */
    @Subscribe
    public void getConnectivity(Boolean isConnected) {
        if (isConnected) {
            lodDataUsingRx();
        } else {
            Utility.showDialogWithIntent(activity, getResources().getString(R.string.no_internet));
        }
    }
}
