/*
 * Declares the Retrofit calls to the EMI backend. Each path is relative to the base URL that the
 * Retrofit instance was built with, and each call takes its Origin and Content-Type header values
 * as arguments.
 */
package com.garvirex.mobqrpos.worldline.emi.retrofit_api;

import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

public interface NetworkService {
    /**
     * Hits the same endpoint as getEmiData, but here the body is converted to MerchantData,
     * whereas getEmiData emits the raw body once as a Single.
     */
    @GET("getAll")
    Observable<MerchantData> getEmiParsedData(@Header("Origin") String header, @Header("Content-Type") String contentType);

    @GET("getAll")
    Single<ResponseBody> getEmiData(@Header("Origin") String header, @Header("Content-Type") String contentType);

    @POST("getEmiDetails")
    Observable<ResponseBody> getEmiResult(@Header("Origin") String header, @Header("Content-Type") String contentType, @Body String data);

    @POST("device")
    Observable<ResponseBody> sendFcmToken(@Header("Origin") String header, @Header("Content-Type") String contentType, @Body String data);

    @GET("notificationHistory")
    Observable<ResponseBody> getOfferData(@Header("Origin") String header, @Header("Content-Type") String contentType);

}
