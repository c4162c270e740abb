/*
 * Checks the main menu's images, ad banner, background music, idle shutdown, exit paths,
 * connectivity tracking, analytics hits and asset loading under Robolectric. ShadowAppExit takes
 * the place of the process exit, so tests read terminated instead of the runner stopping, and the
 * unnamed package is instrumented so its classes run under the shadows. Most tests first call
 * cancelConnect, since the first menu opens the connect pop-up. Analytics hits are read from the
 * client's hits list, and lastScreenView picks the last appview's screen name.
 */
package com.talrivia.gameof4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.monolithic.sdk.impl.NetworkStateReceiver;
import com.google.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnalyticsClient;
import unnamed.AppUtils;
import unnamed.AssetImage;
import unnamed.BitmapCache;
import unnamed.ConnectivityChecker;
import unnamed.NetworkListener;
import unnamed.PreferenceChangeListener;

/**
 * Main menu, music, idle exit, exit, connectivity and analytics, and the rules of loading they
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppExit.class, instrumentedPackages = "unnamed")
public class MainMenuTest {
	private main menu;

	@Before
	public void setUp() {
		// Reset before each test so any value seen later comes from this test; idle shutdown sets
		// TRUE and the exit button and back set FALSE, as asserted below.
		ShadowAppExit.terminated = null;
		menu = Screens.mainMenu();
	}

	/** Closes the Facebook connect pop-up that the first main menu opens. */
	private void cancelConnect() {
		Screens.until(FbConnectActivity.class, 1000);
		Screens.tap(R.id.imgCancelConnect);
		assertSame(menu, Screens.current());
	}

	private static List<Map<String, String>> hits() {
		return AnalyticsClient.getInstance(Screens.app()).hits;
	}

	private static String lastScreenView() {
		String screen = null;
		// Walks all hits and keeps the last appview's &cd value, or null if there is none.
		for (Map<String, String> hit : hits()) {
			if ("appview".equals(hit.get("&t"))) {
				screen = hit.get("&cd");
			}
		}
		return screen;
	}

	@Test
	public void mainMenuShowsItsImagesBannerAndMusicAndTagsTheFirstLaunch() {
		Bitmap logo = ((BitmapDrawable) ((ImageView) menu.findViewById(R.id.imgLogo)).getDrawable()).getBitmap();
		assertSame(AppUtils.bitmapCache.getBitmap("gameof4logo"), logo);
		assertTrue(Screens.describe(menu).contains("Game of 4"));
		LinearLayout ads = (LinearLayout) menu.findViewById(R.id.AdSection);
		// At the default size there is one ad view, and it has been given a request; the first
		// launch logs an Installed screen view and a later menu logs Main.
		assertEquals(1, ads.getChildCount());
		assertTrue(((AdView) ads.getChildAt(0)).request != null);
		assertTrue(AppUtils.musicService.player.isPlaying());
		assertEquals("Installed", lastScreenView());

		Screens.show(new Intent(Screens.app(), main.class));
		assertEquals("Main", lastScreenView());
	}

	@Test
	@Config(qualifiers = "large")
	public void aLargeScreenShowsTheLeaderboardBanner() {
		// On a large screen the banner's minimum width is 728.
		assertEquals(728, ((LinearLayout) menu.findViewById(R.id.AdSection)).getChildAt(0).getMinimumWidth());
	}

	@Test
	public void musicPausesWhenTheScreenLeavesResumesOnReturnAndSurvivesAPlayerError() {
		cancelConnect();
		// Moving to a pop-up and back keeps the music; leaving the menu after that pauses it.
		Screens.tap(R.id.help);
		// Opening help keeps the music going; pausing and stopping the menu's controller silences
		// it, and restart plus resume starts it again.
		assertTrue(AppUtils.musicService.player.isPlaying());
		Screens.current().onBackPressed();
		Screens.run(100);
		assertSame(menu, Screens.current());
		Screens.stack.peek().pause().stop();
		assertFalse(AppUtils.musicService.player.isPlaying());
		Screens.stack.peek().restart().resume();
		assertTrue(AppUtils.musicService.player.isPlaying());

		// A player error drops the player to null and shows a toast.
		shadowOf(AppUtils.musicService.player).invokeErrorListener(1, 0);
		assertNull(AppUtils.musicService.player);
		assertEquals("Background music player failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void idleSecondsEndTheAppAndATouchResetsThem() {
		cancelConnect();
		// 1190 idle ticks bring the menu near its limit, then a touch resets the count, so more
		// than 1190 further ticks pass before the app ends; 1300 caps the loop.
		for (int i = 0; i < 1190; i++) {
			TimedActivity.tick(menu);
		}
		long now = SystemClock.uptimeMillis();
		menu.findViewById(R.id.llmainlayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		int ticks = 0;
		while (ShadowAppExit.terminated == null && ticks < 1300) {
			TimedActivity.tick(menu);
			ticks++;
		}
		assertTrue("ticks after the touch: " + ticks, ticks > 1190);
		assertEquals(Boolean.TRUE, ShadowAppExit.terminated);
		// Idle shutdown stops MusicService, finishes the menu and empties AppUtils.activityStack.
		assertEquals(MusicService.class.getName(), shadowOf(Screens.app()).getNextStoppedService().getComponent().getClassName());
		assertTrue(menu.isFinishing());
		assertTrue(AppUtils.activityStack.isEmpty());
	}

	@Test
	public void exitButtonStopsTheMusicAndEndsTheProcess() {
		cancelConnect();
		Screens.tap(R.id.exit);
		Screens.run(100);
		assertTrue(menu.isDestroyed());
		// The exit button ends with FALSE, unlike the idle path's TRUE.
		assertEquals(Boolean.FALSE, ShadowAppExit.terminated);
		assertEquals(MusicService.class.getName(), shadowOf(Screens.app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void backOnTheMainMenuExitsToo() {
		cancelConnect();
		menu.onBackPressed();
		Screens.run(100);
		assertTrue(menu.isDestroyed());
		assertEquals(Boolean.FALSE, ShadowAppExit.terminated);
	}

	@Test
	public void connectivityBroadcastsReachTheTrackerItsListenersAndTheChecks() {
		cancelConnect();
		final List<Boolean> changes = new ArrayList<Boolean>();
		NetworkListener listener = new NetworkListener() {
			public void onConnectionChanged(boolean connected) {
				changes.add(connected);
			}
		};
		NetworkStateReceiver.getInstance().addListener(listener);
		// Going offline twice reports only one change, so the listener's list ends as false then
		// true.
		Screens.setOnline(false);
		Screens.setOnline(false);
		assertFalse(new ConnectivityChecker(menu).isConnected());
		// With no network the connect button refuses with a toast.
		menu.findViewById(R.id.imgFacebookConnect).performClick();
		assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());

		Screens.setOnline(true);
		assertEquals(List.of(false, true), changes);
		assertTrue(new ConnectivityChecker(menu).isConnected());
	}

	@Test
	public void buttonEventsReachAnalyticsUntilTheUserOptsOut() {
		cancelConnect();
		Screens.tap(R.id.mysettings);
		// The settings tap logs a hit labelled main_settings; once the opt-out preference is
		// committed, tapping help adds none.
		assertEquals("main_settings", hits().get(hits().size() - 1).get("&el"));
		int count = hits().size();

		PreferenceManager.getDefaultSharedPreferences(Screens.app()).edit()
				.putBoolean(PreferenceChangeListener.ANALYTICS_OPT_OUT, true).commit();
		Screens.current().onBackPressed();
		Screens.run(100);
		Screens.tap(R.id.help);
		assertEquals(count, hits().size());
	}

	@Test
	public void musicFlagsDecideWhenScreensPauseAndResumeIt() {
		cancelConnect();
		ShadowMediaPlayer player = shadowOf(AppUtils.musicService.player);
		// pauseMusic does nothing while musicEnabled is false, and resumeMusic does nothing while
		// musicMuted is true.
		AppUtils.musicEnabled = false;
		AppUtils.pauseMusic();
		assertTrue(AppUtils.musicService.player.isPlaying());
		AppUtils.musicEnabled = true;
		AppUtils.pauseMusic();
		assertFalse(AppUtils.musicService.player.isPlaying());
		AppUtils.musicMuted = true;
		AppUtils.resumeMusic();
		assertFalse(AppUtils.musicService.player.isPlaying());
		AppUtils.musicMuted = false;
		AppUtils.resumeMusic();
		assertTrue(AppUtils.musicService.player.isPlaying());
		assertTrue(AppUtils.musicPlaying);
		// With no service, resumeMusic leaves musicPlaying false, and the old player keeps its
		// STARTED state.
		AppUtils.musicService = null;
		AppUtils.musicPlaying = false;
		AppUtils.resumeMusic();
		assertFalse(AppUtils.musicPlaying);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	@Test
	public void imagesScaleToTheirWidthKeepingTheRatio() throws IOException {
		AssetImage natural = new AssetImage(menu.getAssets(), "cards/c2.png", 0);
		AssetImage scaled = new AssetImage(menu.getAssets(), "cards/c2.png", 50);
		// A width of 0 keeps the natural 100 x 145; a width of 50 scales the height to 145 * 50 /
		// 100 = 72.5, kept as 72.
		assertEquals(100, natural.getBitmap().getWidth());
		assertEquals(145, natural.getBitmap().getHeight());
		assertEquals(50, scaled.getBitmap().getWidth());
		assertEquals(72, scaled.getBitmap().getHeight());
		// A missing asset gives null, and a new BitmapCache holds no bitmap.
		assertNull(AppUtils.loadImage("nosuchimage", 0, menu));
		assertNull(new BitmapCache().getBitmap("c2"));
	}

	@Test
	public void assetCopySkipsTheFontFolder() throws Exception {
		// Robolectric lists the asset root as full file paths, so the folders are copied one by one.
		loading screen = Robolectric.buildActivity(loading.class).create().get();
		// initStorage runs before copyAssetDir; the cards folder copies its 53 files while fonts
		// is skipped and no folder is made for it.
		loading.initStorage(screen);
		Method copy = loading.class.getDeclaredMethod("copyAssetDir", String.class);
		copy.setAccessible(true);
		copy.invoke(screen, "cards");
		copy.invoke(screen, "fonts");
		File files = Screens.app().getExternalFilesDir(null);
		assertEquals(53, new File(files, "cards").list().length);
		assertFalse(new File(files, "fonts").exists());
	}
}
