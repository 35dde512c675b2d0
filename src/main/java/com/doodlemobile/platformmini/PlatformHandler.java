/*
 * Carries out the overlay work that Platform posts to this handler: building the ad overlay,
 * showing, placing or hiding it, and opening MoreGamesActivity. The overlay lives in the shared
 * static Resources.featureView. Platform.fvShouldShow records whether it is wanted, so an ad that
 * loads later appears only if a show request came and no close followed. Rectangles sent with
 * SHOW_FEATURE_VIEW are scaled to the real screen by scaleX and scaleY, computed once from the
 * display in the constructor.
 */
package com.doodlemobile.platformmini;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlatformHandler extends Handler {
    private String TAG = "DoodlePlatform";
    private Activity activity;
    /**
     * Ratio of real screen pixels to 800 by 480; stays 0 when built with a null activity, which
     * turns any placed rectangle into zero size.
     */
    private float scaleX = 0;
    private float scaleY = 0;

    public PlatformHandler(Activity activity){
        this.activity = activity;
        if(this.activity == null){
            return;
        }
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        // The longer side is divided by 800 and the shorter by 480, e.g. a 1920x1080 landscape
        // screen gives scaleX 2.4 and scaleY 2.25.
        if(displayMetrics.widthPixels > displayMetrics.heightPixels){
            scaleX = (float)displayMetrics.widthPixels / 800;
            scaleY = (float)displayMetrics.heightPixels / 480;
        }else{
            scaleX = (float)displayMetrics.widthPixels / 480;
            scaleY = (float)displayMetrics.heightPixels / 800;
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Platform.SHOW_FEATURE_VIEW:
                Platform.fvShouldShow = true;
                // A Rect in obj selects placed display, with arg1 and arg2 used as RelativeLayout
                // rules; without one the overlay is only made visible where it already is.
                if(msg.obj != null && msg.obj instanceof Rect) {
                    showFeatureView((Rect) msg.obj, msg.arg1, msg.arg2);
                }else{
                    Log.d(TAG, "no param");
                    showFeatureView();
                }
                break;
            case Platform.CLOSE_FEATURE_VIEW:
                Platform.fvShouldShow = false;
                closeFeatureView();
                break;
            case Platform.CREATE_FEATURE_VIEW:
                createFeatureView();
                break;
            case Platform.START_MOREGAMES_ACTIVITY:
                startMoreGamesActivity();
                break;
            default:
                break;
        }
    }

    private void closeFeatureView() {
        if (Resources.featureView != null) {
            Resources.featureView.setVisibility(View.GONE);
        }
    }

    private void showFeatureView() {
        try {
            if (Resources.featureView != null) {
                Resources.featureView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the rectangle to pixels and sizes the inner container to it, e.g. Rect(0,400,800,480)
     * with scales 2.4 and 2.25 gives a 1920x180 container at top margin 900 and left margin 0. The
     * ad inside is then aligned by rules h and v, where 0 means centred horizontally and at the
     * parent bottom.
     */
    private void showFeatureView(Rect rect, int h, int v) {
        if (Resources.featureView != null) {
            Resources.featureView.setVisibility(View.VISIBLE);
            RelativeLayout rl = (RelativeLayout) (((RelativeLayout) Resources.featureView).getChildAt(0));
            if(rl != null){
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)((rect.right - rect.left) * scaleX),
                        (int)((rect.bottom - rect.top) * scaleY));
                lp.topMargin = (int)(rect.top * scaleY);
                lp.leftMargin = (int)(rect.left * scaleX);
                rl.setLayoutParams(lp);
                View adContainer = rl.getChildAt(0);
                if(adContainer != null) {
                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    if(h == 0){
                        h = RelativeLayout.CENTER_HORIZONTAL;
                    }
                    if(v == 0){
                        v = RelativeLayout.ALIGN_PARENT_BOTTOM;
                    }
                    adParams.addRule(h);
                    adParams.addRule(v);
                    adContainer.setLayoutParams(adParams);
                }
            }
        }
    }

    /**
     * Inflates the layout without a parent, sets a listener on the AdView at the first child of
     * the first child, and starts the ad load. When a load completes, onAdLoaded sets visibility
     * from fvShouldShow, so a show request sent before the ad arrived still takes effect.
     */
    private void createFeatureView() {
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resources.featureView = inflater.inflate(Resources.admobViewR, null);
            if (Resources.featureView != null) {
                View v = ((RelativeLayout) ((RelativeLayout) Resources.featureView).getChildAt(0)).getChildAt(0);
                if(v != null){
                    Log.d(TAG, "createFeatureView, request ");
                    AdRequest re = new AdRequest.Builder().build();
                    ((AdView)v).setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (Resources.featureView != null) {
                                Resources.featureView.setVisibility(Platform.fvShouldShow ? View.VISIBLE:View.GONE);
                            }
                            Log.d(TAG, "createFeatureView, onAdLoaded ");

                        }
                    });
                    ((AdView)v).loadAd(re);
                }
                // Added whether or not an AdView was found, laid over the existing content and
                // filling the window.
                activity.addContentView(Resources.featureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startMoreGamesActivity() {
        try {
            // Starts from the activity given to the constructor; an OutOfMemoryError is logged and
            // rethrown, while other exceptions are only logged.
            Intent intent = new Intent(activity, MoreGamesActivity.class);
            activity.startActivity(intent);
        }catch(Exception e){

            e.printStackTrace();
        }catch (OutOfMemoryError ee){
            ee.printStackTrace();
            throw ee;
        }


    }

}
