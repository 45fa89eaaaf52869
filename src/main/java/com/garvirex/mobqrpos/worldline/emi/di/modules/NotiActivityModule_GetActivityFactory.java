/*
 * Adapts NotiActivityModule.getActivity() for injection, either as a Provider through create and
 * get or directly through proxyGetActivity. Either path throws NullPointerException if the module
 * returns null.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the plain Activity held by a NotiActivityModule.
 */
public final class NotiActivityModule_GetActivityFactory implements Factory<Activity> {
  private final NotiActivityModule module;

  public NotiActivityModule_GetActivityFactory(NotiActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotiActivityModule_GetActivityFactory create(NotiActivityModule module) {
    return new NotiActivityModule_GetActivityFactory(module);
  }

  /**
   * DaggerNotiActivityComponent uses this static path on each inject, so a null from getActivity()
   * fails during injection, not later.
   */
  public static Activity proxyGetActivity(NotiActivityModule instance) {
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
