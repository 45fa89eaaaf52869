/*
 * Supplies a screen's DataView, passed in through the constructor, and a DataPresenterLayer built
 * around that view, both in the service scope.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import com.garvirex.mobqrpos.worldline.emi.di.scopes.ServiceScope;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

public class ServiceModule {

    /**
     * Set once in the constructor and returned as-is by provideDataView.
     */
    private final DataContract.DataView mDataView;

    public ServiceModule(DataContract.DataView mDataView) {
        this.mDataView = mDataView;
    }

    /**
     * Dagger supplies dataView from provideDataView, so the presenter wraps the view given to the
     * constructor.
     */
    @ServiceScope
    public DataPresenterLayer providePresenter(DataContract.DataView dataView){
        return new DataPresenterLayer(dataView);
    }

    @ServiceScope
    public DataContract.DataView provideDataView(){
        return mDataView;
    }
}
