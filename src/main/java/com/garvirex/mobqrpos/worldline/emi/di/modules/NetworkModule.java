/*
 * Declares a NetworkAvailability binding under ApplicationScope, built with its no-argument
 * constructor.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;
import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkModule {

    @Provides
    @ApplicationScope
    public NetworkAvailability provideNetworkAvailability() {
        return new NetworkAvailability();
    }
}
