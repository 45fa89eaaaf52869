/*
 * Supplies the NotiActivity that NotiActivityModule holds, through get or the static
 * proxyGetNotiActivity.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotiActivityModule_GetNotiActivityFactory implements Factory<NotiActivity> {
  private final NotiActivityModule module;

  public NotiActivityModule_GetNotiActivityFactory(NotiActivityModule module) {
    this.module = module;
  }

  @Override
  public NotiActivity get() {
    // The module keeps the constructor argument as given, so this throws NullPointerException only
    // when the module was created with a null activity.
    return Preconditions.checkNotNull(module.getNotiActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotiActivityModule_GetNotiActivityFactory create(NotiActivityModule module) {
    return new NotiActivityModule_GetNotiActivityFactory(module);
  }

  public static NotiActivity proxyGetNotiActivity(NotiActivityModule instance) {
    return Preconditions.checkNotNull(instance.getNotiActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
