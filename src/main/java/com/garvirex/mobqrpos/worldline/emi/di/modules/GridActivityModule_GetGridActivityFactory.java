/*
 * Supplies the module's GridActivity through get or the static proxyGetGridActivity. Both call
 * getGridActivity.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GridActivityModule_GetGridActivityFactory implements Factory<GridActivity> {
  private final GridActivityModule module;

  public GridActivityModule_GetGridActivityFactory(GridActivityModule module) {
    this.module = module;
  }

  @Override
  public GridActivity get() {
    // The module stores whatever activity it was given. A null here means it was created with
    // null, and the null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.getGridActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GridActivityModule_GetGridActivityFactory create(GridActivityModule module) {
    return new GridActivityModule_GetGridActivityFactory(module);
  }

  public static GridActivity proxyGetGridActivity(GridActivityModule instance) {
    return Preconditions.checkNotNull(instance.getGridActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
