/*
 * Drives TurboRacingActivityTV through EngineExample's launch and reflective call helpers, the
 * same path the engine's scripts take, and checks the results against the preferences file that
 * holds the game's saved state. Each launch builds a fresh activity that reads what earlier ones
 * committed. Many tests therefore plant values, launch, and read the values back to check that
 * they persist. Timed features run on the real clock, and assertNear allows a small slack for
 * values counted in seconds.
 */
package com.zenvonia.turboracing3d;

import static com.zenvonia.turboracing3d.EngineExample.call;
import static com.zenvonia.turboracing3d.EngineExample.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.doodlemobile.platformmini.MoreGamesActivity;
import com.doodlemobile.platformmini.Resources;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TurboRacingActivityTVTest {
	private static final long MINUTE = 60 * 1000L;
	/**
	 * 1440 minutes of 60,000 ms each, which is 86,400,000 ms.
	 */
	private static final long DAY = 24 * 60 * MINUTE;

	private static SharedPreferences saved() {
		// The game's save file: a test writes here before a launch to set the state the game
		// starts from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Zombie", Context.MODE_PRIVATE);
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	private static void assertNear(long expected, Object actual) {
		// Allows a difference of up to 5 either way, covering the time that passes between
		// stamping and reading. The actual value comes boxed from reflection, so it is read
		// through Number.
		assertTrue(expected + " ~ " + actual, Math.abs(expected - ((Number) actual).longValue()) <= 5);
	}

	@Test
	public void launchLaysLoadingOverEngineAddsHiddenBannerAndLoadsSavedState() throws Exception {
		// Values committed before launch are what the game loads, so the getters below see 700
		// gold and a stored "1" read as ad-free.
		saved().edit().putInt("gold_amounts", 700).putString("AdFree", "1").commit();
		TurboRacingActivityTV game = launch().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The content children stack in this order: the engine view, then the loading overlay over
		// it, then the feature view, which starts hidden.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		View loading = content.getChildAt(1);
		assertSame(game.findViewById(R.id.fake_loading), loading);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertSame(Resources.featureView, content.getChildAt(2));
		assertEquals(View.GONE, Resources.featureView.getVisibility());
		assertEquals(700, call(game, "internalGetGoldAmounts"));
		assertEquals(true, call(game, "internalGetAdFree"));
	}

	@Test
	public void hideFakeLoading() throws Exception {
		TurboRacingActivityTV game = launch().get();
		call(game, "internalHideFakeLoading");
		assertEquals(View.GONE, game.findViewById(R.id.fake_loading).getVisibility());
	}

	@Test
	public void tvModeFollowsUiModeType() throws Exception {
		TurboRacingActivityTV game = launch().get();
		// The TV check follows the UI mode manager: false in the default mode type, and true once
		// the type is television.
		assertEquals(false, call(game, "checkPlayingPlatform"));
		shadowOf((UiModeManager) game.getSystemService(Context.UI_MODE_SERVICE))
				.setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
		assertEquals(true, call(game, "checkPlayingPlatform"));
	}

	@Test
	public void heartsCountTenMinuteStepsSinceTheLastOne() throws Exception {
		// Last heart 25 minutes ago: the time reads about 25 * 60 = 1500 seconds. Counting then
		// yields two whole ten-minute steps and moves the stamp to the present.
		saved().edit().putLong("lastHartTime", now() - 25 * MINUTE).commit();
		TurboRacingActivityTV game = launch().get();
		assertNear(25 * 60, call(game, "GetRemainHartTime"));
		call(game, "CountHarts");
		assertEquals(2, call(game, "GetHarts"));
		assertNear(now() / 1000, saved().getLong("lastHartTime", 0) / 1000);

		// A stamp one day in the future yields a count of 1 heart.
		saved().edit().putLong("lastHartTime", now() + DAY).commit();
		game = launch().get();
		call(game, "CountHarts");
		assertEquals(1, call(game, "GetHarts"));
	}

	@Test
	public void dailyBonusByDeviceTime() throws Exception {
		// Last bonus a day ago with count 2: the bonus shows once and the count steps to 3, and a
		// second check in the same session is refused.
		saved().edit().putLong("last_time", now() - DAY).putInt("daily_bonus_count", 2).commit();
		TurboRacingActivityTV game = launch().get();
		assertEquals(true, call(game, "CanShowBonus"));
		assertEquals(3, call(game, "getDailyBonusCount"));
		assertEquals(false, call(game, "CanShowBonus"));

		// Both the new count and the refusal survive a relaunch.
		game = launch().get();
		assertEquals(3, call(game, "getDailyBonusCount"));
		assertEquals(false, call(game, "CanShowBonus"));

		// From count 6 one day later, the count wraps to 0.
		saved().edit().putLong("last_time", now() - DAY).putInt("daily_bonus_count", 6).commit();
		game = launch().get();
		assertEquals(true, call(game, "CanShowBonus"));
		assertEquals(0, call(game, "getDailyBonusCount"));

		// A two-day gap resets the count to 0 instead of stepping 4 to 5.
		saved().edit().putLong("last_time", now() - 2 * DAY).putInt("daily_bonus_count", 4).commit();
		game = launch().get();
		assertEquals(true, call(game, "CanShowBonus"));
		assertEquals(0, call(game, "getDailyBonusCount"));
	}

	@Test
	public void dailyBonusByServerTime() throws Exception {
		// Server-time path: one day after day 7 the bonus shows and the day becomes 8. That value
		// is committed at once, and later checks are refused.
		saved().edit().putLong("last_server_time", now() - DAY).putInt("daily_bonus_day", 7).commit();
		TurboRacingActivityTV game = launch().get();
		assertEquals(true, call(game, "internalCanShowBonus"));
		assertEquals(8, call(game, "internalGetDailyBonusDay"));
		assertEquals(8, saved().getInt("daily_bonus_day", 0));
		assertEquals(false, call(game, "internalCanShowBonus"));

		// The refusal and day 8 both survive a relaunch.
		game = launch().get();
		assertEquals(false, call(game, "internalCanShowBonus"));
		assertEquals(8, call(game, "internalGetDailyBonusDay"));

		// A two-day gap restarts the day at 1, where the device-time count restarts at 0.
		saved().edit().putLong("last_server_time", now() - 2 * DAY).commit();
		game = launch().get();
		assertEquals(true, call(game, "internalCanShowBonus"));
		assertEquals(1, call(game, "internalGetDailyBonusDay"));
	}

	@Test
	public void saleLastsFortyEightHoursFromItsStart() throws Exception {
		// StartSale stamps the sale, and a new launch then reads 48 * 3600 = 172,800 seconds left.
		call(launch().get(), "StartSale");
		assertNear(48 * 3600, call(launch().get(), "getRemainSaleTime"));

		// The value stored under this key is the sale's start, and a start 49 hours back is past
		// the 48-hour window, which reads as -1.
		saved().edit().putLong("time_sale_remain_time", now() - 49 * 60 * MINUTE).commit();
		assertEquals(-1, call(launch().get(), "getRemainSaleTime"));
	}

	@Test
	public void timeLimitedOfferSurvivesRelaunch() throws Exception {
		// Argument 0 starts the offer, and a relaunch still sees 48 hours left.
		call(launch().get(), "internalSaveTimeLimitedOffer", 0);
		TurboRacingActivityTV game = launch().get();
		assertNear(48 * 3600, call(game, "internalGetRemainLimitedTime"));
		// Argument 1 ends the offer, so the next launch reads about 0.
		call(game, "internalSaveTimeLimitedOffer", 1);
		assertNear(0, call(launch().get(), "internalGetRemainLimitedTime"));
	}

	@Test
	public void goldSurvivesRelaunch() throws Exception {
		// Gold written in one launch is read back unchanged in the next.
		call(launch().get(), "internalSaveGoldAmounts", 500);
		assertEquals(500, call(launch().get(), "internalGetGoldAmounts"));
	}

	@Test
	public void adFreeHidesTheBannerForGood() throws Exception {
		TurboRacingActivityTV game = launch().get();
		// Setting ad-free hides a visible banner, and later show calls leave it hidden; the flag
		// also survives a relaunch.
		call(game, "internalShowFeatureView", 1);
		assertEquals(View.VISIBLE, Resources.featureView.getVisibility());
		call(game, "internalSetAdFreeTrue");
		assertEquals(true, call(game, "internalGetAdFree"));
		assertEquals(View.GONE, Resources.featureView.getVisibility());
		call(game, "internalShowFeatureView", 2);
		assertEquals(View.GONE, Resources.featureView.getVisibility());
		assertEquals(true, call(launch().get(), "internalGetAdFree"));
	}

	@Test
	@Config(qualifiers = "w1600dp-h960dp-land-mdpi")
	public void bannerShowsScaledAtItsPositionAndHides() throws Exception {
		// In this 1600 by 960 dp landscape mdpi configuration one dp is one pixel, so the sizes
		// below are exact pixels.
		TurboRacingActivityTV game = launch().get();
		call(game, "internalShowFeatureView", 1);
		assertEquals(View.VISIBLE, Resources.featureView.getVisibility());
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
				((ViewGroup) Resources.featureView).getChildAt(0).getLayoutParams();
		// The banner is 1200 by 172 at top 788 and left 0. That makes 788 + 172 = 960, flush with
		// the bottom edge, and a width of three quarters of 1600.
		assertEquals(1200, lp.width);
		assertEquals(172, lp.height);
		assertEquals(788, lp.topMargin);
		assertEquals(0, lp.leftMargin);
		// Hiding does not block a later show, unlike ad-free.
		call(game, "internalHideFeatureView");
		assertEquals(View.GONE, Resources.featureView.getVisibility());
		call(game, "internalShowFeatureView", 1);
		assertEquals(View.VISIBLE, Resources.featureView.getVisibility());
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		TurboRacingActivityTV game = launch().get();
		call(game, "internalDirectToMarket");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link carries the game's package name as its id.
		assertEquals("market://details?id=com.zenvonia.turboracing3d", intent.getDataString());
	}

	@Test
	public void moreGamesStartsThePage() throws Exception {
		TurboRacingActivityTV game = launch().get();
		// The game activity itself starts MoreGamesActivity.
		call(game, "internalMoreGames");
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quitFinishesTheGame() throws Exception {
		TurboRacingActivityTV game = launch().get();
		// Quitting finishes the game activity.
		call(game, "internalQuitGame");
		assertTrue(game.isFinishing());
	}
}
