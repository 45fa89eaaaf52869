/*
 * Builds the app-wide object graph and injects it into PosManagerApp. initialize creates one
 * provider per binding and passes earlier providers into later factories. The chain runs from the
 * Context and SSL pieces to the OkHttpClient, then to Picasso and Retrofit, then to the two
 * service layers. DoubleCheck delays each instance until the first get. inject resolves eight
 * bindings in a fixed order and hands them to PosManagerApp_MembersInjector, and picasso() exposes
 * the same scoped instance to components that depend on this one. Only the ContextModule must be
 * supplied; the Builder creates the other modules itself.
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.PosManagerApp_MembersInjector;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ApplicationModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ApplicationModule_DaoSessionFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ApplicationModule_GetBusFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ApplicationModule_GetPreferenceFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ApplicationModule_GlobalDataFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ContextModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ContextModule_ContextFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ContextModule_MainAppFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NetworkModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NetworkModule_ProvideNetworkAvailabilityFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.OkHttp_3_Module;
import com.garvirex.mobqrpos.worldline.emi.di.modules.OkHttp_3_Module_GetOkHttpClientFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.PicassoModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.PicassoModule_PicassoFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.RetrofitModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.RetrofitModule_ProvideRetrofitFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.RetrofitModule_ProvidesNetworkServiceFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.RetrofitModule_ProvidesServiceFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.SSLCertModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.SSLCertModule_GetSSLSocketFactoryFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.SSLCertModule_GetTrustManagerFactoryFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.SSLCertModule_X509TrustManagerFactory;
import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.NetworkService;
import com.garvirex.mobqrpos.worldline.emi.retrofit_api.RetrofirService;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Hand-written in the shape of Dagger 2.16 output (annotation processing is off). Every binding is
 * {@code @ApplicationScope}, so each factory is wrapped in {@link DoubleCheck}: one instance per
 * component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<NetworkAvailability> provideNetworkAvailabilityProvider;

  private Provider<Context> contextProvider;

  private Provider<TrustManagerFactory> getTrustManagerFactoryProvider;

  private Provider<SSLSocketFactory> getSSLSocketFactoryProvider;

  private Provider<X509TrustManager> x509TrustManagerProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<GlobalData> globalDataProvider;

  private Provider<Bus> getBusProvider;

  private Provider<SharedPreferences> getPreferenceProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetworkService> providesNetworkServiceProvider;

  private Provider<RetrofirService> providesServiceProvider;

  private Provider<PosManagerApp> mainAppProvider;

  private Provider<DaoSession> daoSessionProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Depends only on its module, so its place in the order does not matter. Providers that take
    // other providers must come after them.
    this.provideNetworkAvailabilityProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNetworkAvailabilityFactory.create(builder.networkModule));
    // contextProvider feeds the socket factory, Picasso and SharedPreferences, so it is set up
    // before all three.
    this.contextProvider =
        DoubleCheck.provider(ContextModule_ContextFactory.create(builder.contextModule));
    // The TrustManagerFactory must be shared: SSLSocketFactory initialises it and
    // X509TrustManager reads it afterwards (the OkHttp factory resolves the socket factory first).
    this.getTrustManagerFactoryProvider =
        DoubleCheck.provider(SSLCertModule_GetTrustManagerFactoryFactory.create(builder.sSLCertModule));
    // Because the trust-manager provider is wrapped in DoubleCheck, this factory and the
    // X509TrustManager below receive the same TrustManagerFactory instance.
    this.getSSLSocketFactoryProvider =
        DoubleCheck.provider(
            SSLCertModule_GetSSLSocketFactoryFactory.create(
                builder.sSLCertModule, contextProvider, getTrustManagerFactoryProvider));
    this.x509TrustManagerProvider =
        DoubleCheck.provider(
            SSLCertModule_X509TrustManagerFactory.create(
                builder.sSLCertModule, getTrustManagerFactoryProvider));
    // Picasso and Retrofit both receive this provider, so image loading and API calls use one
    // OkHttpClient with the same TLS setup.
    this.getOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttp_3_Module_GetOkHttpClientFactory.create(
                builder.okHttp_3_Module, getSSLSocketFactoryProvider, x509TrustManagerProvider));
    this.picassoProvider =
        DoubleCheck.provider(
            PicassoModule_PicassoFactory.create(
                builder.picassoModule, contextProvider, getOkHttpClientProvider));
    // GlobalData, Bus and SharedPreferences come from ApplicationModule. Of these, only
    // SharedPreferences needs another binding, the Context.
    this.globalDataProvider =
        DoubleCheck.provider(ApplicationModule_GlobalDataFactory.create(builder.applicationModule));
    this.getBusProvider =
        DoubleCheck.provider(ApplicationModule_GetBusFactory.create(builder.applicationModule));
    this.getPreferenceProvider =
        DoubleCheck.provider(
            ApplicationModule_GetPreferenceFactory.create(builder.applicationModule, contextProvider));
    // Retrofit gets the shared client. The two service providers below build on it: NetworkService
    // from Retrofit, and RetrofirService from NetworkService. Asking for RetrofirService builds
    // all three.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRetrofitFactory.create(
                builder.retrofitModule, getOkHttpClientProvider));
    this.providesNetworkServiceProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvidesNetworkServiceFactory.create(
                builder.retrofitModule, provideRetrofitProvider));
    this.providesServiceProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvidesServiceFactory.create(
                builder.retrofitModule, providesNetworkServiceProvider));
    // The DaoSession factory also uses this provider, and because it is scoped, the DaoSession and
    // the injected mainApp field get the same PosManagerApp.
    this.mainAppProvider =
        DoubleCheck.provider(ContextModule_MainAppFactory.create(builder.contextModule));
    // The DaoSession is built from the PosManagerApp supplied by ContextModule, not from
    // contextProvider. Nothing else here asks for it, so it is created on the first inject call.
    this.daoSessionProvider =
        DoubleCheck.provider(
            ApplicationModule_DaoSessionFactory.create(builder.applicationModule, mainAppProvider));
  }

  @Override
  public void inject(PosManagerApp posManagerApp) {
    injectPosManagerApp(posManagerApp);
  }

  @Override
  public Picasso picasso() {
    return picassoProvider.get();
  }

  /** Same field order as PosManagerApp_MembersInjector.injectMembers. */
  private PosManagerApp injectPosManagerApp(PosManagerApp instance) {
    // Each get here may build its binding on first use. For example, the Picasso call first builds
    // the Context, SSL pieces and OkHttpClient it depends on.
    PosManagerApp_MembersInjector.injectNetworkAvailability(
        instance, provideNetworkAvailabilityProvider.get());
    PosManagerApp_MembersInjector.injectPicasso(instance, picassoProvider.get());
    PosManagerApp_MembersInjector.injectGlobalData(instance, globalDataProvider.get());
    PosManagerApp_MembersInjector.injectBus(instance, getBusProvider.get());
    PosManagerApp_MembersInjector.injectSharedPreferences(instance, getPreferenceProvider.get());
    // Resolving RetrofirService here builds Retrofit and NetworkService. The OkHttpClient from the
    // Picasso step is reused, not built again.
    PosManagerApp_MembersInjector.injectRetrofirService(instance, providesServiceProvider.get());
    PosManagerApp_MembersInjector.injectMDaoSession(instance, daoSessionProvider.get());
    PosManagerApp_MembersInjector.injectMainApp(instance, mainAppProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ContextModule contextModule;

    private SSLCertModule sSLCertModule;

    private OkHttp_3_Module okHttp_3_Module;

    private PicassoModule picassoModule;

    private ApplicationModule applicationModule;

    private RetrofitModule retrofitModule;

    private Builder() {}

    /**
     * Every module left unset except ContextModule is created with its no-argument constructor.
     * This builder has no setters for the other modules, so only contextModule can be supplied.
     */
    public ApplicationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // ContextModule has no default because its factories supply the Context and PosManagerApp
      // that several bindings need.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (sSLCertModule == null) {
        this.sSLCertModule = new SSLCertModule();
      }
      if (okHttp_3_Module == null) {
        this.okHttp_3_Module = new OkHttp_3_Module();
      }
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder contextModule(ContextModule contextModule) {
      // Null is rejected when set; a builder that never received a ContextModule fails in build().
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
