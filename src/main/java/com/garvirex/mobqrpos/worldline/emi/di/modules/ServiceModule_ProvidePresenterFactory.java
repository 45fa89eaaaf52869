/*
 * Dagger factory that produces a DataPresenterLayer by resolving a DataView from its provider and
 * passing it to ServiceModule.providePresenter. Each get() resolves the view and calls the module
 * again, so every call builds a new presenter unless the component caches it.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePresenterFactory
    implements Factory<DataPresenterLayer> {
  private final ServiceModule module;

  private final Provider<DataContract.DataView> dataViewProvider;

  public ServiceModule_ProvidePresenterFactory(
      ServiceModule module,
      Provider<DataContract.DataView> dataViewProvider) {
    this.module = module;
    this.dataViewProvider = dataViewProvider;
  }

  @Override
  public DataPresenterLayer get() {
    // The DataView is resolved first, so a null view fails inside that provider's own check before
    // a presenter is built.
    return Preconditions.checkNotNull(
        module.providePresenter(dataViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvidePresenterFactory create(
      ServiceModule module,
      Provider<DataContract.DataView> dataViewProvider) {
    return new ServiceModule_ProvidePresenterFactory(module, dataViewProvider);
  }

  /**
   * Calls the module directly with a DataView the caller already holds, applying the same null
   * check.
   */
  public static DataPresenterLayer proxyProvidePresenter(
      ServiceModule instance,
      DataContract.DataView dataView) {
    return Preconditions.checkNotNull(
        instance.providePresenter(dataView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
