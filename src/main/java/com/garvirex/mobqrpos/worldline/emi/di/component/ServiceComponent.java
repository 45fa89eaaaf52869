/*
 * Declares the service graph, built on the application component and ServiceModule, with one entry
 * point.
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.worldline.emi.di.modules.ServiceModule;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ServiceScope;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.Component;

/**
 * Graph for MyFirebaseInstanceIDService; implemented by the hand-written DaggerServiceComponent.
 */
@ServiceScope
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

    /**
     * Service-scoped: repeated calls on one component return the same presenter.
     */
    DataPresenterLayer getDataPresenterLayer();
}
