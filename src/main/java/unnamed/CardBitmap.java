/*
 * Holds one card's decoded image together with its on-screen x/y position, plus a level and group
 * number that callers set and read back. The constructor picks the drawable from the card index.
 * Indexes 0 to 14 give the numbered images in order, and 15 gives the square image. Any other
 * index leaves the bitmap null and the stored index at 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talrivia.gameof4.R;

// Represents the bitmap of the card along with its 2D location

public class CardBitmap 
{
	/**
	 * Position starts at 0,0 until setX and setY are called.
	 */
	private int x = 0;
	private int y = 0;
	private boolean selected = true;
	private boolean visible = true;
	/**
	 * Public and also returned by getBitmap, so callers can reach the image either way; it stays
	 * null when the constructor index is outside 0 to 15.
	 */
	public Bitmap bitmap;	
	/**
	 * Assigned only inside the switch cases, so an out-of-range index leaves 0 here, and getIndex
	 * then reports the same value as for card 0.
	 */
	private int index;
	private static int count = 1;
	private int level;
	private int group;

	/**
	 * Decoding runs in the constructor for every instance, so each CardBitmap carries its own
	 * decoded image from the moment it exists.
	 */
	public CardBitmap(Context context, int index)
	{
			// load the image for this card index
			BitmapFactory.Options options = new BitmapFactory.Options();	
			options.inJustDecodeBounds = true;		
			// Each case maps index n to image n+1; for example, index 4 loads number5 and index 14
			// loads number15.
			switch(index)
			{
				case 0:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number1);
					this.index = index;
					break;
				case 1:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number2);
					this.index = index;
					break;
				case 2:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number3);
					this.index = index;
					break;
				case 3:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number4);
					this.index = index;
					break;
				case 4:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number5);
					this.index = index;
					break;
				case 5:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number6);
					this.index = index;
					break;
				case 6:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number7);
					this.index = index;
					break;
				case 7:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number8);
					this.index = index;
					break;
				case 8:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number9);
					this.index = index;
					break;
				case 9:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number10);
					this.index = index;
					break;
				case 10:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number11);
					this.index = index;
					break;
				case 11:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number12);
					this.index = index;
					break;
				case 12:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number13);
					this.index = index;
					break;
				case 13:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number14);
					this.index = index;
					break;
				case 14:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.number15);
					this.index = index;
					break;
				// The only index that maps to a non-number image.
				case 15:
					bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.square);
					this.index = index;
					break;
			}			
		}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getIndex() {
		return index;
	}	
	/**
	 * Level and group are only stored here and handed back unchanged by their getters.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLevel() {
		return level;
	}
	public void setGroup(int group) {
		this.group = group;
	}
	public int getGroup() {
		return group;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	
}
