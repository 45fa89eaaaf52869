/*
 * Resolves the app's SharedPreferences by passing a Context from its Provider into
 * ApplicationModule.getPreference. The static proxy takes the Context directly.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetPreferenceFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  /**
   * Queried on each get, so no Context is captured when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetPreferenceFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Within one process Android returns the same SharedPreferences object for the same name.
    // Repeated gets therefore share state even without a scope.
    return Preconditions.checkNotNull(module.getPreference(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_GetPreferenceFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences proxyGetPreference(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
