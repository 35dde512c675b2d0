/*
 * Exercises the more-games page and the platform hooks under Robolectric. The page is opened the
 * way the game opens it: a message to the platform's handler starts MoreGamesActivity, and the
 * intent it started builds that activity. Helpers find the page's views by position in its root
 * layout, with the progress bar at child 0 and the web view at child 1. The tests check the cache
 * mode chosen from the saved cache time and the network state, link routing in the web view
 * client, back navigation, the error page, progress display, and cleanup when the game is
 * destroyed.
 */
package com.doodlemobile.platformmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvonia.turboracing3d.TurboRacingActivityTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Opens the same file name DGlobalPrefences uses, so a test can plant or read the more-games
     * cache time directly.
     */
    private static SharedPreferences platformPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("doodle_platform", Context.MODE_PRIVATE);
    }

    /**
     * Clears the shadow connectivity manager's active network, so isNetworkAvailable finds no
     * network info and reports offline.
     */
    private static void networkOff() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Opens the more-games page as the game does: its handler starts the activity. */
    private static MoreGamesActivity openMoreGames() {
        TurboRacingActivityTV game = Robolectric.buildActivity(TurboRacingActivityTV.class).setup().get();
        Platform.getHandler(game).sendEmptyMessage(Platform.START_MOREGAMES_ACTIVITY);
        // sendEmptyMessage only queues the message on the main looper, and idling runs it so the
        // started intent is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // setup takes the page activity through create, start and resume with the intent the game
        // sent.
        return Robolectric.buildActivity(MoreGamesActivity.class, intent).setup().get();
    }

    private static ViewGroup page(MoreGamesActivity activity) {
        // The content frame's first child is the page's root layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WebView webView(MoreGamesActivity activity) {
        return (WebView) page(activity).getChildAt(1);
    }

    @Test
    public void pageLoadsBelowTheBarAndRefreshesAStaleCache() {
        // A cache time one day old counts as stale, so with the network on the page must load
        // fresh and stamp a new cache time.
        platformPrefs().edit().putLong("moregames_cache_time", System.currentTimeMillis() - DAY).commit();
        MoreGamesActivity activity = openMoreGames();
        WebView web = webView(activity);
        ProgressBar bar = (ProgressBar) page(activity).getChildAt(0);
        assertEquals(MoreGamesActivity.SERVER_MOREGAMES_URL, shadowOf(web).getLastLoadedUrl());
        // The web view's BELOW rule holds the bar's id, which places the page under the progress
        // bar.
        assertEquals(bar.getId(), ((RelativeLayout.LayoutParams) web.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        // Opening the page rewrote the saved time to the present, within one minute.
        assertTrue(System.currentTimeMillis() - platformPrefs().getLong("moregames_cache_time", 0) < 60000);

        // A second open right after this finds the fresh stamp and reads from the cache first.
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView(openMoreGames()).getSettings().getCacheMode());

        // Time 0 would be stale, but with no network the page still falls back to the cache.
        platformPrefs().edit().putLong("moregames_cache_time", 0).commit();
        networkOff();
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView(openMoreGames()).getSettings().getCacheMode());
    }

    @Test
    public void linksGoToAnAppOrTheStorePageOrNowhere() {
        MoreGamesActivity activity = openMoreGames();
        WebView web = webView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/game"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser activity for the http link, so the package manager can resolve it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // A link that resolves is sent to another activity, and returning true keeps the web view
        // from loading it itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/game"));
        assertEquals(Uri.parse("http://example.com/game"), shadowOf(activity).getNextStartedActivity().getData());

        // A market link becomes the store's https details page, which loads in the web view with
        // the same id query.
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example.game"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", shadowOf(web).getLastLoadedUrl());

        // An unknown scheme is refused with a toast and nothing new loads, so the last URL is
        // still the store page.
        assertTrue(client.shouldOverrideUrlLoading(web, "ftp://example.com/game"));
        assertEquals("Unsupported URL scheme: ftp", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", shadowOf(web).getLastLoadedUrl());

        // A blank URL is not overridden, which leaves it to the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, " "));

        // When offline, the same market link opens the wireless settings instead of the store
        // page.
        networkOff();
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example.game"));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backGoesBackInThePage() {
        MoreGamesActivity activity = openMoreGames();
        WebView web = webView(activity);
        // With history to go back to, the back key steps the web view back once and the activity
        // keeps running.
        shadowOf(web).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadErrorShowsTheConnectPage() {
        WebView web = webView(openMoreGames());
        // Reports a failed load of the page URL, after which the client loads an inline page from
        // data in its place.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", MoreGamesActivity.SERVER_MOREGAMES_URL);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Unable to connect"));
    }

    @Test
    public void progressShowsInTheBarAndTitle() {
        MoreGamesActivity activity = openMoreGames();
        WebView web = webView(activity);
        View bar = page(activity).getChildAt(0);
        // Below 100 the bar shows and the title carries the percentage.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Loading... 40%", activity.getTitle().toString());
        // At 100 the bar is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void platformSwapsPortraitMetricsAndClearsOnDestroy() {
        ActivityController<TurboRacingActivityTV> game = Robolectric.buildActivity(TurboRacingActivityTV.class).setup();
        // The metrics the platform hands out are landscape-shaped, with width above height.
        DisplayMetrics metrics = Platform.getMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);

        // References are taken before destroy so the test can then check that the overlay was
        // detached and the static state cleared.
        View overlay = Resources.featureView;
        Handler handler = Platform.getHandler(game.get());
        game.pause().stop().destroy();
        assertNull(overlay.getParent());
        assertNull(Resources.featureView);
        assertNull(Platform.getActivity());
        // After destroy, asking for a handler gives a new one, not the game's old handler.
        assertNotSame(handler, Platform.getHandler(null));
    }
}
