/*
 * Supplies the module's MainActivity through get or the static proxyGetMainActivity. Both call
 * getMainActivity and refuse a null result.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_GetMainActivityFactory implements Factory<MainActivity> {
  private final ActivityModule module;

  public ActivityModule_GetMainActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    // A module built for an EmiDetailActivity, or for any other non-MainActivity, leaves the field
    // null, so this throws NullPointerException.
    return Preconditions.checkNotNull(module.getMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_GetMainActivityFactory create(ActivityModule module) {
    return new ActivityModule_GetMainActivityFactory(module);
  }

  public static MainActivity proxyGetMainActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
