/*
 * Binds a single GridActivity, given at construction, under GridActivityScope. The getter returns
 * that same instance every time.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.GridActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class GridActivityModule {

    private final GridActivity gridActivity;

    public GridActivityModule(GridActivity gridActivity) {
        this.gridActivity = gridActivity;
    }

    @GridActivityScope
    @Provides
    public GridActivity getGridActivity() {
        return gridActivity;
    }
}
