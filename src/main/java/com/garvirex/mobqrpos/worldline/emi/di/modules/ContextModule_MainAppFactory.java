/*
 * Supplies PosManagerApp from a ContextModule, for injection or for a direct static call. Both
 * return the object the module cast at construction.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.PosManagerApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_MainAppFactory implements Factory<PosManagerApp> {
  private final ContextModule module;

  public ContextModule_MainAppFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public PosManagerApp get() {
    // The cast passes null through, so this check trips only when the module was built with a null
    // context.
    return Preconditions.checkNotNull(module.mainApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextModule_MainAppFactory create(ContextModule module) {
    return new ContextModule_MainAppFactory(module);
  }

  public static PosManagerApp proxyMainApp(ContextModule instance) {
    return Preconditions.checkNotNull(instance.mainApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
