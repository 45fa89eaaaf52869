/*
 * Holds the application Context given at construction and offers it both as a plain Context and as
 * PosManagerApp.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

    private final Context context;
    private final PosManagerApp mainApp;

    public ContextModule(Context context) {
        this.context = context;
        // The passed Context must itself be the PosManagerApp instance. Any other Context throws
        // ClassCastException as soon as the module is created.
        this.mainApp = (PosManagerApp) context;
    }

    @ApplicationScope
    @Provides
    public Context context() {
        return context;
    }

    @Provides
    @ApplicationScope
    public PosManagerApp mainApp() {
        return mainApp;
    }

}
