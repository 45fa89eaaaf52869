/*
 * Sets the four @Inject fields of a NotiActivity from their providers. injectMembers asks each
 * provider once per call, in field order, and assigns each value through a static helper that can
 * also be called on its own. create builds the same object as the constructor.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.app.Activity;

import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotiActivity_MembersInjector implements MembersInjector<NotiActivity> {
  /**
   * The providers are kept for the life of this object and queried again on every injectMembers
   * call, so whether a fresh or a shared object arrives depends on each provider.
   */
  private final Provider<NotiActivity> notiActivityProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<DataContract.DataView> dataViewProvider;

  private final Provider<DataPresenterLayer> dataPresenterProvider;

  public NotiActivity_MembersInjector(
      Provider<NotiActivity> notiActivityProvider,
      Provider<Activity> activityProvider,
      Provider<DataContract.DataView> dataViewProvider,
      Provider<DataPresenterLayer> dataPresenterProvider) {
    this.notiActivityProvider = notiActivityProvider;
    this.activityProvider = activityProvider;
    this.dataViewProvider = dataViewProvider;
    this.dataPresenterProvider = dataPresenterProvider;
  }

  public static MembersInjector<NotiActivity> create(
      Provider<NotiActivity> notiActivityProvider,
      Provider<Activity> activityProvider,
      Provider<DataContract.DataView> dataViewProvider,
      Provider<DataPresenterLayer> dataPresenterProvider) {
    return new NotiActivity_MembersInjector(
        notiActivityProvider, activityProvider, dataViewProvider, dataPresenterProvider);
  }

  @Override
  public void injectMembers(NotiActivity instance) {
    injectNotiActivity(instance, notiActivityProvider.get());
    injectActivity(instance, activityProvider.get());
    injectDataView(instance, dataViewProvider.get());
    injectDataPresenter(instance, dataPresenterProvider.get());
  }

  /**
   * The static helpers write straight to NotiActivity's fields, which is why those fields must be
   * visible from this package.
   */
  public static void injectNotiActivity(NotiActivity instance, NotiActivity notiActivity) {
    instance.notiActivity = notiActivity;
  }

  public static void injectActivity(NotiActivity instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectDataView(NotiActivity instance, DataContract.DataView dataView) {
    instance.dataView = dataView;
  }

  public static void injectDataPresenter(
      NotiActivity instance, DataPresenterLayer dataPresenter) {
    instance.dataPresenter = dataPresenter;
  }
}
