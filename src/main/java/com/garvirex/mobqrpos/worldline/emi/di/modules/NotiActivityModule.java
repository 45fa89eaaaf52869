/*
 * Binds a NotiActivity under three types: the activity itself, a plain Activity and a DataView. It
 * then builds a DataPresenterLayer around that view. None of its providers carries a scope, so
 * each request for a presenter creates a new one.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.app.Activity;

import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.Module;
import dagger.Provides;

@Module
public class NotiActivityModule {

    private final NotiActivity notiActivity;
    private final Activity activity;


    public NotiActivityModule(NotiActivity notiActivity) {
        this.notiActivity = notiActivity;
        this.activity = notiActivity;
    }

    @Provides
    public Activity getActivity() {
        return activity;
    }

    @Provides
    public NotiActivity getNotiActivity() {
        return notiActivity;
    }


    @Provides
    public DataContract.DataView dataView() {
        // The cast succeeds only if NotiActivity implements DataContract.DataView. Otherwise
        // requesting the view throws ClassCastException.
        return (DataContract.DataView) activity;
    }


    @Provides
    public DataPresenterLayer providePresenter(DataContract.DataView dataView) {
        return new DataPresenterLayer(dataView);
    }

}
