package unnamed;

import android.util.Log;

import com.talrivia.gameof4.test;

/**
 * Each run is one tick and posts timerRunnable again while canPost is set, budget remains and the
 * game is not interrupted.
 */
public class GameTimerTask implements Runnable
{
	final test game;
	public GameTimerTask(test game)
	{
		this.game = game;
	}
	@Override
	public void run()
	{
		// Game in progress and no budget issue
		if (game.canPost && game.timeBudget > 0 && !AppUtils.gameInterrupted)
		{
			// set the clock
			String timeLeft = String.format("%01d:%02d", (game.timeBudget%(3600))/60, game.timeBudget%60);
			// timeBudget counts seconds, so 125 shows as 2:05.
			test.getClockText(game).setText(timeLeft);
			game.timeBudget--;
			// repost this
			game.timerHandler.postDelayed(game.timerRunnable, game.pollDelay);
		}
		else
		{
			// see if any issue resulted to end game
			if (!AppUtils.gameInterrupted)
			{
				Log.i(game.logTagGame, "Game over!");
				game.canPost = false;
				game.timeBudget = 0;
				// timeBudget is 0 here, so the clock always reads 0:00.
				test.getClockText(game).setText("0" + ":" + String.format("%02d", game.timeBudget%60));
				game.timerHandler.removeCallbacks(game.timerRunnable);
				test.accessShowGameEndDialog(game);

			}
			else
			{
				// After an interruption the clock stops without showing the game-over screen.
				game.canPost = false;
				game.timerHandler.removeCallbacks(game.timerRunnable);
			}
		}
	}

}
