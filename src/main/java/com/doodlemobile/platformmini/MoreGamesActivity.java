/*
 * Shows a remote games page in a full-screen WebView under a thin progress bar, and sends the
 * links it opens to other apps. onCreate builds the layout and calls initMoreGames, which
 * configures the WebView, picks a cache mode through setWebSettingsCache and then loads
 * SERVER_MOREGAMES_URL. Page links go through MyWebViewClient, which hands http, https and market
 * links to an external activity. When that fails, it loads the page in place or shows a toast. The
 * back key walks the WebView history before leaving the activity, and onDestroy releases the
 * WebView.
 */
package com.doodlemobile.platformmini;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Date;

public class MoreGamesActivity extends Activity {
    public static final String SERVER_MOREGAMES_URL = "http://featured.gamehub.example:8080/moregames/index.html";
    /**
     * Age in whole hours after which setWebSettingsCache bypasses and clears the WebView cache
     * instead of reusing it.
     */
    private static final long CACHE_HOURS = 24; // Cache valid for 24 hours

    private WebView mWebView = null;
    private ProgressBar mProgressBar = null;
    /**
     * Kept so the inner classes and helpers can pass this activity to DNetworkStatus and Toast;
     * onDestroy clears it, after which showError skips the toast.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        
        RelativeLayout layout = new RelativeLayout(this);
        layout.setFitsSystemWindows(true);

        // Progress bar with a fixed 4dp height at the top
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(4));
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mProgressBar.setLayoutParams(progressParams);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        // A generated id is needed so the RelativeLayout.BELOW rule in initMoreGames can place the
        // WebView under this bar.
        mProgressBar.setId(View.generateViewId());
        layout.addView(mProgressBar);

        setContentView(layout);
        setTitle("More Games");

        // Runs after setContentView, so the WebView is added to a layout that is already on
        // screen; any exception there ends in a toast instead of a crash.
        initMoreGames(layout);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 4dp at density 1.5 gives 6px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void initMoreGames(RelativeLayout layout) {
        try {
            mWebView = new WebView(this);
            RelativeLayout.LayoutParams wParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            wParams.addRule(RelativeLayout.BELOW, mProgressBar.getId());
            mWebView.setLayoutParams(wParams);
            layout.addView(mWebView);
            // Focus lets the key listener set below see the back key before the activity does.
            mWebView.requestFocus();

            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient() {
                // Progress runs from 0 to 100; the bar hides at 100 and the title switches back
                // from the percentage once 80 is reached, e.g. 65 shows "Loading... 65%".
                public void onProgressChanged(WebView view, int progress) {
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(progress);
                        if (progress >= 100) {
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (progress >= 80) {
                        setTitle("More Games");
                    } else {
                        setTitle("Loading... " + progress + "%");
                    }
                }
            });
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only ACTION_DOWN steps back, so one press moves back one page; the ACTION_UP
                    // of the same press falls through as unhandled.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                            return true;
                        }
                    }
                    // Returning false lets other keys, and a back press with no history, reach
                    // onKeyDown and the default handling.
                    return false;
                }
            });

            WebSettings settings = mWebView.getSettings();
            if (settings != null) {
                // Security settings for file access restriction
                settings.setAllowFileAccess(false);
                settings.setJavaScriptEnabled(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                // Compatibility mode lets the WebView decide, resource by resource, whether http
                // content may load inside an https page.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                
                settings.setDomStorageEnabled(false);
                settings.setDatabaseEnabled(false);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                // LOAD_DEFAULT is only a starting value; setWebSettingsCache replaces it unless it
                // throws.
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                
                // Disable safe browsing and algorithmic darkening where supported
	            if (Build.VERSION.SDK_INT >= 26) {
	                settings.setSafeBrowsingEnabled(false);
	            }
	            if (Build.VERSION.SDK_INT >= 33) {
	                settings.setAlgorithmicDarkeningAllowed(false);
	            }

                // Must run before loadUrl, since the chosen cache mode and the clearing apply to
                // the first load.
                setWebSettingsCache(settings);
            }
            
            mWebView.loadUrl(SERVER_MOREGAMES_URL);
        } catch (Exception e) {
            e.printStackTrace();
            showError("Failed to initialize web view: " + e.getMessage());
        }
    }

    /**
     * Chooses the cache mode from the time since the stored cache stamp. With a network and at
     * least CACHE_HOURS passed, the page is fetched fresh, cache and history are cleared and the
     * stamp moves to now. Otherwise cached content is used when present. Any exception leaves the
     * mode set earlier.
     */
    private void setWebSettingsCache(WebSettings webSettings) {
        try {
            long currentTime = new Date().getTime();
            long lastTime = DGlobalPrefences.getMoreGamesCacheTime();

            // Convert milliseconds to hours
            long timeDiff = (currentTime - lastTime) / (1000 * 60 * 60);

            // timeDiff is truncated by integer division, e.g. 90,000,000 ms gives 25 hours and
            // 86,000,000 ms gives 23, which still counts as fresh.
            Log.d("MoreGamesActivity", "Cache time difference: " + timeDiff + " hours");
            Log.d("MoreGamesActivity", "Current time: " + currentTime + ", Preferred time: " + lastTime);
            Log.d("MoreGamesActivity", "isNetworkAvailable: " + DNetworkStatus.isNetworkAvailable(mActivity));

            // If network exists and the cache is at least 24 hours old, bypass and clear it
            if (DNetworkStatus.isNetworkAvailable(mActivity) && Math.abs(timeDiff) >= CACHE_HOURS) {
                // Because of Math.abs, a stored stamp 24 or more hours in the future, as after the
                // clock is set back, also forces a fresh load.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                if (mWebView != null) {
                    mWebView.clearCache(true);
                    mWebView.clearHistory();
                }
                // Update last cache time
                DGlobalPrefences.setMoreGamesCacheTime(currentTime);
            } else {
                // Otherwise use cache
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showError(String message) {
        // The toast is skipped once the activity is finishing or onDestroy has cleared mActivity;
        // the bar is hidden either way so no stale progress stays on screen.
        if (mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // An empty page first replaces whatever is loaded before destroy; the field is then
            // nulled so the lifecycle and key handlers see no WebView.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        mActivity = null;
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Covers the back key when the WebView lacks focus: it goes to the previous page while
        // there is history, otherwise the default activity handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Routes the links a page opens out of the WebView and shows a fixed message page when a load
     * fails.
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * Returns true for every non-blank URL, so the WebView never follows such a link by
         * itself. A viewable link goes to an external ACTION_VIEW activity. Any failure lands in
         * the catch: offline it calls DNetworkStatus.OpenNetWork, online it loads http(s) links in
         * place. Example: a market link with no handler becomes the https store page and loads
         * here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url == null || url.trim().isEmpty()) {
                    return false;
                }
                Uri uri = Uri.parse(url);
                if (!isViewableScheme(uri.getScheme())) {
                    // Throwing sends other schemes to the catch, which online shows an
                    // unsupported-scheme toast.
                    throw new Exception("Unsupported URL scheme: " + uri.getScheme());
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, the handler is chosen only by resolving the
                // URI as a browsable view.
                intent.setComponent(null);
                intent.setSelector(null);
                if(getPackageManager() != null && intent.resolveActivity(getPackageManager()) != null){
                    startActivity(intent);
                } else {
                    throw new Exception("No app found to handle this URL");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!DNetworkStatus.isNetworkAvailable(mActivity)) {
                    DNetworkStatus.OpenNetWork(mActivity);
                } else {
                    try {
                        if (url.startsWith("market://")) {
                            url = url.replace("market://", "https://play.google.com/store/apps/");
                        }
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        if ("http".equals(scheme) || "https".equals(scheme)) {
                            if (view != null) {
                                view.loadUrl(url);
                            }
                        } else {
                            showError("Unsupported URL scheme: " + scheme);
                        }
                    } catch (Exception ex) {
                        showError("Invalid URL: " + url);
                    }
                }
            }
            return true;
        }
        
        private boolean isViewableScheme(String scheme) {
            // Matching ignores case, and a null scheme, as from a relative URL, is not viewable.
            return "http".equalsIgnoreCase(scheme)
                    || "https".equalsIgnoreCase(scheme)
                    || "market".equalsIgnoreCase(scheme);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar even when the progress callback never reported 100.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (view != null) {
                // Clears the cache, disk files included, before the fixed message page replaces
                // the failed one.
                view.clearCache(true);
            }
            loadErrorPage(view);
        }

        private void loadErrorPage(WebView view) {
            if (view != null) {
                String htmlContent = "<html><body style='text-align:center;padding:50px;'>" +
                                   "<h2>Unable to connect</h2><p>Please check your network connection and try again.</p></body></html>";
                // A null base URL and inline HTML need no network, so the message also shows while
                // offline.
                view.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            }
        }

        private void reloadPageIfNetworkAvailable() {
            // Does nothing while offline or after onDestroy nulled mWebView; otherwise fetches the
            // start page again with a cleared cache.
            if (DNetworkStatus.isNetworkAvailable(mActivity) && mWebView != null) {
                mWebView.clearCache(true);
                mWebView.loadUrl(SERVER_MOREGAMES_URL);
            }
        }

    }
}
