/*
 * Feeds the scores list. Position 0 is a header row with column titles, and each later position p
 * shows the score at p-1 in listView.app.scores. Rows are inflated once and recycled through a
 * ScoreViewHolder stored as the view's tag. Row height and text size depend on screenWidth: 240 or
 * 320 get the smaller sizes, and any other width gets the larger ones.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivia.gameof4.R;
import com.talrivia.gameof4.scoresListview;

public class ScoresAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final scoresListview listView;
	
	public ScoresAdapter(scoresListview listView, Context context)
	{
		inflater = LayoutInflater.from(context);
		this.listView = listView;
	}
	
	@Override
	public int getCount()
	{
		// one extra row for the header
		return (listView.app.scores.size())+1;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself rather than a score object; getView reads the scores
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ScoreViewHolder holder = null;
		
		if (convertView == null)
		{
			// Define holder and inflate
			holder = new ScoreViewHolder(this);
			AbsListView.LayoutParams params;
			// Height is given in pixels: 40 for the two small widths, 80 for all others.
			if (listView.screenWidth == 320 || listView.screenWidth == 240)
				params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 40);
			else
				params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 80);
			// Inflated with no parent, so the params set on the next line decide the row size.
			convertView = inflater.inflate(R.layout.scoreslistview, null);
			convertView.setLayoutParams(params);	
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.movesView = (TextView) convertView.findViewById(R.id.moves);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row may have been either the header or a data row, so every text, size
			// and typeface is set again below.
			holder = (ScoreViewHolder) convertView.getTag();
		}
		
		// populate holder
		if (position == 0)
		{
			// On small widths the header uses 20 and data rows 18; on other widths both use 28.
			if (listView.screenWidth == 320 || listView.screenWidth == 240)
			{
				holder.nameView.setTextSize(20.0f);
				holder.timeView.setTextSize(20.0f);
				holder.movesView.setTextSize(20.0f);
			}
			else
			{
				holder.nameView.setTextSize(28.0f);
				holder.timeView.setTextSize(28.0f);
				holder.movesView.setTextSize(28.0f);
			}
			holder.nameView.setText("Name ");
			holder.nameView.setTypeface(listView.fontTypeface);
			holder.timeView.setText("Time ");
			holder.timeView.setTypeface(listView.fontTypeface);
			holder.movesView.setText("Moves ");
			holder.movesView.setTypeface(listView.fontTypeface);	
		}
		else
		{
			if (listView.screenWidth == 320 || listView.screenWidth == 240)
			{
				holder.nameView.setTextSize(18.0f);
				holder.timeView.setTextSize(18.0f);
				holder.movesView.setTextSize(18.0f);
			}
			else
			{
				holder.nameView.setTextSize(28.0f);
				holder.timeView.setTextSize(28.0f);
				holder.movesView.setTextSize(28.0f);
			}
			// Shifted by one for the header: position 3 shows scores.get(2).
			holder.nameView.setText(listView.app.scores.get(position - 1).name);
			holder.nameView.setTypeface(listView.fontTypeface);
			holder.timeView.setText(listView.app.scores.get(position - 1).time);
			holder.timeView.setTypeface(listView.fontTypeface);
			// Moves are joined to an empty string before setText, while name and time are passed
			// to it directly.
			holder.movesView.setText(""+listView.app.scores.get(position - 1).moves);
			holder.movesView.setTypeface(listView.fontTypeface);
		}
		
		return convertView;
		
	}
	
}
