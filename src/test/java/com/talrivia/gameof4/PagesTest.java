/*
 * Robolectric tests that drive the app through Screens from the main menu into the how-to pages,
 * the settings screens, the sound settings and the scores list. They check which screen is on top,
 * which bitmaps and checkbox states are shown, and how the music player and saved settings react.
 * Every test starts from fresh static state through Screens.prepare, either directly or through
 * menu() and Screens.mainMenu.
 */
package com.talrivia.gameof4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.GameSettings;

/**
 * How-to pages, settings, sound settings and the scores list.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Reaches the main menu and waits up to 1000 ms of app time for the Facebook connect screen to
	 * come on top. It then taps that screen's cancel image so the menu is reachable again. until
	 * throws an AssertionError if the connect screen never appears.
	 */
	private static main menu() {
		main menu = Screens.mainMenu();
		Screens.until(FbConnectActivity.class, 1000);
		Screens.tap(R.id.imgCancelConnect);
		return menu;
	}

	/**
	 * The casts assume the view is an ImageView holding a BitmapDrawable; anything else fails the
	 * test with a ClassCastException. The bitmap is returned as Object because callers only
	 * compare identity.
	 */
	private static Object shownBitmap(int id) {
		return ((BitmapDrawable) ((ImageView) Screens.current().findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void howToPagesGoForwardAndBackShowingTheirCardsAndPlayOpensTheGame() {
		menu();
		Screens.tap(R.id.help);
		// Lists the screens in the order imgnext walks them, with HowToPage35 between pages 3 and
		// 4. Entry i is the page expected after i taps.
		Class<?>[] pages = {HowToPage0Activity.class, HowToPage1Activity.class, HowToPage2Activity.class, HowToPage3Activity.class,
				HowToPage35Activity.class, HowToPage4Activity.class, HowToPage5Activity.class, HowToPage6Activity.class};
		assertTrue(Screens.current() instanceof HowToPage0Activity);
		for (int i = 1; i < pages.length; i++) {
			Activity before = Screens.current();
			Screens.tap(R.id.imgnext);
			assertSame(pages[i], Screens.current().getClass());
			// Each forward tap must replace the page, so the previous page has already been
			// destroyed by Screens.closeFinished.
			assertTrue(before.isDestroyed());
		}
		// Starts on HowToPage6 (index 7), so seven imgback taps are expected to show indices 6
		// down to 0.
		for (int i = pages.length - 2; i >= 0; i--) {
			Screens.tap(R.id.imgback);
			assertSame(pages[i], Screens.current().getClass());
			// Indices 1 to 5 cover HowToPage1 through HowToPage4, including HowToPage35. Their
			// imgr1c1 card must be one of the shared cache's bitmap objects.
			if (i >= 1 && i <= 5) {
				assertTrue(AppUtils.imageCache.getBitmaps().containsValue(shownBitmap(R.id.imgr1c1)));
			}
		}
		// Opens the page directly by intent on top of the current stack, without walking to it.
		Screens.show(new Intent(Screens.app(), HowToPage5Activity.class));
		// assertSame requires the very bitmap object cached under d5, not an equal one.
		assertSame(AppUtils.imageCache.getBitmap("d5"), shownBitmap(R.id.imgr1c2));
		Screens.show(new Intent(Screens.app(), HowToPage6Activity.class));
		Screens.tap(R.id.imgtryit);
		// until returns only once a test screen is on top and throws on timeout, so this fails
		// only by exception.
		assertTrue(Screens.until(test.class, 1000) instanceof test);
	}

	@Test
	public void settingsRowsOpenTheFacebookAndSoundScreens() {
		menu();
		Screens.tap(R.id.mysettings);
		assertTrue(Screens.current() instanceof SettingsActivity);
		Screens.tap(R.id.llfacebook);
		assertTrue(Screens.current() instanceof SettingsFacebookActivity);
		// Back is expected to finish the Facebook screen. run(100) then lets closeFinished destroy
		// it and resume SettingsActivity, so llsounds is looked up there.
		Screens.current().onBackPressed();
		Screens.run(100);
		Screens.tap(R.id.llsounds);
		assertTrue(Screens.current() instanceof SettingsSoundsActivity);
	}

	@Test
	public void soundBoxesKeepTheirSettingsAndTheMelodyBoxDrivesTheMusic() {
		menu();
		Screens.tap(R.id.mysettings);
		Screens.tap(R.id.llsounds);
		CheckBox sound = (CheckBox) Screens.current().findViewById(R.id.cbxSound);
		CheckBox melody = (CheckBox) Screens.current().findViewById(R.id.cbxMelody);
		assertTrue(sound.isChecked() && melody.isChecked());
		sound.performClick();
		// A GameSettings built afresh checks the stored choice rather than the box's own state.
		assertFalse(new GameSettings(Screens.app()).isSoundEnabled());
		melody.performClick();
		assertFalse(AppUtils.musicService.player.isPlaying());
		assertTrue(AppUtils.musicMuted);
		// Clicks go unchecked, checked, unchecked, so melody ends unchecked before the screen is
		// reopened.
		melody.performClick();
		assertTrue(AppUtils.musicService.player.isPlaying());
		melody.performClick();

		// A new SettingsSoundsActivity must read both unchecked choices back from storage, not
		// from the old views.
		Screens.show(new Intent(Screens.app(), SettingsSoundsActivity.class));
		assertFalse(((CheckBox) Screens.current().findViewById(R.id.cbxSound)).isChecked());
		assertFalse(((CheckBox) Screens.current().findViewById(R.id.cbxMelody)).isChecked());
	}

	@Test
	public void melodyBoxStartsMusicThatNeverPlayed() {
		Screens.prepare();
		// Melody is off before the launch, so the menu starts with no music.
		new GameSettings(Screens.app()).setMelodyEnabled(false);
		menu();
		assertFalse(AppUtils.musicService.player.isPlaying());
		Screens.tap(R.id.mysettings);
		Screens.tap(R.id.llsounds);
		Screens.current().findViewById(R.id.cbxMelody).performClick();
		// Gives Screens.step time to hand the started service command to MusicService before the
		// player is checked.
		Screens.run(100);
		assertTrue(AppUtils.musicService.player.isPlaying());
		assertTrue(AppUtils.musicPlaying && AppUtils.musicWasPlaying);
	}

	/**
	 * Builds the view for one row with no recycled view and collects its visible texts depth
	 * first. It then appends the name view's text size in pixels and the row's layout height, so a
	 * single list compares both content and sizing.
	 */
	private static List<String> row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		List<String> texts = new java.util.ArrayList<String>();
		Screens.collectTexts(row, texts);
		texts.add(String.valueOf(((TextView) row.findViewById(R.id.name)).getTextSize()));
		texts.add(String.valueOf(row.getLayoutParams().height));
		return texts;
	}

	@Test
	public void scoresListShowsAHeaderThenOneRowPerScore() {
		Screens.prepare();
		App.Score score = new App.Score();
		score.name = "Ann";
		score.time = "3:10";
		score.moves = 42;
		App.getInstance().scores.add(score);
		ListView list = ((scoresListview) Screens.show(new Intent(Screens.app(), scoresListview.class))).getListView();
		// One header row plus the single score gives 2.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(java.util.Arrays.asList("Name ", "Time ", "Moves ", "20.0", "40"), row(list, 0));
		assertEquals(java.util.Arrays.asList("Ann", "3:10", "42", "18.0", "40"), row(list, 1));

		// Changes the configuration for activities created from now on. Reopening the screen then
		// shows the score row's text size growing from 18 to 28 px and its height from 40 to 80.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp");
		list = ((scoresListview) Screens.show(new Intent(Screens.app(), scoresListview.class))).getListView();
		assertEquals(java.util.Arrays.asList("Ann", "3:10", "42", "28.0", "80"), row(list, 1));
	}
}
