package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ApplicationModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NetworkModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.OkHttp_3_Module;
import com.garvirex.mobqrpos.worldline.emi.di.modules.PicassoModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.RetrofitModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.SSLCertModule;
import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;
import com.squareup.picasso.Picasso;

import dagger.Component;

/**
 * Application-wide graph. Annotation processing is off: the implementation is the hand-written
 * DaggerApplicationComponent, which wires the committed module factories.
 */
@ApplicationScope
@Component(modules = {ApplicationModule.class, NetworkModule.class, RetrofitModule.class,
        OkHttp_3_Module.class, SSLCertModule.class, PicassoModule.class})
public interface ApplicationComponent {

    // Sets all of PosManagerApp's injected fields at once. None of them may be read before this
    // call.
    void inject(PosManagerApp posManagerApp);

    /** Exposed for GridActivityComponent, which depends on this component. */
    Picasso picasso();
}
