package unnamed;

import android.view.View;

import com.talrivia.gameof4.HorizontalScrollViewPlus;
import com.talrivia.gameof4.test;

/**
 * Scrolls a card row to its start position once the row has been laid out: before that it has no
 * width, and the scroll would stop at 0.
 */
public class ScrollRowRunnable implements Runnable, View.OnLayoutChangeListener {
	final test game;
	private final HorizontalScrollViewPlus scroller;
	private final int posX;

	public ScrollRowRunnable(test game, HorizontalScrollViewPlus scroller, int posX, int row) {
		this.game = game;
		this.scroller = scroller;
		this.posX = posX;
	}

	@Override
	public void run() {
		if (scroller.isLaidOut()) {
			scroller.scrollTo(posX, 0);
		} else {
			scroller.addOnLayoutChangeListener(this);
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		scroller.removeOnLayoutChangeListener(this);
		scroller.scrollTo(posX, 0);
	}
}
