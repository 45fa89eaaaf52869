/*
 * Dagger members injector for PosManagerApp. It holds one Provider per @Inject field, and when
 * injectMembers runs it asks each provider for a value and writes that value straight into the
 * matching public field. Each static inject method sets a single field and can be called on its
 * own. injectMembers calls all eight in a fixed order. Whether each get() returns a new or a
 * shared object depends on the binding's scope in the component, not on this class.
 */
package com.garvirex.mobqrpos;

import android.content.SharedPreferences;

import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;
import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.RetrofirService;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PosManagerApp_MembersInjector implements MembersInjector<PosManagerApp> {
  /**
   * Fields keep the Providers rather than values, so each injectMembers call fetches its results
   * from them at that moment.
   */
  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<GlobalData> globalDataProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RetrofirService> retrofirServiceProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<PosManagerApp> mainAppProvider;

  /**
   * Providers are only stored here; nothing is created until injectMembers calls get().
   */
  public PosManagerApp_MembersInjector(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<Picasso> picassoProvider,
      Provider<GlobalData> globalDataProvider,
      Provider<Bus> busProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RetrofirService> retrofirServiceProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PosManagerApp> mainAppProvider) {
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    this.picassoProvider = picassoProvider;
    this.globalDataProvider = globalDataProvider;
    this.busProvider = busProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofirServiceProvider = retrofirServiceProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mainAppProvider = mainAppProvider;
  }

  /**
   * Static factory used by the component; it does the same as calling the constructor.
   */
  public static MembersInjector<PosManagerApp> create(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<Picasso> picassoProvider,
      Provider<GlobalData> globalDataProvider,
      Provider<Bus> busProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RetrofirService> retrofirServiceProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PosManagerApp> mainAppProvider) {
    return new PosManagerApp_MembersInjector(
        networkAvailabilityProvider,
        picassoProvider,
        globalDataProvider,
        busProvider,
        sharedPreferencesProvider,
        retrofirServiceProvider,
        mDaoSessionProvider,
        mainAppProvider);
  }

  /**
   * Each get() is called just before its field is written, so a provider that throws leaves the
   * earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(PosManagerApp instance) {
    injectNetworkAvailability(instance, networkAvailabilityProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectGlobalData(instance, globalDataProvider.get());
    injectBus(instance, busProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRetrofirService(instance, retrofirServiceProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMainApp(instance, mainAppProvider.get());
  }

  /**
   * Plain field writes with no null check; passing null clears the field.
   */
  public static void injectNetworkAvailability(
      PosManagerApp instance, NetworkAvailability networkAvailability) {
    instance.networkAvailability = networkAvailability;
  }

  public static void injectPicasso(PosManagerApp instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectGlobalData(PosManagerApp instance, GlobalData globalData) {
    instance.globalData = globalData;
  }

  public static void injectBus(PosManagerApp instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSharedPreferences(
      PosManagerApp instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectRetrofirService(
      PosManagerApp instance, RetrofirService retrofirService) {
    instance.retrofirService = retrofirService;
  }

  public static void injectMDaoSession(PosManagerApp instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMainApp(PosManagerApp instance, PosManagerApp mainApp) {
    instance.mainApp = mainApp;
  }
}
