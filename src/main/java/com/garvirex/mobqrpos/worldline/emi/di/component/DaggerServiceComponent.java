/*
 * Supplies one DataPresenterLayer per component for the service, built from a ServiceModule.
 * initialize wraps the module's data view factory and presenter factory in DoubleCheck and passes
 * the cached view provider to the presenter factory. The presenter and its view are therefore each
 * created once, on the first get. The builder requires a ServiceModule and an ApplicationComponent
 * before build.
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.worldline.emi.di.modules.ServiceModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ServiceModule_ProvideDataViewFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ServiceModule_ProvidePresenterFactory;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the shape of Dagger 2.16 output (annotation processing is off). Both bindings
 * are {@code @ServiceScope}: one instance per component. Nothing is taken from the
 * ApplicationComponent, but like any declared dependency it must be set.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Cached per component; the presenter factory reads its view from this provider.
   */
  private Provider<DataContract.DataView> provideDataViewProvider;

  private Provider<DataPresenterLayer> providePresenterProvider;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This must be assigned first, because the presenter factory below takes it as an argument.
    // Reversing the two steps would hand that factory a null provider.
    this.provideDataViewProvider =
        DoubleCheck.provider(ServiceModule_ProvideDataViewFactory.create(builder.serviceModule));
    this.providePresenterProvider =
        DoubleCheck.provider(
            ServiceModule_ProvidePresenterFactory.create(
                builder.serviceModule, provideDataViewProvider));
  }

  @Override
  public DataPresenterLayer getDataPresenterLayer() {
    // The first call creates the presenter and the data view it needs; later calls on this
    // component return that same instance.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    /**
     * build checks only that it is present; initialize never reads it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
