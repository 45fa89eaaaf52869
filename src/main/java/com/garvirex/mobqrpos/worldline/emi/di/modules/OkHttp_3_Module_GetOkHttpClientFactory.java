/*
 * Dagger factory that produces OkHttpClient by resolving an SSLSocketFactory and an
 * X509TrustManager from its two providers and handing them to OkHttp_3_Module.getOkHttpClient.
 * Each get() asks both providers again and calls the module again; any reuse of the client comes
 * from the component's scoping, not from this class. The static proxy method runs the same null
 * check on arguments the caller has already resolved.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class OkHttp_3_Module_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttp_3_Module module;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<X509TrustManager> trustManagerProvider;

  public OkHttp_3_Module_GetOkHttpClientFactory(
      OkHttp_3_Module module,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the socket factory is built before the trust
    // manager is read; when both share one TrustManagerFactory, this lets
    // SSLCertModule.getSSLSocketFactory call tmf.init before x509TrustManager calls
    // getTrustManagers, which throws IllegalStateException on an uninitialised factory.
    return Preconditions.checkNotNull(
        module.getOkHttpClient(sslSocketFactoryProvider.get(), trustManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttp_3_Module_GetOkHttpClientFactory create(
      OkHttp_3_Module module,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    return new OkHttp_3_Module_GetOkHttpClientFactory(
        module, sslSocketFactoryProvider, trustManagerProvider);
  }

  /**
   * Skips the providers: the caller passes the module and resolved arguments, and a null result
   * still ends in a NullPointerException carrying the message below.
   */
  public static OkHttpClient proxyGetOkHttpClient(
      OkHttp_3_Module instance,
      SSLSocketFactory sslSocketFactory,
      X509TrustManager trustManager) {
    return Preconditions.checkNotNull(
        instance.getOkHttpClient(sslSocketFactory, trustManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
