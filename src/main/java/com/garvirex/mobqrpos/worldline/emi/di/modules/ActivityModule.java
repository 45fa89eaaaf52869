/*
 * Supplies one activity's objects for injection: the activity itself, typed views of it, a
 * presenter bound to it and a connectivity receiver. The constructor inspects the activity once
 * and fills at most one of the two concrete-type fields. The matching getter returns the activity,
 * and the other getter returns null.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.app.Activity;

import com.garvirex.mobqrpos.worldline.emi.activity.EmiDetailActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ActivityScope;
import com.garvirex.mobqrpos.worldline.emi.network.ConnectivityReceiver;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity activity;
    private MainActivity mainActivity;
    private EmiDetailActivity emiDetailActivity;

    @ActivityScope
    public ActivityModule(Activity activity) {
        this.activity = activity;
        // Only one branch can run. An activity of any other type leaves both mainActivity and
        // emiDetailActivity null.
        if(activity instanceof MainActivity){
            mainActivity=(MainActivity)activity;
        }
        else if(activity instanceof EmiDetailActivity){
            emiDetailActivity=(EmiDetailActivity)activity;
        }
    }

    @ActivityScope
    @Provides
    public Activity getActivity() {
        return activity;
    }

    @ActivityScope
    @Provides
    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @ActivityScope
    @Provides
    public EmiDetailActivity getEmiDetailActivity() {
        return emiDetailActivity;
    }


    @ActivityScope
    @Provides
    public DataContract.DataView dataView() {
        // The cast succeeds only if the activity implements DataContract.DataView. Otherwise a
        // ClassCastException is thrown when the view is requested.
        return (DataContract.DataView) activity;
    }


    @ActivityScope
    @Provides
    public DataPresenterLayer providePresenter(DataContract.DataView dataView) {
        // The view comes from dataView through the graph, so the presenter reports back to this
        // module's own activity.
        return new DataPresenterLayer(dataView);
    }

    @ActivityScope
    @Provides
    public ConnectivityReceiver provideReceiver() {
        return new ConnectivityReceiver();
    }

}
