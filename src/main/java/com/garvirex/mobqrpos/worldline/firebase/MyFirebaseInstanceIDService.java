/*
 * Re-registers the push token when Firebase refreshes it. It joins a topic chosen by the
 * production host, saves the token in the app preferences and posts it through the presenter as a
 * POST_FCM call. onCreate builds the Dagger component that supplies the presenter, so it must run
 * before onTokenRefresh. The presenter's boolean reply is stored as the success flag, and the
 * other view callbacks do nothing. Exceptions in both steps are caught and dropped.
 */
package com.garvirex.mobqrpos.worldline.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.worldline.emi.di.component.DaggerServiceComponent;
import com.garvirex.mobqrpos.worldline.emi.di.component.ServiceComponent;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ServiceModule;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements DataContract.DataView {

    private static final String TAG = "MyFirebaseIIDService";
    public ServiceComponent serviceComponent;
    public DataPresenterLayer dataPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceComponent = DaggerServiceComponent.builder()
                .serviceModule(new ServiceModule(this))
                .applicationComponent(PosManagerApp.get(this).getComponent())
                .build();

    }

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();


            // Hosts containing this substring join the "news" topic; any other host joins
            // "news_uat".
            if (ProductionUrl.host_production.contains("springmvchibex")) {
                FirebaseMessaging.getInstance().subscribeToTopic("news");
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("news_uat");
            }

            PosManagerApp.get(this).getSharedPreferences().edit().putString(Utility.FCMTOEKN, refreshedToken).apply();
            // Taken from the component built in onCreate, just before sendFcmUsingRx needs it.
            dataPresenter = serviceComponent.getDataPresenterLayer();
            sendFcmUsingRx(refreshedToken);
        } catch (Exception e) {
        }
    }

    private void sendRegistrationToServer(String token) {
    }


    public void sendFcmUsingRx(String fcm) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The body looks like {"deviceId":"<token>","iosFlag":"0"}. The first array entry
            // names the API action for the presenter.
            jsonObject.put("deviceId", fcm);
            jsonObject.put("iosFlag", "0");

            dataPresenter.callApi(new String[]{"POST_FCM", jsonObject.toString()});
        } catch (Exception e) {
        }
    }

    @Override
    public void displayData(String firstScreenData) {

    }

    @Override
    public void displayOffers(String firstScreenData) {

    }

    @Override
    public void displayData(MerchantData merchantList) {

    }

    @Override
    public void deliverResultBool(boolean val) {
        PosManagerApp.get(this).getSharedPreferences().edit().putBoolean(Utility.FCMSUCCESS, val).apply();
    }

    @Override
    public void displayDataError(String error) {

    }
}
