package com.talrivia.gameof4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Card;
import unnamed.CardSetChecker;
import unnamed.LinePattern;

/**
 * The scoring rules: which lines of the 4x4 board LinePattern reads, what CardSetChecker
 * accepts, and the points scoreCards gives.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private static final String[] KEYS = {"c10", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "ca", "cj", "ck", "cq"};

	private static Card card(String key) {
		if (key.equals("f")) {
			return new Card(Screens.app(), 54, 0);
		}
		int suit = "cdhs".indexOf(key.charAt(0));
		return new Card(Screens.app(), suit * 13 + java.util.Arrays.asList(KEYS).indexOf("c" + key.substring(1)), 0);
	}

	private static Card[] cards(String... keys) {
		Card[] cards = new Card[keys.length];
		for (int i = 0; i < keys.length; i++) {
			cards[i] = card(keys[i]);
		}
		return cards;
	}

	private static HashMap<Integer, Card[]> board(String... rows) {
		HashMap<Integer, Card[]> board = new HashMap<Integer, Card[]>();
		for (int r = 0; r < 4; r++) {
			board.put(r + 1, cards(rows[r].split(" ")));
		}
		return board;
	}

	private static int points(LinePattern line, HashMap<Integer, Card[]> board) {
		return line.evaluate(board) ? line.points : -1;
	}

	@Test
	public void setsOfANumberASuitOrASequenceMatchAndFaceDownCardsNever() {
		assertTrue(CardSetChecker.allSameNumber(cards("c5", "d5", "h5", "s5")));
		assertFalse(CardSetChecker.allSameNumber(cards("c5", "d5", "h5", "s6")));
		assertTrue(CardSetChecker.allSameSuit(cards("h2", "h9", "hk", "h4")));
		assertFalse(CardSetChecker.allSameSuit(cards("h2", "h9", "hk", "d4")));
		assertTrue(CardSetChecker.isSequenceAny(cards("c3", "d4", "h5", "s6")));
		assertTrue(CardSetChecker.isSequenceAny(cards("c6", "d5", "h4", "s3")));
		assertTrue(CardSetChecker.isSequenceAny(cards("ck", "da", "h2", "s3")));
		assertTrue(CardSetChecker.isSequenceAny(cards("h3", "h2", "ha", "hk")));
		assertFalse(CardSetChecker.isSequenceAny(cards("c3", "d4", "h6", "s5")));
		assertFalse(CardSetChecker.allSameNumber(cards("f", "f", "f", "f")));
		assertFalse(CardSetChecker.allSameSuit(cards("f", "f", "f", "f")));
		assertFalse(CardSetChecker.isSequenceAny(cards("c3", "f", "h5", "s6")));
	}

	@Test
	public void fourOfANumberScoreMoreInOneSuitAndMoreInRowsAndBoxes() {
		HashMap<Integer, Card[]> board = board("c5 d5 h5 s5", "d5 d5 c9 h2", "d5 d5 sj c8", "h5 ck c3 dq");
		assertEquals(1000, points(new LinePattern(1, 0, false, 1, 1, 1), board));
		assertEquals(4500, points(new LinePattern(11, 4, false, 11, 2, 1), board));
		assertEquals(500, points(new LinePattern(7, 1, false, 7, -1, 1), board));
		assertEquals(-1, points(new LinePattern(12, 4, false, 12, 2, 2), board));
	}

	@Test
	public void sequencesScoreFromTheirFirstCard() {
		HashMap<Integer, Card[]> board = board("h3 c2 c2 d6", "h4 d3 c4 s5", "h5 ck h4 d4", "h6 dq c9 c3");
		// Column 1 runs h3 to h6 in one suit: 4 * (3 * 2 * 4 * 25) * 2 * 2.
		assertEquals(9600, points(new LinePattern(7, 1, false, 7, -1, 1), board));
		// The main diagonal h3 d3 h4 c3 is no line; the other one, d6 c4 ck h6, neither.
		assertEquals(-1, points(new LinePattern(5, -1, false, 5, -1, -1), board));
		assertEquals(-1, points(new LinePattern(6, -2, false, 6, -1, -1), board));
		// Read as written, d6 s5 c4 d3 runs down and scores from the 6, doubled in a row; mirrored it
		// runs up and scores from the 3, and the board's row stays as it was.
		HashMap<Integer, Card[]> rows = board("d6 s5 c4 d3", "d6 s5 c4 d3", "c2 c2 c2 c2", "c2 c2 c2 c2");
		assertEquals(19200, points(new LinePattern(1, 0, false, 1, 1, 1), rows));
		assertEquals(9600, points(new LinePattern(2, 0, true, 2, 2, 2), rows));
		assertEquals("d6", rows.get(2)[0].key);
	}

	@Test
	public void diagonalsAndMirroredColumnsReadTheirOwnCards() {
		HashMap<Integer, Card[]> board = board("s9 c2 c2 ck", "c2 s9 ck c2", "c2 da s9 c2", "h2 c2 c2 s9");
		// Main diagonal: four 9s of one suit; the other diagonal, ck ck da h2, is no run.
		assertEquals(2700, points(new LinePattern(5, -1, false, 5, -1, -1), board));
		assertEquals(-1, points(new LinePattern(6, -2, false, 6, -1, -1), board));
		HashMap<Integer, Card[]> wrap = board("c2 c2 c2 ck", "c2 c2 ca c2", "c2 c2 c2 c2", "c3 c2 c2 c2");
		// The other diagonal runs ck ca c2 c3, wrapping from ace to 2, in one suit.
		assertEquals(4 * 13 * 200 * 2 * 2, points(new LinePattern(6, -2, false, 6, -1, -1), wrap));
		HashMap<Integer, Card[]> column = board("d6 c9", "s5 c9", "c4 c9", "h3 c9");
		assertEquals(4 * 1200 * 2, points(new LinePattern(7, 1, false, 7, -1, 1), column));
		assertEquals(4 * 600 * 2, points(new LinePattern(7, 1, true, 7, -1, 1), column));
	}
}
