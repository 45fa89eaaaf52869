/*
 * Exposes the module's EmiDetailActivity through get and through the static
 * proxyGetEmiDetailActivity. Both call getEmiDetailActivity and reject a null result.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.activity.EmiDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetEmiDetailActivityFactory implements Factory<EmiDetailActivity> {
  private final ActivityModule module;

  public ActivityModule_GetEmiDetailActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public EmiDetailActivity get() {
    // Throws NullPointerException whenever the module was built around an activity that is not an
    // EmiDetailActivity, because that field then stays null.
    return Preconditions.checkNotNull(module.getEmiDetailActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_GetEmiDetailActivityFactory create(ActivityModule module) {
    return new ActivityModule_GetEmiDetailActivityFactory(module);
  }

  public static EmiDetailActivity proxyGetEmiDetailActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getEmiDetailActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
