package unnamed;

import com.talrivia.gameof4.HorizontalScrollViewPlus;
import com.talrivia.gameof4.test;

/**
 * When a card row stops, snaps it to whole cards, sets that row's cursor and puts its four
 * visible cards into cardsByRow. Once all four rows are there, the board is checked.
 */
public class RowScrollStoppedListener implements ScrollStoppedListener {
	final test game;
	private final int row;
	private final HorizontalScrollViewPlus scroller;

	public RowScrollStoppedListener(test game, int row, HorizontalScrollViewPlus scroller) {
		this.game = game;
		this.row = row;
		this.scroller = scroller;
	}

	@Override
	public void onScrollStopped() {
		int cardWidth = test.getCardWidth(game);
		Card[] deck;
		switch (row) {
		case 1:
			deck = test.getDeck1(game);
			break;
		case 2:
			deck = test.getDeck2(game);
			break;
		case 3:
			deck = test.getDeck3(game);
			break;
		default:
			deck = test.getDeck4(game);
			break;
		}
		// The nearest whole card, keeping four cards in view.
		int cursor = Math.min((scroller.getScrollX() + cardWidth / 2) / cardWidth, deck.length - 4);
		scroller.scrollTo(cursor * cardWidth, 0);
		switch (row) {
		case 1:
			test.setCursor1(game, cursor);
			break;
		case 2:
			test.setCursor2(game, cursor);
			break;
		case 3:
			test.setCursor3(game, cursor);
			break;
		default:
			test.setCursor4(game, cursor);
			break;
		}
		game.cardsByRow.put(row, new Card[] {deck[cursor], deck[cursor + 1], deck[cursor + 2], deck[cursor + 3]});
		if (game.cardsByRow.size() == 4) {
			game.checkAllLoaded();
		}
	}
}
