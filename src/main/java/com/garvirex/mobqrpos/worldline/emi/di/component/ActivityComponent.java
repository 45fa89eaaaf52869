/*
 * Declares the activity-scoped objects a screen can ask for: its presenter, a connectivity
 * receiver and the Activity itself. These are built on top of the application graph.
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import android.app.Activity;

import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ActivityScope;
import com.garvirex.mobqrpos.worldline.emi.network.ConnectivityReceiver;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.Component;

/**
 * Per-activity graph for MainActivity and EmiDetailActivity; implemented by the hand-written
 * DaggerActivityComponent.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    DataPresenterLayer getDataPresenterLayer();

    ConnectivityReceiver getConnectivityReceiver();

    Activity getActivity();
}
