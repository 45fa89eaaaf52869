/*
 * Adapts ActivityModule.getActivity() for injection. get() serves graphs that hold this factory as
 * a Provider, and proxyGetActivity serves components that call the module directly. Both throw
 * NullPointerException when the module returns null.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the plain Activity held by an ActivityModule.
 */
public final class ActivityModule_GetActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_GetActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // No caching: each get calls getActivity() again.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_GetActivityFactory create(ActivityModule module) {
    return new ActivityModule_GetActivityFactory(module);
  }

  /**
   * Needs no factory object; the module instance is passed in on each call.
   */
  public static Activity proxyGetActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
