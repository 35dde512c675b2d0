/*
 * Keeps the time the more-games page was last cached in a private preferences file. The
 * constructor stores the opened file in a static field that both static accessors read, so an
 * instance must be built before either accessor is called.
 */
package com.doodlemobile.platformmini;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's own preferences, opened by Platform.onCreate and kept across launches.
 */
public class DGlobalPrefences {
    private static final String PREFS_NAME = "doodle_platform";
    private static final String MOREGAMES_CACHE_TIME = "moregames_cache_time";
    private static SharedPreferences prefs;

    public DGlobalPrefences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getMoreGamesCacheTime() {
        return prefs.getLong(MOREGAMES_CACHE_TIME, 0);
    }

    public static void setMoreGamesCacheTime(long time) {
        // commit writes synchronously, so the new time is on disk before this returns.
        prefs.edit().putLong(MOREGAMES_CACHE_TIME, time).commit();
    }
}
