/*
 * Plays the game screen, the test activity, under Robolectric, reaching into its rows, decks and
 * scroll views through static accessors and reflection to set up boards and check scoring, the
 * clock, pause, restart, game over and navigation. setUp cancels the connect pop-up and taps play,
 * so each test begins on a freshly dealt board with no Facebook session. Clock checks follow
 * Screens.run, so each expected text is tied to a number of milliseconds of run time. The helper
 * arrays are indexed 0 to 3, while game.cardsByRow is keyed 1 to 4.
 */
package com.talrivia.gameof4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

import unnamed.AppUtils;
import unnamed.Card;

/**
 * The game board: deal, scoring, pause, restart, game over, the in-game menus and the custom
 * views, and the board's own rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private test game;

	@Before
	public void setUp() {
		Screens.mainMenu();
		Screens.until(FbConnectActivity.class, 1000);
		Screens.tap(R.id.imgCancelConnect);
		Screens.tap(R.id.imgPlayNow);
		game = (test) Screens.until(test.class, 1000);
	}

	private String clock() {
		return test.getClockText(game).getText().toString();
	}

	private List<String> matchView() {
		// Gathers every text under header2, where the game shows its match messages.
		List<String> texts = new ArrayList<String>();
		Screens.collectTexts(game.header2, texts);
		return texts;
	}

	private HorizontalScrollViewPlus[] scrolls() {
		return new HorizontalScrollViewPlus[] {test.getScroll1(game), test.getScroll2(game), test.getScroll3(game), test.getScroll4(game)};
	}

	private Card[][] decks() {
		return new Card[][] {test.getDeck1(game), test.getDeck2(game), test.getDeck3(game), test.getDeck4(game)};
	}

	private LinearLayout[] rows() {
		return new LinearLayout[] {test.getRow1(game), test.getRow2(game), test.getRow3(game), test.getRow4(game)};
	}

	/** A player drags a row to a position and lets go. */
	private static void dragTo(HorizontalScrollViewPlus row, int x) {
		row.scrollTo(x, 0);
		long now = SystemClock.uptimeMillis();
		// The ACTION_UP after the scroll ends the drag; the row is then left to settle at this x.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void playNowDealsFourShuffledRowsAndStartsTheClock() {
		// A new game starts at 4:04 and reads 4:03 one second later, so the clock counts down once
		// per 1000 ms.
		assertEquals("4:04", clock());
		assertEquals(Arrays.asList("Go go go!"), matchView());
		for (int r = 0; r < 4; r++) {
			// Each row holds a full 52-card deck, every card taken from the shared cardCache.
			assertEquals(52, rows()[r].getChildCount());
			for (Card card : decks()[r]) {
				assertTrue(Arrays.asList(AppUtils.cardCache).contains(card));
			}
		}
		// The rows are shuffled separately, so the first three are not all in the same order.
		assertFalse(Arrays.equals(decks()[0], decks()[1]) && Arrays.equals(decks()[1], decks()[2]));
		Screens.run(1000);
		assertEquals("4:03", clock());
		Screens.run(1000);
		int cardWidth = test.getCardWidth(game);
		int moved = 0;
		for (int r = 0; r < 4; r++) {
			int x = scrolls()[r].getScrollX();
			// After 2 s each row has stopped on a whole card: scroll x is a multiple of cardWidth,
			// and the card at x / cardWidth in that deck is the row's first board card, e.g. x = 3
			// * cardWidth gives deck[3].
			assertEquals(0, x % cardWidth);
			assertSame(decks()[r][x / cardWidth], game.cardsByRow.get(r + 1)[0]);
			moved += x > 0 ? 1 : 0;
		}
		// Each row starts at a random card, so all four at the first is rare.
		assertTrue(moved > 0);
	}

	@Test
	public void stoppedRowsFormTheBoardWhoseMatchesScoreAndTurnFaceDown() {
		Screens.run(1500);
		int points = game.totalPoints;
		int matches = game.matchCount;
		// Clears the board, puts every deck in cardCache order, then rewrites row 4 so its first
		// four cards are cardCache[0], [13], [26] and [39].
		game.cardsByRow.clear();
		for (int r = 0; r < 4; r++) {
			System.arraycopy(AppUtils.cardCache, 0, decks()[r], 0, 52);
		}
		for (int c = 1; c < 4; c++) {
			decks()[3][c] = AppUtils.cardCache[13 * c];
		}
		for (int r = 0; r < 4; r++) {
			// Dragging every row to 0 puts the first four cards of each deck on the board.
			dragTo(scrolls()[r], 0);
		}
		Screens.run(700);
		// Rows 1-3 show c10 c2 c3 c4, row 4 c10 d10 h10 s10: column 1 (four c10) and row 4 (four
		// 10s) match and share the c10 of row 4.
		assertEquals(points + 3000 + 2000, game.totalPoints);
		// Both matches count even though they share a card, adding 3000 + 2000 = 5000, shown as
		// +5,000 below.
		assertEquals(matches + 2, game.matchCount);
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				// Each card in a matched line, column 0 or row index 3, is turned face down in
				// three places: the board map, the deck and the row's image.
				boolean flipped = c == 0 || r == 3;
				assertEquals(flipped, AppUtils.backCard == game.cardsByRow.get(r + 1)[c]);
				assertEquals(flipped, AppUtils.backCard == decks()[r][c]);
				ImageView face = (ImageView) rows()[r].getChildAt(c);
				assertEquals(flipped, AppUtils.bitmapCache.getBitmap("facedown1") == ((BitmapDrawable) face.getDrawable()).getBitmap());
			}
		}
		assertEquals(Arrays.asList(" +5,000"), matchView());
		assertEquals(5, game.header2.getChildCount());
		assertTrue(test.getSound(game).isPlaying());
	}

	@Test
	public void pauseStopsTheClockAndContinueRunsItAgain() {
		Screens.tap(R.id.pause);
		Dialog pause = ShadowDialog.getLatestDialog();
		// While the pause dialog shows, 3 s of run time leave the clock unchanged; after Continue
		// it moves again.
		assertTrue(pause.isShowing());
		String paused = clock();
		Screens.run(3000);
		assertEquals(paused, clock());
		Screens.tap(pause.findViewById(R.id.btncontinue));
		assertFalse(pause.isShowing());
		Screens.run(2000);
		assertNotEquals(paused, clock());
	}

	@Test
	public void restartDealsANewBoardInPlaceAndResetsTheGame() {
		Screens.run(3000);
		// Score and matches are set by hand so the restart can be seen to zero them while the same
		// activity stays current with a new deck array and a new 52-card row.
		game.totalPoints = 1234;
		game.matchCount = 3;
		Card[] oldDeck = test.getDeck1(game);
		Screens.tap(R.id.restart);
		assertSame(game, Screens.current());
		assertEquals("4:04", clock());
		assertEquals(0, game.totalPoints);
		assertEquals(0, game.matchCount);
		assertNotSame(oldDeck, test.getDeck1(game));
		assertEquals(52, test.getRow1(game).getChildCount());
		assertEquals(Arrays.asList("Go go go!"), matchView());
		Screens.run(1500);
		assertEquals("4:03", clock());
	}

	@Test
	public void timeUpShowsTheResultsAndContinueReturnsToTheMenu() {
		// A budget of 1 runs out within 2100 ms, giving 0:00 and the end dialog, where 1 match
		// shows the singular 'match' and 2500 points read '2,500'.
		game.timeBudget = 1;
		game.matchCount = 1;
		game.totalPoints = 2500;
		Screens.run(2100);
		assertEquals("0:00", clock());
		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(end.isShowing());
		assertEquals("1", ((TextView) end.findViewById(R.id.matchCount)).getText().toString());
		assertEquals("match", ((TextView) end.findViewById(R.id.matchLabel)).getText().toString());
		assertEquals("2,500", ((TextView) end.findViewById(R.id.pointCount)).getText().toString());
		assertEquals("points", ((TextView) end.findViewById(R.id.pointLabel)).getText().toString());
		// The labels keep their gap from the counts through the layout.
		for (int label : new int[] {R.id.matchLabel, R.id.pointLabel}) {
			assertTrue(((LinearLayout.LayoutParams) end.findViewById(label).getLayoutParams()).leftMargin > 0);
		}
		Screens.tap(end.findViewById(R.id.btncontinue));
		Screens.until(main.class, 1000);
		assertTrue(game.isDestroyed());
	}

	@Test
	public void settingsAndHelpOpenOverTheBoardQuitLeavesItAndBackDoesNothing() {
		// Kept to show that visiting settings and help leaves the same deck array, so the board is
		// not dealt again.
		Card[] deck = test.getDeck1(game);
		for (int button : new int[] {R.id.mysettings, R.id.help}) {
			Screens.tap(button);
			assertNotSame(game, Screens.current());
			String stopped = clock();
			Screens.run(2000);
			// The clock stands still while another screen covers the board and runs again within
			// 1100 ms of coming back.
			assertEquals(stopped, clock());
			Screens.current().onBackPressed();
			Screens.run(1100);
			assertSame(game, Screens.current());
			assertNotEquals(stopped, clock());
		}
		assertTrue(Screens.seen.get(Screens.seen.size() - 2).startsWith("SettingsActivity"));
		assertTrue(Screens.seen.get(Screens.seen.size() - 1).startsWith("HowToPage0Activity"));
		assertSame(deck, test.getDeck1(game));
		game.onBackPressed();
		// Back on the board is ignored and the activity does not start finishing; only the exit
		// button returns to main.
		assertFalse(game.isFinishing());
		Screens.tap(R.id.exit);
		Screens.until(main.class, 1000);
		assertTrue(game.isDestroyed());
		Screens.tap(R.id.imgPlayNow);
		game = (test) Screens.until(test.class, 1000);
		// A new game started from the menu is dealt fresh.
		assertEquals(52, test.getRow1(game).getChildCount());
		assertEquals(Arrays.asList("Go go go!"), matchView());
	}

	@Test
	public void rowsReportASettledScrollOnceAndTextsTakeTheirLayoutFont() {
		// The deal's rows settle first.
		Screens.run(1000);
		HorizontalScrollViewPlus row = test.getScroll1(game);
		// An array holds the count so the anonymous listener can change it.
		final int[] stops = {0};
		row.setOnScrollStoppedListener(new unnamed.ScrollStoppedListener() {
			public void onScrollStopped() {
				stops[0]++;
			}
		});
		row.scrollTo(0, 0);
		row.startScrollCheck();
		row.scrollTo(test.getCardWidth(game), 0);
		Screens.run(150);
		// No stop is reported within 150 ms of the move, and exactly one within the next 1000 ms,
		// so the listener fires once the scroll settles and not again.
		assertEquals(0, stops[0]);
		Screens.run(1000);
		assertEquals(1, stops[0]);

		main menu = (main) Screens.show(new android.content.Intent(game, main.class));
		TextView logo = (TextView) menu.findViewById(R.id.txtLogo);
		// The logo's typeface comes from the font asset its layout names, read back through the
		// Robolectric typeface shadow.
		assertEquals("fonts/MAGNETOB.ttf", ((ShadowTypeface) Shadow.extract(logo.getTypeface())).getFontDescription().getFamilyName());
	}

	@Test
	public void clockMergesAndCardTakingKeepToTheirBounds() throws Exception {
		// computeTime(4, 4, false) gives 4 * 60 + 4 = 244 seconds, matching the 4:04 start; with
		// the flag set the same call gives 4.
		assertEquals(244, test.accessComputeTime(game, 4, 4, false));
		assertEquals(4, test.accessComputeTime(game, 4, 4, true));

		Card[] deck = AppUtils.cardCache.clone();
		Card[] extras = {AppUtils.cardCache[9], AppUtils.cardCache[22], AppUtils.cardCache[35], AppUtils.cardCache[48]};
		Method mergeCards = test.class.getDeclaredMethod("mergeCards", Card[].class, int.class, Card[].class);
		mergeCards.setAccessible(true);
		// With 50, mergeCards keeps deck up to index 49 and fills slots 50 and 51 from extras[0]
		// and extras[1], keeping the length at 52.
		Card[] merged = (Card[]) mergeCards.invoke(game, deck, 50, extras);
		assertEquals(52, merged.length);
		assertSame(deck[49], merged[49]);
		assertSame(extras[0], merged[50]);
		assertSame(extras[1], merged[51]);
		Method mergeRowCards = test.class.getDeclaredMethod("mergeRowCards", int.class, Card[].class, int.class, Card[].class);
		mergeRowCards.setAccessible(true);
		// For row 2 at index 51, mergeRowCards keeps deck[50] and puts extras[2] in slot 51.
		merged = (Card[]) mergeRowCards.invoke(game, 2, deck, 51, extras);
		assertSame(deck[50], merged[50]);
		assertSame(extras[2], merged[51]);

		Method take = test.class.getDeclaredMethod("takeCardFromRow", LinearLayout.class, int.class, int.class, int.class);
		take.setAccessible(true);
		Card[] before = test.getDeck1(game).clone();
		// Positions outside 0 to 51 give null and leave the deck unchanged.
		assertNull(take.invoke(game, test.getRow1(game), 52, 1, 0));
		assertNull(take.invoke(game, test.getRow1(game), -1, 1, 0));
		assertTrue(Arrays.equals(before, test.getDeck1(game)));
	}
}
