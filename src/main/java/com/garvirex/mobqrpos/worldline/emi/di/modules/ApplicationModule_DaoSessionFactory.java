/*
 * Produces the DaoSession by passing the PosManagerApp from its Provider to
 * ApplicationModule.daoSession. get looks the app up each time it runs, while proxyDaoSession
 * skips the Provider and takes the app directly.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_DaoSessionFactory implements Factory<DaoSession> {
  private final ApplicationModule module;

  private final Provider<PosManagerApp> mainAppProvider;

  public ApplicationModule_DaoSessionFactory(ApplicationModule module,
      Provider<PosManagerApp> mainAppProvider) {
    this.module = module;
    this.mainAppProvider = mainAppProvider;
  }

  @Override
  public DaoSession get() {
    // Each call reaches module.daoSession, which opens the database and starts a new session.
    // Repeated gets on this factory therefore mean repeated opens.
    return Preconditions.checkNotNull(module.daoSession(mainAppProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_DaoSessionFactory create(ApplicationModule module,
      Provider<PosManagerApp> mainAppProvider) {
    return new ApplicationModule_DaoSessionFactory(module, mainAppProvider);
  }

  public static DaoSession proxyDaoSession(ApplicationModule instance, PosManagerApp mainApp) {
    return Preconditions.checkNotNull(instance.daoSession(mainApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
