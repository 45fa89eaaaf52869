/*
 * Wraps ActivityModule.provideReceiver so a ConnectivityReceiver can be requested either through a
 * Factory or through a static call.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.network.ConnectivityReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideReceiverFactory implements Factory<ConnectivityReceiver> {
  private final ActivityModule module;

  public ActivityModule_ProvideReceiverFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityReceiver get() {
    // provideReceiver constructs a new ConnectivityReceiver on every call, so each get on this
    // factory builds a separate receiver.
    return Preconditions.checkNotNull(module.provideReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvideReceiverFactory create(ActivityModule module) {
    return new ActivityModule_ProvideReceiverFactory(module);
  }

  public static ConnectivityReceiver proxyProvideReceiver(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
