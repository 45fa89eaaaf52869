/*
 * Gives out GlobalData through ApplicationModule.globalData, either via a held module or via the
 * static proxyGlobalData.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GlobalDataFactory implements Factory<GlobalData> {
  private final ApplicationModule module;

  public ApplicationModule_GlobalDataFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GlobalData get() {
    // globalData constructs a new GlobalData on every call, so each get here yields a separate
    // holder.
    return Preconditions.checkNotNull(module.globalData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_GlobalDataFactory create(ApplicationModule module) {
    return new ApplicationModule_GlobalDataFactory(module);
  }

  public static GlobalData proxyGlobalData(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.globalData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
