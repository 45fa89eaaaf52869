package com.garvirex.mobqrpos.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device-safety checks used by PosManagerApp: whether USB debugging is switched on.
 */
public class RootUtil {

    private static RootUtil rootUtil;

    public RootUtil() {
    }

    /** The shared instance (created on first use). */
    public RootUtil getRootUtil() {
        synchronized (RootUtil.class) {
            if (rootUtil == null) {
                rootUtil = new RootUtil();
            }
            return rootUtil;
        }
    }

    /** True when USB debugging (Settings.Global.ADB_ENABLED) is on. */
    public boolean checkDebug(Context context) {
        // An absent setting reads as 0, so it counts as off; only exactly 1 counts as on.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
