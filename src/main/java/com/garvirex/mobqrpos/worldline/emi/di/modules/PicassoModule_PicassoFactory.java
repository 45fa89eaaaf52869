/*
 * Dagger factory that produces a Picasso instance by passing a Context and an OkHttpClient from
 * its providers to PicassoModule.picasso. Each get() resolves both providers afresh and calls the
 * module again, so any single shared instance depends on the component's scoping. The static
 * create and proxy methods give the component a way to build the factory, or to call the module
 * directly with arguments it has already resolved.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoModule_PicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PicassoModule_PicassoFactory(
      PicassoModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // A null result from the module becomes a NullPointerException with the message below instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.picasso(contextProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PicassoModule_PicassoFactory create(
      PicassoModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PicassoModule_PicassoFactory(module, contextProvider, okHttpClientProvider);
  }

  /**
   * Same null check as get(), applied to arguments resolved by the caller.
   */
  public static Picasso proxyPicasso(
      PicassoModule instance,
      Context context,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.picasso(context, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
