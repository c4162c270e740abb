/*
 * Drives the Facebook connect pop-up, the Facebook settings screen and score sharing from the
 * game's end dialog through Robolectric, checking toasts, view visibility, session state and the
 * requests recorded in Request.posted. Each test starts from a fresh main menu whose connect
 * pop-up setUp waits for, so the pop-up is in front when the test begins. gameEndingWith connects
 * and then forces a game to end with chosen numbers by cutting its time budget. Sharing tests read
 * Request.posted in order, where a share adds a point object followed by a score that refers to
 * it.
 */
package com.talrivia.gameof4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.GameSettings;
import unnamed.PointRequestCallback;
import unnamed.ScoreRequestCallback;
import unnamed.SessionCallback;

/**
 * Facebook connect, Facebook settings and score sharing through the SDK stand-in, and the
 * branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	/**
	 * The first main menu, kept so tests can check the app returns to it and can build
	 * GameSettings from its context.
	 */
	private main menu;

	@Before
	public void setUp() {
		menu = Screens.mainMenu();
		// The first launch opens the connect pop-up, so every test begins with it in front of the
		// menu.
		Screens.until(FbConnectActivity.class, 1000);
	}

	private static int visibility(int id) {
		// Reads from whichever screen is current, so the id must exist in that layout or
		// findViewById returns null and this throws.
		return Screens.current().findViewById(id).getVisibility();
	}

	/** Connects in the pop-up, then plays until the end dialog shows the given score. */
	private test gameEndingWith(int points, int matches) {
		// Connecting first gives the game an open session, which the end dialog needs before it
		// shows the share button.
		Screens.tap(R.id.imgFacebookConnect);
		Screens.tap(R.id.imgPlayNow);
		test game = (test) Screens.until(test.class, 1000);
		Screens.run(1500);
		game.totalPoints = points;
		game.matchCount = matches;
		// A budget of 1 with 2100 ms of run time lets the clock reach zero, which opens the end
		// dialog with the points and matches set above.
		game.timeBudget = 1;
		Screens.run(2100);
		return game;
	}

	@Test
	public void connectPopUpSignsInAndIsNotShownAgain() {
		// Kept so the test can check that the pop-up itself was destroyed after the tap, not just
		// covered.
		FbConnectActivity popUp = (FbConnectActivity) Screens.current();
		Screens.tap(R.id.imgFacebookConnect);
		Screens.run(100);
		assertTrue(popUp.isDestroyed());
		assertEquals("Connected to Facebook!", ShadowToast.getTextOfLatestToast());
		assertTrue(AppUtils.facebookLoggedIn);
		// Connecting clears the pending flag that GameSettings stores, read here through the
		// menu's context.
		assertFalse(new GameSettings(menu).isFbConnectPending());
		assertSame(menu, Screens.current());
		// Once signed in, the menu hides its own connect button.
		assertEquals(View.GONE, visibility(R.id.imgFacebookConnect));

		// The next launch finds the cached token and signs in by itself, with no pop-up.
		main next = Screens.mainMenu();
		Screens.run(500);
		assertSame(next, Screens.current());
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals(View.GONE, visibility(R.id.imgFacebookConnect));
	}

	@Test
	public void cancelClosesThePopUpForGoodAndTheMenuButtonSignsIn() {
		// Cancel returns to the menu, and reopening main then runs 500 ms without the pop-up
		// coming back.
		Screens.tap(R.id.imgCancelConnect);
		assertSame(menu, Screens.current());
		Screens.show(new Intent(menu, main.class));
		Screens.run(500);
		assertTrue(Screens.current() instanceof main);

		Screens.tap(R.id.imgFacebookConnect);
		Screens.run(100);
		assertEquals(View.GONE, visibility(R.id.imgFacebookConnect));
		assertEquals("Connected to Facebook!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineConnectSaysSoAndKeepsThePopUp() {
		// Offline, the tap is refused with a toast, the pop-up stays current and no session opens;
		// going online lets the same button open one without any run time.
		Screens.setOnline(false);
		Screens.tap(R.id.imgFacebookConnect);
		assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.current() instanceof FbConnectActivity);
		assertFalse(Session.getActiveSession().isOpened());

		Screens.setOnline(true);
		Screens.tap(R.id.imgFacebookConnect);
		assertTrue(Session.getActiveSession().isOpened());
	}

	@Test
	public void facebookSettingsLogInAndOutAndKeepTheAutoShareBox() {
		// Cancel first so the settings button is reached on the main menu rather than under the
		// pop-up.
		Screens.tap(R.id.imgCancelConnect);
		Screens.tap(R.id.mysettings);
		Screens.tap(R.id.llfacebook);
		SettingsFacebookActivity settings = (SettingsFacebookActivity) Screens.current();
		TextView action = (TextView) settings.findViewById(R.id.tvActionText);
		// Signed out, only the login image shows and the settings table holding the auto-share box
		// is gone.
		assertEquals("Log in to Facebook?", action.getText().toString());
		assertEquals(View.VISIBLE, visibility(R.id.imgfacebooklogin));
		assertEquals(View.GONE, visibility(R.id.tblsettings));

		Screens.tap(R.id.imgfacebooklogin);
		assertEquals("Log out of Facebook?", action.getText().toString());
		assertEquals(View.GONE, visibility(R.id.imgfacebooklogin));
		assertEquals(View.VISIBLE, visibility(R.id.imgfacebooklogout));
		assertEquals(View.VISIBLE, visibility(R.id.tblsettings));
		// performClick toggles the checkbox, and the choice is saved where a fresh GameSettings
		// can read it.
		settings.findViewById(R.id.cbxAutoShare).performClick();
		assertTrue(new GameSettings(settings).isAutoShareEnabled());

		Screens.tap(R.id.imgfacebooklogout);
		assertEquals("Log in to Facebook?", action.getText().toString());
		assertEquals(View.VISIBLE, visibility(R.id.imgfacebooklogin));
		assertEquals(View.GONE, visibility(R.id.tblsettings));
		// Logging out clears the app-wide AppUtils flag as well as this screen's views.
		assertFalse(AppUtils.facebookLoggedIn);
	}

	@Test
	public void shareButtonPostsThePointAndTheScoreInOneBatch() throws Exception {
		// 2500 points in 3 matches gives the title checked below, with thousands grouped by a
		// comma and the plural 'matches'.
		test game = gameEndingWith(2500, 3);
		assertEquals(View.VISIBLE, game.shareButton.getVisibility());
		Screens.tap(game.shareButton);
		// One tap posts exactly two requests: index 0 is the point object and index 1 the score.
		assertEquals(2, Request.posted.size());
		Bundle point = Request.posted.get(0);
		Bundle score = Request.posted.get(1);
		assertEquals("me/objects/gameoffour:point", point.getString("graphPath"));
		assertEquals("2,500 points in 3 matches!", new JSONObject(point.getString("object")).getString("title"));
		assertEquals("me/gameoffour:score", score.getString("graphPath"));
		// The score names the point by the id the point request was given, so the point has to be
		// posted first.
		assertEquals(point.getString("id"), score.getString("point"));
		assertTrue(game.shareDone);
		assertEquals("Shared 2,500 points on Facebook!", ShadowToast.getTextOfLatestToast());
		// After a successful share shareDone is true and the button is set invisible.
		assertEquals(View.INVISIBLE, game.shareButton.getVisibility());
	}

	@Test
	public void autoShareSharesWhenTheEndDialogShows() {
		// Auto-share is saved before the game starts, so the end dialog finds it on when it opens;
		// the extra 100 ms lets both posts go out.
		new GameSettings(menu).setAutoShare(true);
		test game = gameEndingWith(100, 1);
		Screens.run(100);
		assertEquals(2, Request.posted.size());
		assertEquals("Auto-shared 100 points on Facebook!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, game.shareButton.getVisibility());
	}

	@Test
	public void offlineOrSignedOutSharesAreRefused() {
		test game = gameEndingWith(700, 2);
		Screens.setOnline(false);
		Screens.tap(game.shareButton);
		assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
		Session.getActiveSession().closeAndClearTokenInformation();
		test.accessPostToFacebook(game, false);
		assertEquals("Your Not Connected to Facebook!", ShadowToast.getTextOfLatestToast());
		// Neither refusal adds anything to the request list.
		assertTrue(Request.posted.isEmpty());
	}

	@Test
	public void shareTitlesRetriesAndFailedRepliesFollowTheirRules() throws Exception {
		test game = gameEndingWith(500, 1);
		game.postScore(500, 1, false);
		// Two shares in a row add four requests, so the second share's point is at index 2; one
		// match uses the singular, and zero points also keeps 'match'.
		game.postScore(0, 0, false);
		Screens.run(100);
		assertEquals("500 points in 1 match!", new JSONObject(Request.posted.get(0).getString("object")).getString("title"));
		assertEquals("0 points in 0 match!", new JSONObject(Request.posted.get(2).getString("object")).getString("title"));

		// Without a session to reopen, the share is tried 7 times, then given up once.
		Session.getActiveSession().closeAndClearTokenInformation();
		game.shareButton.setVisibility(View.INVISIBLE);
		// The button and shareDone are reset by hand so the failure path's effect on them can be
		// seen.
		game.shareDone = false;
		game.postScore(500, 1, false);
		// After giving up, attempts go back to 0, the button returns for a manual retry, and no
		// request is added, leaving the count at 4.
		assertEquals(0, game.shareAttempts);
		assertEquals(View.VISIBLE, game.shareButton.getVisibility());
		assertEquals("Unable to share on Facebook. Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, Request.posted.size());

		game.shareButton.setVisibility(View.INVISIBLE);
		// A failed reply to either request, given as a Response with an error, brings the share
		// button back; ShadowToast.reset ensures the retry toast checked after the score reply is
		// a new one.
		new PointRequestCallback(game, 500, 1, false).onCompleted(new Response(null, "refused"));
		assertEquals(View.VISIBLE, game.shareButton.getVisibility());
		game.shareButton.setVisibility(View.INVISIBLE);
		ShadowToast.reset();
		new ScoreRequestCallback(game, false, 500).onCompleted(new Response(null, "refused"));
		assertEquals(View.VISIBLE, game.shareButton.getVisibility());
		assertEquals("Unable to share on Facebook. Please try again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theEndDialogOffersSharingOnlyWithAnOpenSessionAndPoints() {
		test game = gameEndingWith(0, 0);
		// Zero points keep the share button hidden even with an open session.
		assertEquals(View.INVISIBLE, game.shareButton.getVisibility());
		game.totalPoints = 10;
		test.accessShowGameEndDialog(game);
		assertEquals(View.VISIBLE, game.shareButton.getVisibility());
		Session.getActiveSession().closeAndClearTokenInformation();
		test.accessShowGameEndDialog(game);
		assertEquals(View.INVISIBLE, game.shareButton.getVisibility());
		// A session that was created but never opened counts as not open, and so does no session
		// at all.
		Session.setActiveSession(new Session(game));
		test.accessShowGameEndDialog(game);
		assertEquals(View.INVISIBLE, game.shareButton.getVisibility());
		Session.setActiveSession(null);
		test.accessShowGameEndDialog(game);
		assertEquals(View.INVISIBLE, game.shareButton.getVisibility());

		// With rows and cards marked ready, SessionCallback makes the game all ready only once its
		// session is opened; a created-only session leaves it not ready, and reaching all ready
		// shows the end dialog.
		test.setRowsReady(game, true);
		test.setCardsReady(game, true);
		Session session = new Session(game);
		new SessionCallback(game, null).call(session, session.getState(), null);
		assertFalse(test.accessIsAllReady(game));
		session.openForRead(new Session.OpenRequest(game));
		new SessionCallback(game, null).call(session, session.getState(), null);
		assertTrue(test.accessIsAllReady(game));
		Dialog end = ShadowDialog.getLatestDialog();
		assertTrue(end.isShowing());
	}
}
