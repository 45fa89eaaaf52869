/*
 * Dagger factory that produces RetrofirService by resolving a NetworkService from its provider and
 * passing it to RetrofitModule.providesService. Each get() resolves the provider and calls the
 * module again. The static create and proxy methods give the component a way to build the factory,
 * or to call the module directly with a NetworkService it already holds.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.retrofit_api.NetworkService;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.RetrofirService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesServiceFactory implements Factory<RetrofirService> {
  private final RetrofitModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public RetrofitModule_ProvidesServiceFactory(
      RetrofitModule module, Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public RetrofirService get() {
    // A null return from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesService(networkServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvidesServiceFactory create(
      RetrofitModule module, Provider<NetworkService> networkServiceProvider) {
    return new RetrofitModule_ProvidesServiceFactory(module, networkServiceProvider);
  }

  /**
   * Calls the module with an already-resolved NetworkService and applies the same null check as
   * get().
   */
  public static RetrofirService proxyProvidesService(
      RetrofitModule instance, NetworkService networkService) {
    return Preconditions.checkNotNull(
        instance.providesService(networkService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
