package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.talrivia.gameof4.HorizontalScrollViewPlus;
import com.talrivia.gameof4.test;

/**
 * A touch on a card row resets the idle count; lifting the finger starts the row's check for a
 * settled scroll. The event is left to the row, so it still scrolls.
 */
public class RowTouchListener implements View.OnTouchListener {
	final test game;
	private final HorizontalScrollViewPlus scroller;

	public RowTouchListener(test game, int row, HorizontalScrollViewPlus scroller) {
		this.game = game;
		this.scroller = scroller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			game.resetIdle();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			scroller.startScrollCheck();
		}
		return false;
	}
}
