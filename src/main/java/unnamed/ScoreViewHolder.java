/*
 * Caches one score row's three text views so ScoresAdapter skips lookups on recycled rows.
 */
package unnamed;

import android.widget.TextView;

class ScoreViewHolder 
{
    TextView nameView;
    TextView timeView;
    TextView movesView;
    final ScoresAdapter adapter;

    ScoreViewHolder(ScoresAdapter adapter) 
    {
        this.adapter = adapter;
    } 
}
