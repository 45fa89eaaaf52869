/*
 * Keeps the Activity it is built with in a public field.
 */
package com.garvirex.mobqrpos.util;

import android.app.Activity;

public class MarshMallowPermission {
    public Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }
}
