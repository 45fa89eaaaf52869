/*
 * Injects GridActivity's Picasso field by asking the ApplicationComponent given to the Builder, so
 * the activity shares the application's single Picasso instance. No providers are created here;
 * each inject call goes through applicationComponent.picasso().
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Hand-written in the shape of Dagger 2.16 output (annotation processing is off). The only
 * binding is the Picasso provision of the ApplicationComponent (scoped there).
 */
public final class DaggerGridActivityComponent implements GridActivityComponent {
  private ApplicationComponent applicationComponent;

  private DaggerGridActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(GridActivity gridActivity) {
    injectGridActivity(gridActivity);
  }

  private GridActivity injectGridActivity(GridActivity instance) {
    // The check turns a null from picasso() into a NullPointerException with this message, so null
    // is never injected into the activity.
    GridActivity_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.picasso(), "Cannot return null from component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public GridActivityComponent build() {
      // Without an ApplicationComponent there is nothing to take Picasso from, so build fails
      // early instead of on the first inject.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGridActivityComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
