package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.talrivia.gameof4.test;

/**
 * Restarts the game in place once the restart button's animation ends: new shuffled decks with
 * the extra play, the rows dealt again, points, matches, cursors and clock reset, then the clock
 * runs again.
 */
public class NewGameAnimationListener implements Animation.AnimationListener {
	final test game;
	private final View button;

	public NewGameAnimationListener(test game, final View button) {
		this.game = game;
		this.button = button;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.button.setEnabled(true);
		test.setDeck1(game, game.shuffleCards(AppUtils.cardCache, game.deckSize));
		test.setDeck2(game, game.shuffleCards(AppUtils.cardCache, game.deckSize));
		test.setDeck3(game, game.shuffleCards(AppUtils.cardCache, game.deckSize));
		test.setDeck4(game, game.shuffleCards(AppUtils.cardCache, game.deckSize));
		test.accessDealExtraPlay(game);
		game.cardsByRow.clear();
		game.totalPoints = 0;
		game.matchCount = 0;
		test.setCursor1(game, 0);
		test.setCursor2(game, 0);
		test.setCursor3(game, 0);
		test.setCursor4(game, 0);
		test.getRow1(game).removeAllViews();
		test.getRow2(game).removeAllViews();
		test.getRow3(game).removeAllViews();
		test.getRow4(game).removeAllViews();
		test.accessLoadRow(game, test.getRow1(game), test.getScroll1(game), test.getDeck1(game), game.deckSize, 1);
		test.accessLoadRow(game, test.getRow2(game), test.getScroll2(game), test.getDeck2(game), game.deckSize, 2);
		test.accessLoadRow(game, test.getRow3(game), test.getScroll3(game), test.getDeck3(game), game.deckSize, 3);
		test.accessLoadRow(game, test.getRow4(game), test.getScroll4(game), test.getDeck4(game), game.deckSize, 4);
		game.announce();
		// newGame stopped the clock through gameInterrupted; the full time runs again from here.
		game.timeBudget = test.accessComputeTime(game, game.timeLeft, game.timeMax, false);
		AppUtils.gameInterrupted = false;
		game.canPost = true;
		game.timerHandler.removeCallbacks(game.timerRunnable);
		game.timerRunnable.run();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.button.setEnabled(false);
	}
}
