/*
 * Declares the app-wide objects: a GlobalData holder, an event Bus, the app's private
 * SharedPreferences file and a database session. It includes ContextModule, which supplies the
 * Context and the PosManagerApp. The preferences and database providers take those as arguments.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.worldline.emi.db_.database.DbOpenHelper;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoMaster;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

@Module(includes = {ContextModule.class})
public class ApplicationModule {

    @Provides
    @ApplicationScope
    public GlobalData globalData() {
        return new GlobalData();
    }


    @Provides
    @ApplicationScope
    public Bus getBus() {
        // ThreadEnforcer.ANY lets posting and registration happen from any thread, not only the
        // main thread.
        return new Bus(ThreadEnforcer.ANY);
    }


    @Provides
    @ApplicationScope
    public SharedPreferences getPreference(Context context) {
        // The file name comes from Utility.SHAREDPREF, and MODE_PRIVATE limits access to this app.
        return context.getSharedPreferences(Utility.SHAREDPREF, Context.MODE_PRIVATE);
    }

    @Provides
    @ApplicationScope
    public DaoSession daoSession(PosManagerApp mainApp) {
        // Opens notification_data.db for writing, wraps it in a DaoMaster and starts one session.
        // The database open runs on whichever thread first asks for the session.
        return new DaoMaster(new DbOpenHelper(mainApp, "notification_data.db").getWritableDb()).
                newSession();
    }

}
