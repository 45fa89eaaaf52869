/*
 * Wires the HTTP stack in a chain: the OkHttpClient goes into a Retrofit instance rooted at
 * ProductionUrl.EMIBASEURL, Retrofit generates a NetworkService implementation, and that service
 * is wrapped in a RetrofirService. Each provider takes the previous one's result as its parameter,
 * which is how Dagger orders the calls.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.NetworkService;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.RetrofirService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitModule {

    private static final String TAG = "RetrofitModule";

    @ApplicationScope
    public Retrofit provideRetrofit(OkHttpClient mOkHttpClient) {

        // Retrofit tries converter factories in the order added, so scalars handles String and
        // primitive bodies before Gson, which would otherwise claim every type.
        return new Retrofit.Builder()
                .baseUrl(ProductionUrl.EMIBASEURL)
                .client(mOkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @ApplicationScope
    public NetworkService providesNetworkService(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy whose calls are built from NetworkService's
        // annotated methods.
        return retrofit.create(NetworkService.class);
    }

    @ApplicationScope
    public RetrofirService providesService(NetworkService networkService) {
        return new RetrofirService(networkService);
    }

}
