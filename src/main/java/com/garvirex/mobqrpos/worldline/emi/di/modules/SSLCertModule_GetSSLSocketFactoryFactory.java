/*
 * Dagger factory that produces the SSLSocketFactory by resolving a Context and a
 * TrustManagerFactory and passing them to SSLCertModule.getSSLSocketFactory. Calling get() runs
 * tmf.init as a side effect on the resolved factory, which x509TrustManager depends on. The static
 * create and proxy methods give the component a way to build the factory, or to call the module
 * directly.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class SSLCertModule_GetSSLSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final SSLCertModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrustManagerFactory> tmfProvider;

  public SSLCertModule_GetSSLSocketFactoryFactory(
      SSLCertModule module,
      Provider<Context> contextProvider,
      Provider<TrustManagerFactory> tmfProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tmfProvider = tmfProvider;
  }

  @Override
  public SSLSocketFactory get() {
    // When the module swallows a certificate or keystore exception and returns null, this check
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getSSLSocketFactory(contextProvider.get(), tmfProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SSLCertModule_GetSSLSocketFactoryFactory create(
      SSLCertModule module,
      Provider<Context> contextProvider,
      Provider<TrustManagerFactory> tmfProvider) {
    return new SSLCertModule_GetSSLSocketFactoryFactory(module, contextProvider, tmfProvider);
  }

  /**
   * Same call and null check as get(), with the Context and TrustManagerFactory already resolved
   * by the caller.
   */
  public static SSLSocketFactory proxyGetSSLSocketFactory(
      SSLCertModule instance,
      Context context,
      TrustManagerFactory tmf) {
    return Preconditions.checkNotNull(
        instance.getSSLSocketFactory(context, tmf),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
