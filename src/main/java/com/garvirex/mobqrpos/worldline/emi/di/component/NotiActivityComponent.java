package com.garvirex.mobqrpos.worldline.emi.di.component;

import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity;
import com.garvirex.mobqrpos.worldline.emi.di.modules.NotiActivityModule;

import dagger.Component;

/**
 * Unscoped graph for NotiActivity with no component dependency; implemented by the hand-written
 * DaggerNotiActivityComponent.
 */
@Component(modules = NotiActivityModule.class)
public interface NotiActivityComponent {

    /**
     * Sets notiActivity, activity, dataView and dataPresenter, each from a fresh module call.
     */
    void inject(NotiActivity notiActivity);
}
