/*
 * Builds what NotiActivity needs from one NotiActivityModule and writes it into the activity's
 * fields. The builder takes the module, and build refuses to run without it; the component keeps
 * that module. Each inject call then asks the module afresh for the activity references, the data
 * view and a presenter made around a data view. Nothing is cached between calls.
 */
package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity_MembersInjector;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule_DataViewFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule_GetActivityFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule_GetNotiActivityFactory;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule_ProvidePresenterFactory;

import dagger.internal.Preconditions;

/**
 * Hand-written in the shape of Dagger 2.16 output (annotation processing is off). Unscoped and
 * without component dependencies: every injection calls the module methods afresh.
 */
public final class DaggerNotiActivityComponent implements NotiActivityComponent {
  /**
   * Set once in initialize and read on every inject; the builder's check makes it non-null here.
   */
  private NotiActivityModule notiActivityModule;

  private DaggerNotiActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.notiActivityModule = builder.notiActivityModule;
  }

  @Override
  public void inject(NotiActivity notiActivity) {
    injectNotiActivity(notiActivity);
  }

  /**
   * The presenter gets its data view from a second call to proxyDataView, not from the value just
   * injected into the DataView field. Whether the two are one object depends on the module.
   */
  private NotiActivity injectNotiActivity(NotiActivity instance) {
    NotiActivity_MembersInjector.injectNotiActivity(
        instance, NotiActivityModule_GetNotiActivityFactory.proxyGetNotiActivity(notiActivityModule));
    NotiActivity_MembersInjector.injectActivity(
        instance, NotiActivityModule_GetActivityFactory.proxyGetActivity(notiActivityModule));
    NotiActivity_MembersInjector.injectDataView(
        instance, NotiActivityModule_DataViewFactory.proxyDataView(notiActivityModule));
    NotiActivity_MembersInjector.injectDataPresenter(
        instance,
        NotiActivityModule_ProvidePresenterFactory.proxyProvidePresenter(
            notiActivityModule, NotiActivityModule_DataViewFactory.proxyDataView(notiActivityModule)));
    // inject ignores the returned instance; returning it only allows chaining.
    return instance;
  }

  public static final class Builder {
    private NotiActivityModule notiActivityModule;

    private Builder() {}

    public NotiActivityComponent build() {
      // Failing here rather than at inject reports a missing module early, with the module's class
      // name in the message.
      if (notiActivityModule == null) {
        throw new IllegalStateException(
            NotiActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotiActivityComponent(this);
    }

    public Builder notiActivityModule(NotiActivityModule notiActivityModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails at this call,
      // before build.
      this.notiActivityModule = Preconditions.checkNotNull(notiActivityModule);
      return this;
    }
  }
}
