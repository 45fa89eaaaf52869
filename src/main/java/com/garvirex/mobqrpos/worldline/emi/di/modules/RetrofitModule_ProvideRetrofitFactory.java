/*
 * Turns RetrofitModule.provideRetrofit into a Factory. Each get() pulls an OkHttpClient from the
 * provider, passes it to the module and rejects a null result with NullPointerException. create
 * builds the factory for provider chains, and proxyProvideRetrofit takes a client already in hand.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds Retrofit from the module around the OkHttpClient from the provider.
 */
public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  /**
   * Resolved lazily, on each get, not when the factory is made.
   */
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  public RetrofitModule_ProvideRetrofitFactory(
      RetrofitModule module, Provider<OkHttpClient> mOkHttpClientProvider) {
    this.module = module;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached: every call fetches a client and builds a new Retrofit, so a single
    // Retrofit per graph needs a scoped wrapper such as DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideRetrofit(mOkHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideRetrofitFactory create(
      RetrofitModule module, Provider<OkHttpClient> mOkHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, mOkHttpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(RetrofitModule instance, OkHttpClient mOkHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(mOkHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
