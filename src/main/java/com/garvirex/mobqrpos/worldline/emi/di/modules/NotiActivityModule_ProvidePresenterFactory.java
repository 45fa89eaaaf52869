/*
 * Builds a DataPresenterLayer for the notification activity. get first pulls a DataView from its
 * Provider, then passes it to NotiActivityModule.providePresenter. The static proxy takes the view
 * directly, for callers that already hold one.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotiActivityModule_ProvidePresenterFactory implements Factory<DataPresenterLayer> {
  private final NotiActivityModule module;

  /**
   * Looked up on every get, so each presenter receives the view current at that moment rather than
   * one fixed at construction.
   */
  private final Provider<DataContract.DataView> dataViewProvider;

  public NotiActivityModule_ProvidePresenterFactory(NotiActivityModule module,
      Provider<DataContract.DataView> dataViewProvider) {
    this.module = module;
    this.dataViewProvider = dataViewProvider;
  }

  @Override
  public DataPresenterLayer get() {
    // providePresenter constructs a new DataPresenterLayer each time, so two gets yield two
    // presenters bound to the same activity.
    return Preconditions.checkNotNull(module.providePresenter(dataViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotiActivityModule_ProvidePresenterFactory create(NotiActivityModule module,
      Provider<DataContract.DataView> dataViewProvider) {
    return new NotiActivityModule_ProvidePresenterFactory(module, dataViewProvider);
  }

  public static DataPresenterLayer proxyProvidePresenter(NotiActivityModule instance,
      DataContract.DataView dataView) {
    return Preconditions.checkNotNull(instance.providePresenter(dataView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
