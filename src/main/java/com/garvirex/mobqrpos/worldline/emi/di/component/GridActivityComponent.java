package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.GridActivityScope;

import dagger.Component;

/**
 * Graph for GridActivity: injects the application's Picasso; implemented by the hand-written
 * DaggerGridActivityComponent.
 */
@GridActivityScope
@Component(dependencies = ApplicationComponent.class)
public interface GridActivityComponent {

    /**
     * Sets the activity's Picasso field; until this is called that field stays unset.
     */
    void inject(GridActivity gridActivity);
}
