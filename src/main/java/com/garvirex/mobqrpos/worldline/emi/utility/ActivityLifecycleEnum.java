/*
 * Names the six Android activity lifecycle stages as constants.
 */
package com.garvirex.mobqrpos.worldline.emi.utility;

public enum ActivityLifecycleEnum
{
    ONCREATE,
    ONSTART,
    ONRESUME,
    ONPAUSE,
    ONSTOP,
    ONDESTROY;

    private ActivityLifecycleEnum()
    {
    }
}
