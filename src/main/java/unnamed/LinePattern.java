/*
 * Describes one scoring line on a four-row card grid and scores it. evaluate picks four cards from
 * a map keyed by rows 1 to 4, according to mode: a whole row, a column, a 2x2 box or one of two
 * diagonals. It passes them to scoreCards, which uses CardSetChecker to test for a same-number set
 * or a sequence. evaluate zeroes points first, and the outcome is left in points and matched for
 * callers to read after each call.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;

public class LinePattern
{
	public int kind;
	/**
	 * 0 row, 1 column, 4 box, -1 and -2 diagonals; with any other value evaluate returns false
	 * with points at 0 and matched unchanged.
	 */
	public int mode;
	public boolean mirrored = false;
	public boolean matched = false;
	/**
	 * Row key for mode 0; for mode 4, the upper of the two box rows, and only 1, 2 or 3 pick
	 * cards.
	 */
	public int path = -1;
	/**
	 * 1-based; the code reads column-1, and in mode 4 it also reads column.
	 */
	public int column = -1;
	
	/**
	 * Built up by scoreCards; evaluate resets it, so calling scoreCards alone adds to the previous
	 * total.
	 */
	public int points = 0;
	public int[] scores = new int[4];
	public String[] labels = new String[4];
	
	public int id;
	
	// score unit used for every match
	public int unit = 25;
	
	public LinePattern(int kind, int mode, boolean mirrored, int id, int path, int column)
	{
		this.kind = kind;
		this.mode = mode;
		this.mirrored = mirrored;
		this.id = id;
		this.path = path;
		this.column = column;
	}
	/**
	 * path must be a key present in the map and its row must hold at least four cards; mirrored
	 * reverses those four.
	 */
	private Card[] arrangeCards(HashMap<Integer, Card[]> cards)
	{
		Card[] arranged;
		// A copy of the map's row, so the mirrored swap leaves the stored row as it was.
		arranged  = cards.get(path).clone();
		if (mirrored)
		{
			// reverse the sequence 0 to 3
			Card c0 = arranged[0];
			Card c1 = arranged[1];
			Card c2 = arranged[2];
			Card c3 = arranged[3];
			
			arranged[0] = c3;
			arranged[1] = c2;
			arranged[2] = c1;
			arranged[3] = c0;
			
		}
		else
		{
			Card c0 = arranged[0];
			Card c1 = arranged[1];
			Card c2 = arranged[2];
			Card c3 = arranged[3];
			
			arranged[0] = c0;
			arranged[1] = c1;
			arranged[2] = c2;
			arranged[3] = c3;
		}
		return arranged;
	}
	/**
	 * Top-right to bottom-left: row1[3], row2[2], row3[1], row4[0].
	 */
	private Card[] getPosDiagonal(HashMap<Integer, Card[]> cards)
	{
		Card[] arranged = new Card[4];
		Card c1, c2, c3, c4;
		Card[] p1, p2, p3, p4;
		
		p1 = cards.get(1);
		p2 = cards.get(2);
		p3 = cards.get(3);
		p4 = cards.get(4);
		
		c1 = p1[3];
		c2 = p2[2];
		c3 = p3[1];
		c4 = p4[0];
		Log.i("MEMORY", "POS DIAG: c1: " + c1.name + ",  c2: " + c2.name + ", c3: " + c3.name + ", c4: " + c4.name);

		arranged[0] = c1;
		arranged[1] = c2;
		arranged[2] = c3;
		arranged[3] = c4;
		return arranged;
	}
	/**
	 * Top-left to bottom-right: row1[0], row2[1], row3[2], row4[3].
	 */
	private Card[] getNegDiagonal(HashMap<Integer, Card[]> cards)
	{
		Card[] arranged = new Card[4];
		Card c1, c2, c3, c4;
		Card[] p1, p2, p3, p4;
		
		p1 = cards.get(1);
		p2 = cards.get(2);
		p3 = cards.get(3);
		p4 = cards.get(4);
		
		c1 = p1[0];
		c2 = p2[1];
		c3 = p3[2];
		c4 = p4[3];
		Log.i("MEMORY", "NEG DIAG: c1: " + c1.name + ",  c2: " + c2.name + ", c3: " + c3.name + ", c4: " + c4.name);
		
		arranged[0] = c1;
		arranged[1] = c2;
		arranged[2] = c3;
		arranged[3] = c4;
	
		return arranged;
	}
	/**
	 * Returns the box in order top-left, top-right, bottom-left, bottom-right; for example, path 2
	 * and column 3 give row2[2], row2[3], row3[2], row3[3]. Any other path leaves all four entries
	 * null.
	 */
	private Card[] getPathCards(HashMap<Integer, Card[]> cards)
	{
		Card[] arranged = new Card[4];
		Card c1 = null, c2 = null, c3 = null, c4 = null;
		Card[] p1, p2, p3, p4;
		
		p1 = cards.get(1);
		p2 = cards.get(2);
		p3 = cards.get(3);
		p4 = cards.get(4);
		
		int c = column-1;
		
		switch (path)
		{
			case 1: // box on paths 1-2
				Log.i("EXTRAPLAY", id+ ", " + "1-2 Path: " + path + " cols:" + (c) + " - " + (c+1));
				c1 = p1[c]; c2 = p1[c+1];
				c3 = p2[c]; c4 = p2[c+1];
				Log.i("EXTRAPLAY", "Cards: " + c1.name + ", "
						+ c2.name + ", "
						+ c3.name + ", "
						+ c4.name);
				break;
			case 2: // box on paths 2-3
				Log.i("EXTRAPLAY", id+ ", " + "2-3 Path: " + path + " cols:" + (c) + " - " + (c+1));
				c1 = p2[c]; c2 = p2[c+1];
				c3 = p3[c]; c4 = p3[c+1];
				Log.i("EXTRAPLAY", "Cards: " + c1.name + ", "
						+ c2.name + ", "
						+ c3.name + ", "
						+ c4.name);
				break;
			case 3: // box on paths 3-4
				Log.i("EXTRAPLAY", id+ ", " + "3-4 Path: " + path + " cols:" + (c) + " - " + (c+1));
				c1 = p3[c]; c2 = p3[c+1];
				c3 = p4[c]; c4 = p4[c+1];
				Log.i("EXTRAPLAY", "Cards: " + c1.name + ", "
						+ c2.name + ", "
						+ c3.name + ", "
						+ c4.name);
				break;
		}
	
		arranged[0] = c1;
		arranged[1] = c2;
		arranged[2] = c3;
		arranged[3] = c4;
		return arranged;
	}
	/**
	 * Reads the column top to bottom, or bottom to top when mirrored.
	 */
	private Card[] getColumnCards(HashMap<Integer, Card[]> cards)
	{
		Card[] arranged = new Card[4];
		Card c1, c2, c3, c4;
		Card[] r1, r2, r3, r4;
		
		r1 = cards.get(1);
		r2 = cards.get(2);
		r3 = cards.get(3);
		r4 = cards.get(4);
		
		if (mirrored)
		{
			c1 = r4[column-1];
			c2 = r3[column-1];
			c3 = r2[column-1];
			c4 = r1[column-1];
		}
		else
		{
			c1 = r1[column-1];
			c2 = r2[column-1];
			c3 = r3[column-1];
			c4 = r4[column-1];
		}
		arranged[0] = c1;
		arranged[1] = c2;
		arranged[2] = c3;
		arranged[3] = c4;
		return arranged;
	}
	/**
	 * Only one branch runs per call, and each stores its result in matched.
	 */
	public boolean evaluate(HashMap<Integer, Card[]> cards)
	{
		// return code
		boolean matchCode = false;
		points = 0;
		switch (mode)
		{
			case 0: // Line
				Card[] arranged = arrangeCards(cards);
				matchCode = scoreCards(arranged);
				matched = matchCode;
				break;
			case 1: // Column
				Card[] linearList = getColumnCards(cards);
					
					// Compare the column set for score
					matchCode = scoreCards(linearList);
					matched = matchCode;
				break;
			case 4: // Path
					Card[] pathList = getPathCards(cards);
				
					Log.i("EXTRAPLAY", "Box: " + pathList[0].name+", "
							+ pathList[1].name + ", "
							+ pathList[2].name + ", "
							+ pathList[3].name );
					
					// Compare the box set for score
					matchCode = scoreCards(pathList);
					if (matchCode)
						Log.i("EXTRAPLAY", "Match Found!!!!");
					else
						Log.i("EXTRAPLAY", "NO MATCH");
					matched = matchCode;
					break;
			case -1: // Negative Diagonal
					Card[] negDiag = getNegDiagonal(cards);
				
					// Compare the diagonal set for score
					matchCode = scoreCards(negDiag);
					matched = matchCode;
					break;
			case -2: // Positive Diagonal
					Card[] posDiag = getPosDiagonal(cards);
				
					// Compare the diagonal set for score
					matchCode = scoreCards(posDiag);
					matched = matchCode;
					break;
		}
		return matchCode;
	}
	/**
	 * The same-number test comes first, so a set that passes it is never scored as a sequence. For
	 * four 7s: 7*4*25 = 700, plus 1400 more if all suits also match, then times 3 in mode 4 or
	 * times 2 in mode 0.
	 */
	public boolean scoreCards(Card[] cards)
	{
		boolean matchCode = false;
		
		// Compare the set for score
		 
		if (CardSetChecker.allSameNumber(cards))
		{
			matchCode = true;
			points += (cards[0].number * 4) * unit;
			if (CardSetChecker.allSameSuit(cards))
				points += (cards[0].number * 4) * unit * 2;
			
			if (mode == 4)
			{
				points *= 3;
			}
			else if (mode == 0)
			{
				points *= 2;
			}
		}
		else if (CardSetChecker.isSequenceAny(cards))
		{
			matchCode = true;
			// Each of the four iterations adds the same amount, based only on the first card. A
			// first card of 3 gives 600 per pass, 2400 in total, 4800 after doubling, 9600 if all
			// suits match, and 28800 in mode 4.
			int point = 0;
			for (int i = 0; i < cards.length; i++)
				point += (cards[0].number*2)*4*unit;
			point *= 2;
			if (CardSetChecker.allSameSuit(cards))
				point *= 2;
			points += point;
			if (mode == 4)
			{
				points *= 3;
			}
			else if (mode == 0)
			{
				points *= 2;
			}
		}
		return matchCode;
	}
}
