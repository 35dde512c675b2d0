package com.zenvonia.turboracing3d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preferences file. Each put is committed at once, so it survives a
 * relaunch.
 */
public class SharedPreferencesHelper {
	private final SharedPreferences sp;

	public SharedPreferencesHelper(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}
}
