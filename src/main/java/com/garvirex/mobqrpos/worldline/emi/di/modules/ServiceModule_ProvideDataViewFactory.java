/*
 * Dagger factory that returns the DataView held by a ServiceModule instance through
 * provideDataView. Each get() reads the module again instead of caching the value.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideDataViewFactory
    implements Factory<DataContract.DataView> {
  private final ServiceModule module;

  public ServiceModule_ProvideDataViewFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public DataContract.DataView get() {
    // If the module was constructed with a null view, this throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideDataView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideDataViewFactory create(ServiceModule module) {
    return new ServiceModule_ProvideDataViewFactory(module);
  }

  public static DataContract.DataView proxyProvideDataView(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
