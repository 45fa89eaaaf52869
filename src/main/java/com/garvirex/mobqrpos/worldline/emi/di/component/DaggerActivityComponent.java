/*
 * Builds one set of activity-scoped providers from the ActivityModule given to the Builder.
 * initialize wraps each module factory in DoubleCheck, and the getters only ask those providers,
 * so repeated calls on one component return the same instance. The presenter provider takes the
 * view provider as input, so the presenter is created with the component's single DataView. The
 * Builder must receive both the module and the ApplicationComponent before build().
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import android.app.Activity;

import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule_DataViewFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule_GetActivityFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule_ProvidePresenterFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule_ProvideReceiverFactory;
import com.garvirex.mobqrpos.worldline.emi.network.ConnectivityReceiver;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the shape of Dagger 2.16 output (annotation processing is off). All bindings
 * are {@code @ActivityScope}: one instance per component. Nothing is taken from the
 * ApplicationComponent, but like any declared dependency it must be set.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<DataContract.DataView> dataViewProvider;

  private Provider<DataPresenterLayer> providePresenterProvider;

  private Provider<ConnectivityReceiver> provideReceiverProvider;

  private Provider<Activity> getActivityProvider;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Set before the presenter provider because that factory receives this provider; reordering
    // would pass it null.
    this.dataViewProvider =
        DoubleCheck.provider(ActivityModule_DataViewFactory.create(builder.activityModule));
    // The presenter is built from dataViewProvider, so it shares the one scoped DataView.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidePresenterFactory.create(builder.activityModule, dataViewProvider));
    this.provideReceiverProvider =
        DoubleCheck.provider(ActivityModule_ProvideReceiverFactory.create(builder.activityModule));
    this.getActivityProvider =
        DoubleCheck.provider(ActivityModule_GetActivityFactory.create(builder.activityModule));
  }

  @Override
  public DataPresenterLayer getDataPresenterLayer() {
    return providePresenterProvider.get();
  }

  @Override
  public ConnectivityReceiver getConnectivityReceiver() {
    return provideReceiverProvider.get();
  }

  @Override
  public Activity getActivity() {
    return getActivityProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Unlike the application builder, this builder creates no module by default. A missing
     * ActivityModule or ApplicationComponent fails here, at build time, not on first use.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null here, so build() fails only when this setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
