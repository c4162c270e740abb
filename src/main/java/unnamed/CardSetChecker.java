package unnamed;

// Checks if a set of four cards have the same number, same suit or are in sequence.

public class CardSetChecker
{


	/**
	 * Reads cardSet[0] before looping, so an empty array throws; a single card always counts as
	 * all the same number.
	 */
	public static boolean allSameNumber(Card[] cardSet) 
	{
		// See if all the cards are of same number
		boolean same = true;
		int number = cardSet[0].number;
		for (int i = 1; i < cardSet.length; i++)
		{
			if (cardSet[i].number == number && cardSet[i].suit != "f")
				continue;
			else
			{
				same = false;
				break;
			}
		}
		return same;
	}
	public static boolean allSameSuit(Card[] cardSet) 
	{
		// See if all the cards are of same suit
		boolean same = true;
		// An empty array throws here; with one card the result is always true.
		String suit = cardSet[0].suit;
		for (int i = 1; i < cardSet.length; i++)
		{
			if (cardSet[i].suit == suit && cardSet[i].suit != "f")
				continue;
			else
			{
				same = false;
				break;
			}
		}
		return same;
	}
	public static boolean isSequenceAny(Card[] cardSet) 
	{
		return isSequence(cardSet);
	}
	/**
	 * Checks for ascending order first; on the first mismatch the whole result comes from
	 * isReversedSequence instead.
	 */
	public static boolean isSequence(Card[] cardSet) 
	{
		boolean sequence = true;
		int number = cardSet[0].number;
		for (int i = 1; i < cardSet.length; i++)
		{
			if (number+1 == 15)
				number = 1;
			if (cardSet[i].number == ++number && cardSet[i].suit != "f")
			{
				number = cardSet[i].number;
				continue;
			}
			else
			{
				// not ascending, try the reversed order
				sequence = isReversedSequence(cardSet);
				break;
			}
		}
		return sequence;
	}
	public static boolean isReversedSequence(Card[] cardSet) 
	{
		boolean sequence = true;
		// Only indices 0 to 3 are read, so this needs at least four cards and ignores any beyond
		// the fourth.
		Card[] cardSubset = new Card[] {cardSet[3], cardSet[2], cardSet[1], cardSet[0]};
		int number = cardSubset[0].number;
		for (int i = 1; i < cardSubset.length; i++)
		{
			if (number+1 == 15)
				number = 1;
			if (cardSubset[i].number == ++number && cardSubset[i].suit != "f")
			{
				number = cardSubset[i].number;
				continue;
			}
			else
			{
				sequence = false;
				break;
			}
		}
		return sequence;
	}
}
