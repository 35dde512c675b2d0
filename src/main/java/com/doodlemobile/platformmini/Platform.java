/*
 * Keeps the shared state for the ad overlay in static fields and forwards the host activity's
 * lifecycle to it. onCreate must run first. It stores the activity and screen metrics, resolves
 * the dm_featureview and dm_admob layout ids into Resources, and creates a PlatformHandler. It
 * then posts CREATE_FEATURE_VIEW so the handler builds the overlay. onPause, onResume and
 * onDestroy reach the AdView at the first child of the first child of Resources.featureView.
 * onDestroy drops pending messages and the overlay so a later onCreate starts afresh.
 */
package com.doodlemobile.platformmini;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

public class Platform {
    private static String TAG = "DoodlePlatform";

    private static Activity activity = null;

    private static DisplayMetrics metrics;

    /**
     * Set by SHOW and CLOSE messages, and read when an ad finishes loading to decide whether the
     * overlay becomes visible.
     */
    public static boolean fvShouldShow = false;

    private static Handler handler = null;
    private static boolean isLandscape = false;

    /**
     * Message codes handled by PlatformHandler.handleMessage; clearMessage removes all four.
     */
    public static final int START_MOREGAMES_ACTIVITY = 2;
    public static final int CREATE_FEATURE_VIEW = 4;
    public static final int SHOW_FEATURE_VIEW = 5;
    public static final int CLOSE_FEATURE_VIEW = 6;

    public static void onCreate(Activity activityparam, boolean landscape) {
        if(activityparam == null){
            throw  new RuntimeException("Platform init failed: activity can't be null");
        }
        new DGlobalPrefences(activityparam);
        activity = activityparam;
        isLandscape = landscape;
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        handler = new PlatformHandler(activity);
        Log.w(TAG, "Platform init wp: " + metrics.widthPixels + ", Platform hp: "+metrics.heightPixels);
        String pgn = activity.getPackageName();
        Resources.featureViewR = activity.getResources().getIdentifier("dm_featureview", "layout", pgn);
        Resources.admobViewR = activity.getResources().getIdentifier("dm_admob", "layout", pgn);
        // getIdentifier returns 0 when the app has no dm_admob layout, so the feature view layout
        // is inflated in its place.
        if(Resources.admobViewR == 0){
            Resources.admobViewR = Resources.featureViewR;
        }
        handler = getHandler(activity);
        // Posted rather than called, so createFeatureView runs after onCreate returns, on the
        // handler's looper.
        handler.sendEmptyMessage(CREATE_FEATURE_VIEW);
    }

    public static void onStart(){
    }

    public static void onPause(){
        if(Resources.featureView != null ){
            // The AdView is expected at the first child of the root's first child, matching what
            // createFeatureView inflates; any other view there is left alone.
            View view = ((RelativeLayout) ((RelativeLayout) Resources.featureView).getChildAt(0)).getChildAt(0);
            if(view instanceof AdView){
                ((AdView)view).pause();
            }
        }
    }

    public static void onResume(){
        if(Resources.featureView != null ){
            View view = ((RelativeLayout) ((RelativeLayout) Resources.featureView).getChildAt(0)).getChildAt(0);
            if(view instanceof AdView){
                ((AdView)view).resume();
            }
        }
    }

    public static void onStop(){
    }

    public static void onDestroy() {
        try {
            fvShouldShow = false;
            // Pending messages are removed before handler is nulled, since clearMessage only works
            // through a non-null handler.
            clearMessage();
            handler = null;
            activity = null;
            if(Resources.featureView != null ) {
                View view = ((RelativeLayout) ((RelativeLayout) Resources.featureView).getChildAt(0)).getChildAt(0);
                if (view instanceof AdView) {
                    ((AdView) view).destroy();
                }
                ((ViewManager) Resources.featureView.getParent()).removeView(Resources.featureView);
                Resources.featureView = null;
            }
            Resources.featureViewR = 0;
            Resources.admobViewR = 0;
            Log.d(TAG, "onDestroy");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void clearMessage() {
        int[] arr = {CREATE_FEATURE_VIEW, SHOW_FEATURE_VIEW, CLOSE_FEATURE_VIEW, START_MOREGAMES_ACTIVITY};
        for(int msgType: arr){
            if(handler != null){
                handler.removeMessages(msgType);
            }
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Creates a handler lazily when onCreate has not run or onDestroy cleared it; the argument is
     * ignored when one already exists.
     */
    public static Handler getHandler(Activity activity) {
        if (handler == null) {
            handler = new PlatformHandler(activity);
        }
        return handler;
    }

    public static DisplayMetrics getMetrics() {
        // In landscape mode, portrait-shaped metrics are swapped in place, e.g. 1080x1920 becomes
        // 1920x1080; every call returns and mutates the same object.
        if(isLandscape){
            if(metrics.widthPixels < metrics.heightPixels){
                int w = metrics.widthPixels;
                metrics.widthPixels = metrics.heightPixels;
                metrics.heightPixels = w;
            }
        }
        return metrics;
    }
}
