/*
 * Robolectric tests of start-up. The launcher intent opens the loading screen, which finishes
 * after filling the card and image caches and binding music, and the main menu follows. The tests
 * also time the gap between loading's readyToExit and the menu, and check that a stop after pause
 * and resume unbinds loading's music connection.
 */
package com.talrivia.gameof4;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUtils;

/**
 * The start: the launcher intent leads through loading to the main menu. Run alone, it is the
 * README's start command and prints each screen reached with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherIntentLeadsThroughLoadingToTheMainMenu() {
		Screens.prepare();
		Activity first = Screens.launch();
		Activity menu = Screens.until(main.class, 30000);
		Screens.run(1000);
		for (String screen : Screens.seen) {
			System.out.println("Screen " + screen);
		}
		assertTrue(first instanceof loading);
		assertTrue(first.isFinishing());
		assertTrue(menu instanceof main);
		for (int i = 0; i < 52; i++) {
			assertNotNull(AppUtils.cardCache[i]);
			assertNotNull(AppUtils.imageCache.getBitmap(AppUtils.cardCache[i].key));
		}
		assertNotNull(AppUtils.backCard);
		assertNotNull(AppUtils.musicService);
	}

	@Test
	public void loadingOpensTheMenuFourToFiveSecondsAfterItsWorkIsDone() {
		Screens.prepare();
		loading screen = (loading) Screens.launch();
		long waited = 0;
		// Bounded at 3000 passes of 10 ms, which is 30 s of app time.
		while (!screen.readyToExit) {
			Screens.run(10);
			assertTrue(waited++ < 3000);
		}
		long millis = 0;
		// Counts app time in 10 ms steps until main is on top, capped at 6000 ms so a missing menu
		// ends the loop and fails the assert.
		while (!(Screens.current() instanceof main) && millis < 6000) {
			Screens.run(10);
			millis += 10;
		}
		assertTrue("opened after " + millis, millis >= 4000 && millis <= 5000);
	}

	@Test
	public void loadingPausedAndResumedUnbindsTheMusicItBoundWhenItStops() {
		Screens.prepare();
		Screens.launch();
		ServiceConnection bound = AppUtils.musicConnection;
		// Drives loading's lifecycle through its controller, bypassing Screens. The connection
		// captured earlier must then be among the unbound ones.
		Screens.stack.peek().pause().resume().stop();
		assertTrue(shadowOf(Screens.app()).getUnboundServiceConnections().contains(bound));
	}
}
