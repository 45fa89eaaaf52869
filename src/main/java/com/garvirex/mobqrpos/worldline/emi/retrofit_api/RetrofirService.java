/*
 * Runs the EMI network calls on an IO thread and delivers their results on the Android main thread
 * through a FinishedLoading callback. callGsonApi fetches the parsed getAll data. callApi picks
 * one of three raw-body calls by the key in params[0] and routes the body to the matching
 * callback. Both methods build the observable before checking connectivity, which sends nothing
 * yet, because Retrofit's observables start the request only on subscribe. Without a network both
 * return null and make no callback.
 */
package com.garvirex.mobqrpos.worldline.emi.retrofit_api;

import android.content.Context;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofirService {

    private final NetworkService networkService;

    public RetrofirService(
            NetworkService networkService) {
        this.networkService = networkService;
    }

    /**
     * Returns the subscription so the caller can cancel the request, or null when offline or when
     * the service gives no observable.
     */
    public Subscription callGsonApi(final DataContract.DataInteractor.FinishedLoading
                                            finishedLoading, final Context context, final String[] params) {
        Observable<MerchantData> observable = networkService.getEmiParsedData(
                "https://emi-app.example", "application/json");
        if (!Utility.isNetworkAvailable(context)) {
            return null;
        }
        if (observable != null) {

            // subscribeOn moves the request to the IO pool, and observeOn makes every callback
            // below run on the main thread.
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MerchantData>() {

                        @Override
                        public void onCompleted() {
                            // Nothing is cleared here: onNext may have started another call (the
                            // push token post) whose subscription a clear would cancel.
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any network or parsing failure becomes the generic try_again
                            // message, and the cause in e is not passed on.
                            finishedLoading.onFinishedWithError(context.getResources().getString(R.string.try_again));
                        }

                        @Override
                        public void onNext(MerchantData result) {
                            try {
                                // Only the "EMI_DETAILS" key delivers the data. Any other key
                                // drops the result silently. An empty params array throws here,
                                // and that exception is swallowed by the catch below, as is an
                                // exception thrown inside onFinishedLoading.
                                if (params[0].equals("EMI_DETAILS")) {
                                    finishedLoading.onFinishedLoading(result);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        }
        return null;
    }

    public Subscription callApi(final DataContract.DataInteractor.FinishedLoading
                                        finishedLoading, final Context context, final String[] params) {
        Observable<ResponseBody> observable = null;

        // params[0] is read outside any try block, so an empty array or a null element throws to
        // the caller. EMI_RESULT and POST_FCM also need params[1] as the request body.
        if (params[0].equals("EMI_RESULT")) {
            observable = networkService.getEmiResult(
                    "https://emi-app.example", "application/json", params[1]);
        } else if (params[0].equals("POST_FCM")) {
            observable = networkService.sendFcmToken(
                    "https://emi-app.example", "application/json", params[1]);
        } else if (params[0].equals("GET_OFFER")) {
            observable = networkService.getOfferData(
                    "https://emi-app.example", "application/json");
        }
        if (!Utility.isNetworkAvailable(context)) {
            return null;
        }
        if (observable != null) {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            // Completion clears the caller's subscriptions, which callGsonApi does
                            // not do.
                            finishedLoading.clearAllSubscriptions();
                        }

                        @Override
                        public void onError(Throwable e) {
                            finishedLoading.clearAllSubscriptions();
                            finishedLoading.onFinishedWithError(context.getResources().getString(R.string.try_again));
                        }

                        @Override
                        public void onNext(ResponseBody result) {
                            try {
                                // The subscriptions are cleared before the body is read. OkHttp
                                // lets result.string() be consumed only once, so each branch reads
                                // it exactly once.
                                finishedLoading.clearAllSubscriptions();
                                if (params[0].equals("EMI_RESULT")) {
                                    finishedLoading.onFinishedLoading(result.string());
                                } else if (params[0].equals("POST_FCM")) {
                                    JSONObject object = new JSONObject(result.string());
                                    // Only a "result" field equal to "Success", ignoring case,
                                    // counts as success; a missing key throws and the error
                                    // callback is made instead of a status.
                                    if (object.getString("result").equalsIgnoreCase("Success")) {
                                        // For example, {"result":"SUCCESS"} and
                                        // {"result":"success"} both give true, while
                                        // {"result":"Failed"} gives false.
                                        finishedLoading.setResultStatus(true);
                                    } else {
                                        finishedLoading.setResultStatus(false);
                                    }
                                } else if (params[0].equals("GET_OFFER")) {
                                    finishedLoading.onFinishedLoadingOffers(result.string());
                                }

                            } catch (Exception e) {
                                // A failed body read or malformed JSON also lands here, and ends
                                // in the same try_again message as a missing key.
                                finishedLoading.onFinishedWithError(context.getResources().getString(R.string.try_again));
                            }
                        }
                    });
        }
        // Reached only for an unknown key in params[0], and only after the network check has
        // passed.
        return null;
    }
}
