/*
 * Hands each API request to the service from PosManagerApp.getRetrofirService(), keeps the
 * returned subscriptions, and relays every FinishedLoading callback straight to the matching view
 * method. The view must also be a Context, since it is cast to one for the service lookup and for
 * resources.
 */
package com.garvirex.mobqrpos.worldline.main_screen;

import android.content.Context;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;
import com.garvirex.mobqrpos.worldline.mvp.BasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DataPresenterLayer extends BasePresenter<DataContract.DataView> implements DataContract.DataPresenter, DataContract.DataInteractor.FinishedLoading {

    public DataContract.DataView view;
    private CompositeSubscription subscriptions;

    public DataPresenterLayer(DataContract.DataView view) {
        super(view);
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }


    @Override
    public void callApi(String[] params) {
        Subscription subscription = null;
        // "EMI_DETAILS" is routed to callGsonApi; every other request kind goes to callApi, with
        // this presenter passed as the callback.
        if(params[0].equals("EMI_DETAILS")){
            System.out.println("calling emi details 2");
            subscription =PosManagerApp.get((Context) view).getRetrofirService().callGsonApi(this, (Context) view, params);
        }else {
            subscription = PosManagerApp.get((Context) view).getRetrofirService().callApi(this, (Context) view, params);

        }
        if (subscription != null) {
            // Kept so clearAllSubscriptions can cancel requests still in flight.
            subscriptions.add(subscription);
        } else {
            // A null subscription means no request was started, so the view gets the try_again
            // message at once.
            view.displayDataError(((Context) view).getResources().getString(R.string.try_again));
        }
    }

    @Override
    public void onFinishedLoading(String result) {
        view.displayData(result);
    }
    @Override
    public void onFinishedLoading(MerchantData result) {
        view.displayData(result);
    }

    @Override
    public void onFinishedLoadingOffers(String result) {
        view.displayOffers(result);
    }

    @Override
    public void setResultStatus(boolean Status) {
        view.deliverResultBool(Status);
    }

    @Override
    public void onFinishedWithError(String result) {
        view.displayDataError(result);
    }

    @Override
    public void clearAllSubscriptions() {
        // clear() unsubscribes each held subscription but, unlike unsubscribe(), leaves the
        // composite usable for later callApi calls.
        if (subscriptions != null && subscriptions.hasSubscriptions())
            subscriptions.clear();//unsubscribe and clear all subscriptions
    }
}
