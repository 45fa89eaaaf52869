/*
 * RxModule declares no members, so it contributes no bindings.
 */
package com.garvirex.mobqrpos.worldline.emi.di.modules;

public class RxModule {
}
