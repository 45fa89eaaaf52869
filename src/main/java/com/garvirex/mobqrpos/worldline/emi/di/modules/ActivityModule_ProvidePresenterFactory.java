/*
 * Builds a DataPresenterLayer from ActivityModule.providePresenter and pulls the view it needs
 * from a separate Provider. get resolves the view at call time, while the static proxy takes a
 * view already in hand.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePresenterFactory implements Factory<DataPresenterLayer> {
  private final ActivityModule module;

  /**
   * Supplies the DataView argument. It is kept as a Provider so the view is fetched on each get
   * rather than at construction.
   */
  private final Provider<DataContract.DataView> dataViewProvider;

  public ActivityModule_ProvidePresenterFactory(ActivityModule module,
      Provider<DataContract.DataView> dataViewProvider) {
    this.module = module;
    this.dataViewProvider = dataViewProvider;
  }

  @Override
  public DataPresenterLayer get() {
    // The view is obtained first, so a failing dataView cast surfaces here before any presenter is
    // made.
    return Preconditions.checkNotNull(module.providePresenter(dataViewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvidePresenterFactory create(ActivityModule module,
      Provider<DataContract.DataView> dataViewProvider) {
    return new ActivityModule_ProvidePresenterFactory(module, dataViewProvider);
  }

  public static DataPresenterLayer proxyProvidePresenter(ActivityModule instance,
      DataContract.DataView dataView) {
    return Preconditions.checkNotNull(instance.providePresenter(dataView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
