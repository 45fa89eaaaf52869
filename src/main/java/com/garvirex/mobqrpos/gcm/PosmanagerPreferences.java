/*
 * Holds the preference key and broadcast action used by the token registration flow.
 */
package com.garvirex.mobqrpos.gcm;

public class PosmanagerPreferences {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
