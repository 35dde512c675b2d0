/*
 * Hosts the Unity player as a TV-oriented activity and keeps the game's persistent state: gold,
 * ad-free flag, two daily-bonus trackers, a heart timer and two 48-hour sale timers. Most
 * internalX methods set a field and post a message id to myHandler, whose handleMessage runs the
 * matching _internalX method on the handler's looper. Those methods write to
 * SharedPreferencesHelper under the "Zombie" name or drive the Platform feature view, more-games
 * screen and market link. onCreate must run first, since it builds mSph and loads every saved
 * value before anything reads or writes them. Lifecycle callbacks are forwarded to Platform after
 * the superclass call.
 */
package com.zenvonia.turboracing3d;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.platformmini.Platform;
import com.unity3d.player.UnityPlayer;

public class TurboRacingActivityTV extends UnityPlayerActivity{

	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	/**
	 * Rect arguments are left, top, right, bottom, so this band is 530 wide and 86 tall starting
	 * at y 394; the LEFT and RIGHT bands below share the same vertical span.
	 */
	private static final Rect FEATURE_VIEW_RECT_MIDDLE = new Rect(135, 394,
			665, 480);
	private static final Rect FEATURE_VIEW_RECT_LEFT = new Rect(0, 394, 600,
			480);
	private static final Rect FEATURE_VIEW_RECT_RIGHT = new Rect(200, 394,
			800, 480);
	private static final Rect FEATURE_VIEW_RECT_MIDDLE_LONG = new Rect(0, 0,
			450, 80);
	private static final Rect FEATURE_VIEW_RECT_MIDDLE_LONG_SMALL_PHONE = new Rect(
			0, 0, 600, 80);
	/**
	 * Six product ids; COINS_ADD below also has six entries, from 5000 up to 350000.
	 */
	private static final String[] SKU_ID = { "product_1", "product_2",
			"product_3", "product_4", "product_5", "product_6" };
	private static final int[] COINS_ADD = { 5000, 13000, 30000, 65000,
			170000, 350000 };
	/**
	 * The ad-free flag is stored as the string "1" or "0" rather than a boolean, and onCreate
	 * treats any value other than "1" as not ad-free.
	 */
	private final String ADFREE_NAME = "AdFree";
	private final String FALSE_STRING = "0";
	private final String TRUE_STRING = "1";
	private final String GOLD_AMOUNTS_NAME = "gold_amounts";
	private int goldAmounts = 0;

	private String unityBillingObjectName = "Platform";
	private String unityPurcaseSuccessFunName = "onPurcaseSuccess";

	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	private SharedPreferencesHelper mSph;
	private long startTime;

	private boolean mIsAdFree;
	private View mainLayout;
	private RelativeLayout fakeLoading;
	private Rect featureViewRect;

	private long ServeTime = -1;

	private long currentServerTime = 0;
	private final String LAST_SERVER_TIME_NAME = "last_server_time";
	private final String DAILY_BONUS_DAY_NAME = "daily_bonus_day";
	private int dailyBonusDay = 0;
	private long lastServerTime = 0;

	private long lastTime;
	private final String LAST_TIME_NAME = "last_time";
	private final String DAILY_BONUS_COUNT_NAME = "daily_bonus_count";
	private int dailyBonusCount = 0;

	private long currentTime;
	private final String TIME_LIMITED_OFFER_START_TIME = "time_limited_offer_start_time";
	private final String TIME_SALE_REMAIN_TIME = "time_sale_remain_time";
	/**
	 * 48 hours in seconds, 172800; both sale timers compare elapsed seconds against it.
	 */
	private final int LIMITED_TIME = 48 * 3600;
	private long timeLimitedOfferStartTime;
	private long remainSaleTime = 0;
	private long saleTimeLabel = 0;

	private long currentTimeServer = 0;
	private int hartCount = 0;
	private long lastHartTime = 0;

	// handler parameter {{
	private final int HANDLER_RATING = 0;
	/**
	 * Message ids for myHandler; each must be distinct because handleMessage switches on msg.what
	 * alone.
	 */
	private final int HANDLER_FEATURE_VIEW_SHOW = 1;
	private final int HANDLER_FEATURE_VIEW_HIDE = 2;
	private final int HANDLER_FEATURE_SCREEN_DISABLE = 3;
	private final int HANDLER_FAKE_LOADING_HIDE = 5;
	private final int HANDLER_MOREGAMES = 6;
	private final int HANDLER_SETADFREE = 7;
	private final int HANDLER_QUITGAME = 8;
	private final int HANDLER_SAVEGOLDAMOUNTS = 9;
	private final int HANDLER_SAVE_DAILY_BONUS = 10;
	private final int HANDLER_SAVE_TIME_LIMITED_OFFER = 11;
	private final int IAP_DISPOSE = 17;
	private final int IAP_CREATE_BILLING = 18;

	private final int HANDLER_FULL_SCREEN_SMALL_SHOW = 20;
	private final int HANDLER_FULL_SCREEN_SMALLEXIT_SHOW = 21;
	private final int HANDLER_FULL_SCREEN_SMALL_HIDE = 22;

	// }}

	private boolean isTvMode = false;

	// for TV

	/**
	 * 
	 * checkPlayingPlatform:(TVMode)
	 * 
	 */
	private boolean checkPlayingPlatform() {
		// The result is also cached in isTvMode, and each call overwrites that cache.
		UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			isTvMode = true;
		} else {
			isTvMode = false;
		}
		return isTvMode;
	}

	/**
	 * Each time is truncated to whole seconds before subtracting, so 10500 ms and 12400 ms give 12
	 * - 10 = 2.
	 */
	private int difSec(long lastTime, long currentTime) {
		int t = 1000;
		lastTime = lastTime / t;
		currentTime = currentTime / t;
		return (int) (currentTime - lastTime);
	}

	// difference in whole minutes, counted in 10-minute steps
	private int difMin(long lastTime, long currentTime) {
		// For example, 0 ms and 25 minutes give 25 / 10 = 2; a clock set backwards gives a
		// negative value.
		int t = 60 * 1000;
		lastTime = lastTime / t;
		currentTime = currentTime / t;
		return (int) ((currentTime - lastTime) / 10);
	}

	/**
	 * Grants one heart for every full 10 minutes since lastHartTime; with the stored default of 0,
	 * the first call yields a very large count.
	 */
	private void CountHarts() {
		currentTime = System.currentTimeMillis();
		hartCount = difMin(lastHartTime, currentTime);
		// A negative span, from a clock moved backwards, still grants exactly one heart and resets
		// the timer below.
		if (hartCount < 0) {
			hartCount = 1;
		}
		if (hartCount > 0) {
			// The timer restarts at now rather than advancing by whole steps, so after 25 minutes
			// hartCount is 2 and the leftover 5 minutes are dropped.
			lastHartTime = currentTime;
			mSph.putLong("lastHartTime", lastHartTime);
			 Log.e("hartCount", "hartCount >0 hartCount = " + hartCount);
		}
	}

	private int GetHarts() {
		return hartCount;
	}

	/**
	 * Returns seconds elapsed since the last heart was granted, not the seconds remaining until
	 * the next one.
	 */
	private int GetRemainHartTime() {
		currentTime = System.currentTimeMillis();
		return difSec(lastHartTime, currentTime);
	}

	/**
	 * Days are counted as whole UTC days since the epoch, so 23:59 UTC and 00:01 UTC the next day
	 * give an interval of 1. currentTimeServer is set only in onCreate, so once lastTime takes its
	 * value, later calls in the same session return false.
	 */
	private boolean CanShowBonus() {

		if (currentTimeServer == 0) {
			return false;
		}
		if (lastTime == currentTimeServer) {
			return false;
		}
		int interval = getIntervalDay(lastTime, currentTimeServer);

		lastTime = currentTimeServer;

		if (interval == 0) {
			saveDailyInf();
			return false;
		} else if (interval == 1) {
			// Consecutive days cycle the count through 0 to 6: a count of 6 becomes 7 and wraps to
			// 0.
			dailyBonusCount += 1;
			if (dailyBonusCount == 7) {
				dailyBonusCount = 0;
			}
			saveDailyInf();
			return true;
		} else {
			// Gaps of two or more days, and negative gaps from a clock moved backwards, restart
			// the streak at 0 but still grant the bonus.
			dailyBonusCount = 0;
			saveDailyInf();
			return true;
		}

	}

	private int getDailyBonusCount() {
		return dailyBonusCount;
	}

	private int getIntervalDay(long lastTime, long currentTime) {
		int t = 1000 * 3600 * 24;
		return (int) (currentTime / t - lastTime / t);
	}

	/**
	 * Persists the state CanShowBonus has just updated, so that a restart does not grant the same
	 * day again.
	 */
	private void saveDailyInf() {
		mSph.putLong(LAST_TIME_NAME, lastTime);
		mSph.putInt(DAILY_BONUS_COUNT_NAME, dailyBonusCount);
	}

	private void SaveRemainTime() {
		mSph.putLong(TIME_SALE_REMAIN_TIME, System.currentTimeMillis());
	}

	/**
	 * Uses saleTimeLabel as loaded in onCreate. One hour elapsed gives 172800 - 3600 = 169200; an
	 * expired sale, or a label in the future, gives -1.
	 */
	private int getRemainSaleTime() {
		long disTime = (System.currentTimeMillis() - saleTimeLabel) / 1000;
		disTime = LIMITED_TIME - disTime;
		remainSaleTime = disTime;
		if (remainSaleTime < 0 || remainSaleTime > LIMITED_TIME) {
			remainSaleTime = -1;
			return (int) remainSaleTime;
		} else {
			return (int) remainSaleTime;
		}
	}

	/**
	 * Writes the current time under the same key as SaveRemainTime; saleTimeLabel itself is only
	 * refreshed in onCreate.
	 */
	private void StartSale() {
		mSph.putLong(TIME_SALE_REMAIN_TIME, System.currentTimeMillis());
	}

	// internal method
	private boolean internalCanShowBonus() {

		if (currentServerTime == 0) {
			return false;
		}
		if (lastServerTime == currentServerTime) {
			return false;
		}
		int interval = getIntervalDay(lastServerTime, currentServerTime);

		lastServerTime = currentServerTime;

		if (interval == 0) {
			myHandler.sendEmptyMessage(HANDLER_SAVE_DAILY_BONUS);
			return false;
		} else if (interval == 1) {
			dailyBonusDay += 1;
			myHandler.sendEmptyMessage(HANDLER_SAVE_DAILY_BONUS);
			return true;
		} else {
			dailyBonusDay = 1;
			myHandler.sendEmptyMessage(HANDLER_SAVE_DAILY_BONUS);
			return true;
		}
	}

	private int internalGetDailyBonusDay() {
		return dailyBonusDay;
	}

	private void _internalSaveDailyBonus() {
		mSph.putLong(LAST_SERVER_TIME_NAME, lastServerTime);
		mSph.putInt(DAILY_BONUS_DAY_NAME, dailyBonusDay);
	}

	private void internalDirectToMarket() {
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}

	/**
	 * Position 1 selects left, 2 right, 3 the long band, 4 the small-phone long band, and any
	 * other value the middle band. Rects are compared by reference, so asking again for the rect
	 * already chosen posts nothing until internalHideFeatureView clears featureViewRect.
	 */
	private void internalShowFeatureView(int position) {
		if (mIsAdFree)
			return;
		if (position == 1) {
			if (featureViewRect == FEATURE_VIEW_RECT_LEFT)
				return;
			featureViewRect = FEATURE_VIEW_RECT_LEFT;
		} else if (position == 2) {
			if (featureViewRect == FEATURE_VIEW_RECT_RIGHT)
				return;
			featureViewRect = FEATURE_VIEW_RECT_RIGHT;
		} else if (position == 3) {
			if (featureViewRect == FEATURE_VIEW_RECT_MIDDLE_LONG)
				return;
			featureViewRect = FEATURE_VIEW_RECT_MIDDLE_LONG;
		} else if (position == 4) {
			if (featureViewRect == FEATURE_VIEW_RECT_MIDDLE_LONG_SMALL_PHONE)
				return;
			featureViewRect = FEATURE_VIEW_RECT_MIDDLE_LONG_SMALL_PHONE;
		} else {
			if (featureViewRect == FEATURE_VIEW_RECT_MIDDLE)
				return;
			featureViewRect = FEATURE_VIEW_RECT_MIDDLE;
		}
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW);
	}

	private void _internalShowFullScreenSmall() {
	}

	private void _internalHideFullScreenSmall() {
	}

	private void _internalShowFullScreenSmallExit() {
	}

	private void _internalDisableFeatureScreen() {
	}

	private void internalDisableFeatureScreen() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_SCREEN_DISABLE);
	}

	private void _internalDirectToMarket() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens this app's own store page through the market: scheme; if no activity can handle
		// that URI, startActivity throws and a toast is shown instead.
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		try {
		startActivity(intent);
		} catch (Exception e) {
		Toast.makeText(this,"Market Not Work",Toast.LENGTH_LONG).show();
		}
		}

	private void _internalShowFeatureView() {
		// The chosen rect travels as the message object, and the request is skipped while Platform
		// has no activity.
		if (Platform.getActivity() != null)
			Platform.getHandler(this).obtainMessage(Platform.SHOW_FEATURE_VIEW, featureViewRect).sendToTarget();
	}

	private void _internalHideFeatureView() {
		if (Platform.getActivity() != null)
			Platform.getHandler(this).sendEmptyMessage(Platform.CLOSE_FEATURE_VIEW);
	}

	private void internalShowFullScreenSmall() {
 Log.e("TEST FIRST ADD", "OPEN FUNCTION internalShowFullScreenSmall");
		if (mIsAdFree)
			return;
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALL_SHOW);
	}

	private void internalShowFullScreenExitSmall() {
		if (mIsAdFree)
			return;
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALLEXIT_SHOW);
	}

	private void internalHideFeatureView() {
		// Clearing the rect lets the next internalShowFeatureView post a show again, even for the
		// same position.
		featureViewRect = null;
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_HIDE);
	}

	private boolean isUnityAndroidConnectSuccess() {
		return true;
	}

	private void _internalHideFakeloading() {
		Log.i("zombie", "hide fake loading");
		fakeLoading.setVisibility(View.GONE);
	}

	private void internalMoreGames() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}

	private void _internalMoreGames() {
		if (Platform.getActivity() != null)
			Platform.getHandler(this).sendEmptyMessage(Platform.START_MOREGAMES_ACTIVITY);
	}

	private boolean internalIsFulScreenSmallReady() {
		return true;
	}
	
	private boolean internalIsFullScreenSmallShowing() {
		return false;
	}
	private float internalGetLeftTime() {
		// Milliseconds since onCreate, returned as a float, so precision drops once the value
		// grows large.
		return System.currentTimeMillis() - startTime;
	}

	private int internalGetGoldAmounts() {
		return goldAmounts;
	}

	private int internalGetRemainLimitedTime() {
		Log.i("zombie", "timeLimitedOfferStartTime:" + timeLimitedOfferStartTime
				/ 1000);
		Log.i("zombie", "current time:" + System.currentTimeMillis() / 1000);
		// Unlike getRemainSaleTime this is not clamped: with a start time of 0, or once the offer
		// has expired, the result is negative.
		return LIMITED_TIME
				- (int) ((System.currentTimeMillis() - timeLimitedOfferStartTime) / 1000);
	}

	private void internalSetAdFreeTrue() {
		myHandler.sendEmptyMessage(HANDLER_SETADFREE);
	}

	private void _internalSetAdFree() {
		// The flag is set at once so that ad calls made before the handler runs are already
		// suppressed; hiding the feature view then takes one more posted message.
		mIsAdFree = true;
		mSph.putValue(ADFREE_NAME, TRUE_STRING);
		internalHideFeatureView();
	}

	private boolean internalGetAdFree() {
		return mIsAdFree;
	}

	private void internalQuitGame() {
		myHandler.sendEmptyMessage(HANDLER_QUITGAME);
	}

	private void _internalQuitGame() {
		Log.i("zombie", "_internalQuitGame");
		finish();
	}

	private void internalSaveGoldAmounts(int goldAmounts) {
		this.goldAmounts = goldAmounts;
		myHandler.sendEmptyMessage(HANDLER_SAVEGOLDAMOUNTS);
	}

	private void _internalSaveGoldAmounts() {
		mSph.putInt(GOLD_AMOUNTS_NAME, goldAmounts);

	}

	private void internalHideFakeLoading() {
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}

	/**
	 * Any other value starts a full 48-hour window from now. The 48 hours in milliseconds,
	 * 172800000, still fits in an int before being subtracted from the long.
	 */
	private void internalSaveTimeLimitedOffer(int timeLimit) {
		timeLimitedOfferStartTime = System.currentTimeMillis();
		// 1 marks the offer as already expired
		if (timeLimit == 1) {
			timeLimitedOfferStartTime = timeLimitedOfferStartTime - LIMITED_TIME
					* 1000;
		}
		myHandler.sendEmptyMessage(HANDLER_SAVE_TIME_LIMITED_OFFER);
		Log.i("zombie", "save LTO:" + timeLimitedOfferStartTime);
	}

	private void _internalSaveTimeLimitedOffer() {
		mSph.putLong(TIME_LIMITED_OFFER_START_TIME, timeLimitedOfferStartTime);
	}

	// OtherThing
	private void flurryEvent_onWheelBuy(int i, int j) {
	}

	private void flurryEvent_onColorBuy(int i, int j) {
	}

	private void flurryEvent_onUnlockLevel(int i) {
	}

	private void flurryEvent_onBuyMoney(int i) {
	}

	private void flurryEvent_onPassLV(int i) {
	}

	private void flurryEvent_onContinue() {
	}

	private void flurryEvent_onUpgradePress() {
	}

	private void flurryEvent_onUseTruck() {
	}

	private void flurryEvent_onPlayPress() {
	}

	private void flurryEvent_onPressGarage() {
	}

	private void flurryEvent_onPressMap() {
	}

	private void flurryEvent_onHandlingBuy(int i, int j) {
	}

	private void flurryEvent_onStartGame(int i) {
	}

	private void flurryEvent_onPlayOneWay(int i) {
	}

	private void flurryEvent_onPlayTwoWay(int i) {
	}

	private void flurryEvent_onBuyCar(int i) {
	}

	private void flurryEvent_onSightStyle(int i) {
	}

	private void flurryEvent_onRestart() {
	}

	// IAP BILLING HELPER
	public void creatBilling() {

	}

	private void disposeIAP() {

	}

	public void callBilling(int index) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Runs the deferred half of each internalX request; message ids not listed in the switch are
	 * ignored.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_FEATURE_VIEW_SHOW:
				_internalShowFeatureView();
				break;
			case HANDLER_FEATURE_VIEW_HIDE:
				_internalHideFeatureView();
				break;
			case HANDLER_FEATURE_SCREEN_DISABLE:
				_internalDisableFeatureScreen();
				break;
			case HANDLER_FAKE_LOADING_HIDE:
				_internalHideFakeloading();
				break;
			case HANDLER_MOREGAMES:
				_internalMoreGames();
				break;
			case HANDLER_SETADFREE:
				_internalSetAdFree();
				break;
			case HANDLER_QUITGAME:
				_internalQuitGame();
				break;
			case HANDLER_SAVEGOLDAMOUNTS:
				_internalSaveGoldAmounts();
				break;
			case HANDLER_SAVE_DAILY_BONUS:
				_internalSaveDailyBonus();
				break;
			case HANDLER_RATING:
				_internalDirectToMarket();
				break;
			case HANDLER_FULL_SCREEN_SMALL_SHOW:
				_internalShowFullScreenSmall();
				break;
			case HANDLER_FULL_SCREEN_SMALLEXIT_SHOW:
				_internalShowFullScreenSmallExit();
				break;
			case HANDLER_FULL_SCREEN_SMALL_HIDE:
				_internalHideFullScreenSmall();
				break;
			case HANDLER_SAVE_TIME_LIMITED_OFFER:
				_internalSaveTimeLimitedOffer();
				break;
			case IAP_CREATE_BILLING:
				creatBilling();
				break;
			case IAP_DISPOSE:
				disposeIAP();
				break;
			}

		}
	}

	/**
	 * Built while the activity is constructed, so it binds to the looper of the constructing
	 * thread.
	 */
	private MyHandler myHandler = new MyHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("zombie", "onCreate java");
		// The superclass sets up the Unity player, and Platform.onCreate needs the activity before
		// any Platform handler is used.
		super.onCreate(savedInstanceState);
		Platform.onCreate(this, true);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The loading layout is added over the Unity view at full size; fakeLoading stays visible
		// until a HANDLER_FAKE_LOADING_HIDE message sets it to GONE.
		mainLayout = getLayoutInflater().inflate(R.layout.loading, null);
		addContentView(mainLayout, relParams);
		fakeLoading = findViewById(R.id.fake_loading);

		startTime = System.currentTimeMillis();
		ServeTime = startTime / 1000;
		// Every saved value is loaded here, before any handler-posted save can overwrite it.
		mSph = new SharedPreferencesHelper(this, "Zombie");
		String isAdFree = mSph.getValue(ADFREE_NAME, FALSE_STRING);
		mIsAdFree = TRUE_STRING.equals(isAdFree);
		goldAmounts = mSph.getInt(GOLD_AMOUNTS_NAME, 0);

		dailyBonusCount = mSph.getInt(DAILY_BONUS_COUNT_NAME, 0);
		Log.i("racing", "dailyBonusCount oncreate:" + dailyBonusCount);
		lastTime = mSph.getLong(LAST_TIME_NAME, 0);
		lastHartTime = mSph.getLong("lastHartTime", 0);
		Log.i("racing", "lastTime oncreate:" + lastTime);
		dailyBonusDay = mSph.getInt(DAILY_BONUS_DAY_NAME, 0);
		lastServerTime = mSph.getLong(LAST_SERVER_TIME_NAME, 0);
		saleTimeLabel = mSph.getLong(TIME_SALE_REMAIN_TIME, 0);
		timeLimitedOfferStartTime = mSph.getLong(TIME_LIMITED_OFFER_START_TIME, 0);
		Log.i("zombie", "timeLimitedOfferStartTime oncreate:"
				+ timeLimitedOfferStartTime);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Both daily-bonus checks take "today" from the device clock, read once here; neither
		// value changes again while the activity lives.
		currentTimeServer = System.currentTimeMillis();
		currentServerTime = currentTimeServer;
		// Tells the Unity object named in unityBillingObjectName that the Android side has
		// finished creating.
		UnityPlayer.UnitySendMessage(unityBillingObjectName,
				"onAndroidCreate", "1");
		// Called directly rather than posted, since onCreate already runs on the main thread; this
		// closes any feature view Platform may be showing.
		_internalHideFeatureView();

		Log.i("racing", "Create Doneeeeeeeeeeeeeeeeeeeeeeeeeee");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
		Log.i("zombie", "onStart java");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Platform.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
	}
}
