/*
 * Builds the OkHttpClient for the application scope, pairing it with a socket factory and a trust
 * manager that the dependency graph supplies (in this package, from SSLCertModule).
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttp_3_Module {

    /**
     * Connections time out after 5 seconds; the trust manager passed must be the one the socket
     * factory's SSLContext was initialised with.
     */
    @ApplicationScope
    public OkHttpClient getOkHttpClient(SSLSocketFactory mSslSocketFactory, X509TrustManager trustManager) {

        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .sslSocketFactory(mSslSocketFactory, trustManager)
                .build();
    }
}
