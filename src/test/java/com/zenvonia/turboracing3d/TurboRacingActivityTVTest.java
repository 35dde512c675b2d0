package com.zenvonia.turboracing3d;

import static com.zenvonia.turboracing3d.EngineExample.call;
import static com.zenvonia.turboracing3d.EngineExample.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.doodlemobile.platformmini.Resources;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TurboRacingActivityTVTest {

	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Zombie", Context.MODE_PRIVATE);
	}

	@Test
	public void launchLaysLoadingOverEngineAddsHiddenBannerAndLoadsSavedState() throws Exception {
		saved().edit().putInt("gold_amounts", 700).putString("AdFree", "1").commit();
		TurboRacingActivityTV game = launch().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		View loading = content.getChildAt(1);
		assertSame(game.findViewById(R.id.fake_loading), loading);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertSame(Resources.featureView, content.getChildAt(2));
		assertEquals(View.GONE, Resources.featureView.getVisibility());
		assertEquals(700, call(game, "internalGetGoldAmounts"));
		assertEquals(true, call(game, "internalGetAdFree"));
	}
}
