package unnamed;

import com.talrivia.gameof4.HorizontalScrollViewPlus;
import com.talrivia.gameof4.test;

/**
 * Scrolls a card row to its start position once the row has been laid out.
 */
public class ScrollRowRunnable implements Runnable {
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
		scroller.scrollTo(posX, 0);
	}
}
