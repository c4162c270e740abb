package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One playing card, its image read from the assets' cards folder. The deck indexes 0 to 51 follow
 * the card files' sorted names: suits c, d, h, s, and in each suit 10, 2 to 9, a, j, k, q, so 35 is
 * the ace of hearts. Index 54 is the face-down card, of suit "f" and a number no card has.
 */
public class Card {
	private static final String[] SUITS = {"c", "d", "h", "s"};
	private static final String[] RANKS = {"10", "2", "3", "4", "5", "6", "7", "8", "9", "a", "j", "k", "q"};
	private static final int[] NUMBERS = {10, 2, 3, 4, 5, 6, 7, 8, 9, 14, 11, 13, 12};

	public String name;
	public String key;
	public String suit;
	/** 2 to 14, ace high; rank holds the same value. */
	public int number;
	public int rank;
	public Bitmap bitmap;

	/**
	 * The first card at its natural size, for measuring.
	 */
	public Card(Context context) {
		this(context, 0, 0);
	}

	/**
	 * size is the image width; 0 keeps the natural size.
	 */
	public Card(Context context, int index, int size) {
		if (index < 52) {
			suit = SUITS[index / 13];
			key = suit + RANKS[index % 13];
			number = NUMBERS[index % 13];
		} else {
			suit = "f";
			key = "facedown";
			number = 0;
		}
		name = key;
		rank = number;
		bitmap = AppUtils.loadAssetImage("cards", key, size, context);
	}
}
