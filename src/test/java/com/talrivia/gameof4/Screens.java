package com.talrivia.gameof4;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import unnamed.AnalyticsClient;
import unnamed.AppUtils;

/**
 * Plays the app in Robolectric as Android and a player would: starts each screen the app asks
 * for over the one before, closes finished screens, runs the main looper and taps views.
 */
final class Screens {
	static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	static final List<String> seen = new ArrayList<String>();
	static final Set<ActivityController<? extends Activity>> stopped = new HashSet<ActivityController<? extends Activity>>();
	static ServiceController<MusicService> music;
	private static int boundSeen;

	private Screens() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A fresh install of the signed app on a device with an id: clears what earlier runs left in
	 * static fields, grants the manifest's permissions and gives the raw sounds a length so
	 * MediaPlayer can play them.
	 */
	static void prepare() {
		stack.clear();
		seen.clear();
		stopped.clear();
		boundSeen = 0;
		// Frames come at the display's pace, so animations take their time on the app's clock.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
				new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// The melody gets a long length: Robolectric's player can spin when a looping track ends.
		int[][] lengths = {{R.raw.chimeup, 400}, {R.raw.spidersenses, 3600000}};
		for (int[] sound : lengths) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + sound[0]),
					new ShadowMediaPlayer.MediaInfo(sound[1], 0));
		}
		// Android creates the music service for the first bind and hands each start to it; an
		// unbind does not report a disconnect.
		shadowOf(app()).setUnbindServiceCallsOnServiceDisconnected(false);
		music = Robolectric.buildService(MusicService.class).create();
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MusicService.class),
				music.get().onBind(null));
		Session.setActiveSession(null);
		Request.posted.clear();
		AnalyticsClient.getInstance(app()).hits.clear();
		AppUtils.activityStack.clear();
		AppUtils.musicService = null;
		AppUtils.musicConnection = null;
		AppUtils.adsShown = false;
		AppUtils.musicEnabled = true;
		AppUtils.musicPlaying = false;
		AppUtils.musicWasPlaying = false;
		AppUtils.musicMuted = false;
		AppUtils.facebookLoggedIn = false;
		AppUtils.settingsFromGame = false;
		AppUtils.helpFromGame = false;
		AppUtils.gameInterrupted = false;
	}

	/** Takes the device offline or back on Wi-Fi, and lets the system announce it. */
	static void setOnline(boolean online) {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		run(20);
	}

	/** Starts the app from its launcher intent, as the home screen does. */
	static Activity launch() {
		return show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** Starts the app and plays through loading to the main menu. */
	static main mainMenu() {
		prepare();
		launch();
		main menu = (main) until(main.class, 30000);
		run(50);
		return menu;
	}

	/** Shows the screen an intent names over the current one. */
	static Activity show(Intent intent) {
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null) {
			below.pause();
		}
		ActivityController<? extends Activity> controller;
		try {
			controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		stack.push(controller);
		controller.setup();
		// A pop-up leaves the screen below it paused and in view.
		if (below != null && !controller.get().getWindow().isFloating()) {
			below.stop();
			stopped.add(below);
		}
		seen.add(describe(controller.get()));
		return controller.get();
	}

	static Activity current() {
		return stack.peek().get();
	}

	/**
	 * Lets the app run for about millis of its clock: the main looper in steps of 10 ms, with time
	 * for background tasks. A screen the app starts is shown, a finished one closed.
	 */
	static void run(long millis) {
		for (long t = 0; t < millis; t += 10) {
			step();
		}
	}

	/** Runs the app until a screen of the given class is on top. */
	static Activity until(Class<? extends Activity> screen, long maxMillis) {
		for (long t = 0; !screen.isInstance(current()); t += 10) {
			if (t > maxMillis) {
				throw new AssertionError("No " + screen.getSimpleName() + " after " + maxMillis + " ms; on top: " + current());
			}
			step();
		}
		return current();
	}

	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// Robolectric lists each bind as a started service too; only a real start reaches the service.
		int bound = shadowOf(app()).getBoundServiceConnections().size();
		int newBinds = Math.max(0, bound - boundSeen);
		boundSeen = bound;
		while (shadowOf(app()).getNextStartedService() != null) {
			if (newBinds > 0) {
				newBinds--;
			} else {
				music.startCommand(0, 1);
			}
		}
		Intent next = shadowOf(app()).getNextStartedActivity();
		if (next != null) {
			show(next);
		}
		closeFinished();
	}

	/** Destroys finished screens; when the top one goes, the screen below comes back. */
	private static void closeFinished() {
		boolean topClosed = false;
		for (ActivityController<? extends Activity> screen : new ArrayList<ActivityController<? extends Activity>>(stack)) {
			if (screen.get().isFinishing()) {
				if (screen == stack.peek()) {
					screen.pause();
					topClosed = true;
				}
				if (!stopped.remove(screen)) {
					screen.stop();
				}
				screen.destroy();
				stack.remove(screen);
			}
		}
		if (topClosed && !stack.isEmpty()) {
			if (stopped.remove(stack.peek())) {
				stack.peek().restart();
			}
			stack.peek().resume();
		}
	}

	/** Taps a view of the top screen and lets the tap's animation play out. */
	static void tap(int id) {
		tap(current().findViewById(id));
	}

	static void tap(View view) {
		// A disabled view takes no tap.
		if (!view.isEnabled() || !view.performClick()) {
			throw new AssertionError("Not clickable: " + view);
		}
		run(500);
	}

	/** The screen's name and the texts it shows. */
	static String describe(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collectTexts(screen.getWindow().getDecorView(), texts);
		return screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
	}

	static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
