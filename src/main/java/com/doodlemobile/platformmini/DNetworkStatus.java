/*
 * Reports whether the device has a connected active network, and opens the system wireless
 * settings. Both methods take an activity that may be null.
 */
package com.doodlemobile.platformmini;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class DNetworkStatus {

    /**
     * False for a null activity, as after MoreGamesActivity.onDestroy.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the next line treats
        // that as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the system's network settings.
     */
    public static void OpenNetWork(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
