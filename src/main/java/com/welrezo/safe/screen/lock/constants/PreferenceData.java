package com.welrezo.safe.screen.lock.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {

	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static Boolean getEnable(Context context) {
		return getSharedPreferences(context).getBoolean(
				Constants.PREF_STORE_Enable, false);
	}

	public static void setEnable(Context context, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(Constants.PREF_STORE_Enable, value);
		editor.commit();
	}
	
	public static Boolean getEnableSound(Context context) {
		return getSharedPreferences(context).getBoolean(
				Constants.PREF_SOUND_Enable, false);
	}

	public static void setEnableSound(Context context, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(Constants.PREF_SOUND_Enable, value);
		editor.commit();
	}

	public static Boolean getAnalog(Context context) {
		return getSharedPreferences(context).getBoolean(
				Constants.PREF_AnaLog, false);
	}
	public static void setAnalog(Context context, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(Constants.PREF_AnaLog, value);
		editor.commit();
	}
	

	
	
	public static String getPass(Context context) {
		return getSharedPreferences(context).getString(
				Constants.PREF_Set_Password, "1234");
	}

	public static void setPass(Context context, String value) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(Constants.PREF_Set_Password, value);
		editor.commit();
	}
	
	
	public static int getGateNumber(Context context) {
		return getSharedPreferences(context).getInt(
				Constants.PREF_GATE_NUMBER, 0);
	}

	public static void setGateNumber(Context context, int value) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putInt(Constants.PREF_GATE_NUMBER, value);
		editor.commit();
	}
}
