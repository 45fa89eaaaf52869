/*
 * Lets the Bus be requested as a Factory or through a static call. Both delegate to
 * ApplicationModule.getBus.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetBusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_GetBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    // getBus builds a new Bus every time, so two gets on this factory yield two separate buses
    // that share no subscribers.
    return Preconditions.checkNotNull(module.getBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_GetBusFactory create(ApplicationModule module) {
    return new ApplicationModule_GetBusFactory(module);
  }

  public static Bus proxyGetBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.getBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
