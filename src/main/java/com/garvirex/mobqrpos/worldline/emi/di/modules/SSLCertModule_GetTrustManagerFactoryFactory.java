/*
 * Dagger factory that produces the TrustManagerFactory from SSLCertModule.getTrustManagerFactory.
 * The result is not yet initialised; SSLCertModule.getSSLSocketFactory initialises it later.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.TrustManagerFactory;

public final class SSLCertModule_GetTrustManagerFactoryFactory
    implements Factory<TrustManagerFactory> {
  private final SSLCertModule module;

  public SSLCertModule_GetTrustManagerFactoryFactory(SSLCertModule module) {
    this.module = module;
  }

  @Override
  public TrustManagerFactory get() {
    // The module returns null if the default algorithm is unavailable, and this check then throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getTrustManagerFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SSLCertModule_GetTrustManagerFactoryFactory create(SSLCertModule module) {
    return new SSLCertModule_GetTrustManagerFactoryFactory(module);
  }

  public static TrustManagerFactory proxyGetTrustManagerFactory(SSLCertModule instance) {
    return Preconditions.checkNotNull(
        instance.getTrustManagerFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
