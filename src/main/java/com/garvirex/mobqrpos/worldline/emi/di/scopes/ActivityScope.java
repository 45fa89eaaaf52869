package com.garvirex.mobqrpos.worldline.emi.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per activity component (DaggerActivityComponent). No @Target, so it may also be
 * placed on a constructor (ActivityModule does so).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
