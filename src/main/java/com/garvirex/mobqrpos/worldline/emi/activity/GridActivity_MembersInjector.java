/*
 * Sets the Picasso image loader on a GridActivity: injectMembers takes one Picasso from the stored
 * provider and passes it to injectPicasso, which writes the activity's picasso field directly.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridActivity_MembersInjector implements MembersInjector<GridActivity> {
  private final Provider<Picasso> picassoProvider;

  public GridActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<GridActivity> create(Provider<Picasso> picassoProvider) {
    return new GridActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(GridActivity instance) {
    // Calls get() once per injection, so whether activities share one Picasso depends on the
    // provider's scope.
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(GridActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
