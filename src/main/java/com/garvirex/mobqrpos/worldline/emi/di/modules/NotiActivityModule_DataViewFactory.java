/*
 * Provides the NotiActivity as a DataContract.DataView, from a held NotiActivityModule or through
 * the static proxyDataView.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotiActivityModule_DataViewFactory implements Factory<DataContract.DataView> {
  private final NotiActivityModule module;

  public NotiActivityModule_DataViewFactory(NotiActivityModule module) {
    this.module = module;
  }

  @Override
  public DataContract.DataView get() {
    // The cast in dataView runs on every call. A NotiActivity that does not implement the view
    // therefore fails here rather than when the module is created.
    return Preconditions.checkNotNull(module.dataView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotiActivityModule_DataViewFactory create(NotiActivityModule module) {
    return new NotiActivityModule_DataViewFactory(module);
  }

  public static DataContract.DataView proxyDataView(NotiActivityModule instance) {
    return Preconditions.checkNotNull(instance.dataView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
