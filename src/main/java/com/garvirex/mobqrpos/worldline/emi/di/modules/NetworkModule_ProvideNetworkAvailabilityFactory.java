/*
 * Exposes NetworkModule.provideNetworkAvailability as a Factory and as a static call. Neither
 * needs any input beyond the module.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkAvailabilityFactory implements Factory<NetworkAvailability> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetworkAvailabilityFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkAvailability get() {
    // The module method constructs a new NetworkAvailability on each call, so every get on this
    // factory builds its own instance.
    return Preconditions.checkNotNull(module.provideNetworkAvailability(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideNetworkAvailabilityFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetworkAvailabilityFactory(module);
  }

  public static NetworkAvailability proxyProvideNetworkAvailability(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkAvailability(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
