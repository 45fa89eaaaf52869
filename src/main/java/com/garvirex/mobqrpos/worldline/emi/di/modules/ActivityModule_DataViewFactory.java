/*
 * Hands out the activity as a DataContract.DataView from an ActivityModule. It does so either
 * through a held module (get) or through a one-off static call (proxyDataView).
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_DataViewFactory implements Factory<DataContract.DataView> {
  private final ActivityModule module;

  public ActivityModule_DataViewFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public DataContract.DataView get() {
    // checkNotNull throws a NullPointerException with this message instead of passing a null view
    // on.
    return Preconditions.checkNotNull(module.dataView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_DataViewFactory create(ActivityModule module) {
    return new ActivityModule_DataViewFactory(module);
  }

  public static DataContract.DataView proxyDataView(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.dataView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
