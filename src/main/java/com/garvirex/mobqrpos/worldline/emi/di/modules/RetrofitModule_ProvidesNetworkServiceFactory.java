/*
 * Turns RetrofitModule.providesNetworkService into a Factory. get() obtains a Retrofit from its
 * provider and hands it to the module, and a null service becomes a NullPointerException.
 * proxyProvidesNetworkService does the same with a Retrofit the caller already has.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.retrofit_api.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that creates the NetworkService implementation from the Retrofit provider.
 */
public final class RetrofitModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesNetworkServiceFactory(
      RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    // retrofitProvider.get() runs before providesNetworkService. Any failure while building the
    // Retrofit, or the client beneath it, therefore comes out of this get().
    return Preconditions.checkNotNull(
        module.providesNetworkService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvidesNetworkServiceFactory create(
      RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesNetworkServiceFactory(module, retrofitProvider);
  }

  public static NetworkService proxyProvidesNetworkService(
      RetrofitModule instance, Retrofit retrofit) {
    // With a Retrofit from a scoped provider, every service built here shares that Retrofit's
    // configuration.
    return Preconditions.checkNotNull(
        instance.providesNetworkService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
