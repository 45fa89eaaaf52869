package com.garvirex.mobqrpos.analytics;

import android.content.Context;

public class Analytics {
    public static void setLocaleTa(Context context) {
    }
}
