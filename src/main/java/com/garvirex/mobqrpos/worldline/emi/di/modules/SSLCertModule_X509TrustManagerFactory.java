/*
 * Dagger factory that produces the X509TrustManager by resolving a TrustManagerFactory and passing
 * it to SSLCertModule.x509TrustManager. The resolved factory must already be initialised, so the
 * call succeeds only when the same instance was used by getSSLSocketFactory first, as in the
 * OkHttpClient factory's argument order.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SSLCertModule_X509TrustManagerFactory implements Factory<X509TrustManager> {
  private final SSLCertModule module;

  private final Provider<TrustManagerFactory> tmfProvider;

  public SSLCertModule_X509TrustManagerFactory(
      SSLCertModule module, Provider<TrustManagerFactory> tmfProvider) {
    this.module = module;
    this.tmfProvider = tmfProvider;
  }

  @Override
  public X509TrustManager get() {
    // An uninitialised TrustManagerFactory makes the module call throw IllegalStateException
    // before this null check runs.
    return Preconditions.checkNotNull(
        module.x509TrustManager(tmfProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SSLCertModule_X509TrustManagerFactory create(
      SSLCertModule module, Provider<TrustManagerFactory> tmfProvider) {
    return new SSLCertModule_X509TrustManagerFactory(module, tmfProvider);
  }

  /**
   * Calls the module directly with an already-resolved TrustManagerFactory; the same
   * initialisation precondition applies.
   */
  public static X509TrustManager proxyX509TrustManager(
      SSLCertModule instance,
      TrustManagerFactory tmf) {
    return Preconditions.checkNotNull(
        instance.x509TrustManager(tmf),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
