/*
 * Shows the saved scores. onCreate loads the scores layout, prints each entry's name and time from
 * the App instance to standard output, applies a bundled font to the title, and hands the list to
 * ScoresAdapter.
 */
package com.talrivia.gameof4;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ScoresAdapter;

public class scoresListview extends ListActivity {

	public int screenWidth;
	Display display;
	public App app;
	public Typeface fontTypeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.scores);
		app = (App) getApplication();
		for (int i = 0; i < app.scores.size(); i++) {
			System.out.println("name time count " + app.scores.get(i).name + ":" + app.scores.get(i).time);
		}
		fontTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/HNHeavy.ttf");

		display = ((WindowManager) app.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		screenWidth = display.getWidth();

		TextView my_text = (TextView) findViewById(R.id.title);

		// Only displays exactly 320 or 240 pixels wide get a smaller title of 25 scaled pixels;
		// other widths keep the size from the layout.
		if (screenWidth == 320 || screenWidth == 240) {

			my_text.setTextSize(25);
		}

		my_text.setTypeface(fontTypeface);

		// Here we create the ListAdapter for this ListActivity
		setListAdapter(new ScoresAdapter(this, this));

	}
}
