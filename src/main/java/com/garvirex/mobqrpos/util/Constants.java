/*
 * Reads and writes string flags in the private "PosPreferences" SharedPreferences file, with a
 * getter and setter pair per key. It can also wipe the whole file. Getters fall back to "0"
 * whenever a key is unset, including right after clearSharedPreference.
 */
package com.garvirex.mobqrpos.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class Constants {
	public static final String PREFERENCES_POS = "PosPreferences";

	public static String getPinResetFlag(Context context){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_POS, Context.MODE_PRIVATE);
		return settings.getString("pinResetFlag","0");
	}
	/**
	 * commit writes synchronously before returning, and its boolean result is ignored here and in
	 * the other setters.
	 */
	public static void setPinResetFlag(Context context,String pinResetFlag){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_POS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("pinResetFlag", pinResetFlag);
		editor.commit();
	}
		// FAQ flag
	public static String getFaqFlag(Context context){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_POS, Context.MODE_PRIVATE);
		return settings.getString("faqFlag","0");
	}
	public static void setFaqFlag(Context context,String faqFlag){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_POS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("faqFlag", faqFlag);
		editor.commit();
	}
	/**
	 * The stored key is "midsysflag" in lowercase, and the setter below must use the same spelling
	 * or the two will miss each other.
	 */
	public static String getmidsysFlag(Context context){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_POS, Context.MODE_PRIVATE);
		return settings.getString("midsysflag","0");
	}
	public static void setmidsysFlag(Context context,String midsysflag){
		SharedPreferences settings = context.getSharedPreferences(PREFERENCES_POS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("midsysflag", midsysflag);
		editor.commit();
	}

	/**
	 * Removes every key in the file, not only the three flags, so any other value kept under
	 * PREFERENCES_POS is lost too.
	 */
	public static void clearSharedPreference(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_POS, context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}



	@TargetApi(Build.VERSION_CODES.O)
	public static void disableAutoFill() {
	}


}
