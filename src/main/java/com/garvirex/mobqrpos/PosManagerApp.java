/*
 * Application class that sets up the app's shared services and applies window rules to every
 * activity. On create it first registers lifecycle callbacks that mark each window secure and show
 * a warning whenever RootUtil's checkDebug reports true. It then signs in to Firebase anonymously
 * and reads one database node once. Only after that read finishes, with either outcome, does
 * setUpDependencies build the Dagger component and fill the @Inject fields. Until then those
 * fields and getComponent() are null, and they stay null when checkDebug is true or sign-in fails.
 */
package com.garvirex.mobqrpos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garvirex.mobqrpos.pojo.FireBaseKeyDataModelResponse;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.RootUtil;
import com.garvirex.mobqrpos.util.ViewDialog;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;
import com.garvirex.mobqrpos.worldline.emi.di.component.ApplicationComponent;
import com.garvirex.mobqrpos.worldline.emi.di.component.DaggerApplicationComponent;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ContextModule;
import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.RetrofirService;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class PosManagerApp extends MultiDexApplication {
    /**
     * Filled by PosManagerApp_MembersInjector when setUpDependencies calls inject; null before
     * that.
     */
    @Inject
    public RetrofirService retrofirService;
    @Inject
    public DaoSession mDaoSession;
    @Inject
    public Bus bus;
    @Inject
    public NetworkAvailability networkAvailability;
    @Inject
    public GlobalData globalData;
    @Inject
    public Picasso picasso;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public PosManagerApp mainApp;

    /**
     * Casts the application context, so it can be called with any Context of this app, but it
     * throws ClassCastException if the process's Application is some other class.
     */
    public static PosManagerApp get(Context context) {
        return (PosManagerApp) context.getApplicationContext();
    }

    public DatabaseReference mDatabase;
    public ApplicationComponent applicationComponent;
    /**
     * Static copy of the last value read from Firebase, also handed to the ProductionUrl
     * singleton; null until onDataChange runs.
     */
    public static FireBaseKeyDataModelResponse fireBaseKeyDataModelResponse;
    /**
     * Most recent warning dialog; only onActivityStarted sets it and nothing resets it, so
     * onActivityPaused dismisses on every pause after the first warning.
     */
    public ViewDialog alert;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install loads the secondary dex files; it belongs here because
        // attachBaseContext runs before onCreate and before most app classes are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Callbacks are registered before the asynchronous Firebase work starts, so the first
        // activity already gets the secure flag and the debug check.
        setupActivityListener();
        getFirebaseData();
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    public RetrofirService getRetrofirService() {
        return retrofirService;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }


    public NetworkAvailability getNetworkAvailability() {
        return networkAvailability;
    }

    public GlobalData getGlobalData() {
        return this.globalData;
    }

    public void setGlobalData(GlobalData globalData)   {
        this.globalData = globalData;
    }


    public Bus getBus() {
        return this.bus;
    }

    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferences;
    }
    public Picasso getPicasso() {
        return this.picasso;
    }

    public void getFirebaseData() {
        FirebaseAuth mAuth;
        mAuth = FirebaseAuth.getInstance();
        // Everything below runs in the sign-in completion callback; if sign-in fails, the database
        // is not read and setUpDependencies is never called.
        mAuth.signInAnonymously().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mDatabase = FirebaseDatabase.getInstance().getReference("SECRET_KEY").child("firebase_key_emicalc");
                ValueEventListener eventListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                            dataSnapshot.getKey();
                            // getValue maps the snapshot onto FireBaseKeyDataModelResponse's
                            // fields; an empty node gives null, which is stored and passed on as
                            // it is.
                            fireBaseKeyDataModelResponse =
                                    dataSnapshot.getValue(FireBaseKeyDataModelResponse.class);
                            ProductionUrl.getInstance().setFireBaseKeyDataModelResponse(fireBaseKeyDataModelResponse);


                        // Runs after the value has been published to ProductionUrl, so objects the
                        // component creates can already read it there.
                        setUpDependencies();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // The key could not be read, but dependencies are still set up.
                        setUpDependencies();
                    }
                };
                // A single-value listener fires once and then detaches, so later changes to the
                // node are not picked up.
                mDatabase.addListenerForSingleValueEvent(eventListener);
            }
        });
    }

    /** Dependencies are only set up when USB debugging is off. */
    private void setUpDependencies() {
        // When checkDebug is true nothing is built: FirebaseApp is not initialized here, no
        // component exists and every @Inject field stays null.
        if(!new RootUtil().getRootUtil().checkDebug(PosManagerApp.this))  {
            FirebaseApp.initializeApp(PosManagerApp.this);
            applicationComponent = DaggerApplicationComponent.builder()
                    .contextModule(new ContextModule(PosManagerApp.this))
                    .build();
            // inject writes all eight @Inject fields declared above, mainApp included.
            applicationComponent.inject(PosManagerApp.this);
        }
    }

    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // FLAG_SECURE is set on every created activity, which keeps its window out of
                // screenshots and off non-secure displays.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Checked on every start, so while checkDebug is true a new ViewDialog is shown
                // each time any activity becomes visible.
                if(new RootUtil().getRootUtil().checkDebug(PosManagerApp.this)){
                    alert = new ViewDialog();
                    alert.showDialog(activity,"In this Device USB Debugging Is Enabled." +
                             "USB Debugging can expose your device to" +
                            " malware and keyloggers, Please disable USB Debugging and then continue.");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Dismisses the dialog held in ViewDialog's static field; the check only tests
                // that some warning was created earlier.
                if(PosManagerApp.this.alert!=null){
                    ViewDialog.dialog.dismiss();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
