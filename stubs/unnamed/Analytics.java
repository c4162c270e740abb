package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics service's shared tracker: one Tracker of AnalyticsClient for the
 * whole app.
 */
public class Analytics {
	private static Analytics instance;

	private final Tracker tracker;

	private Analytics(Tracker tracker) {
		this.tracker = tracker;
	}

	public static synchronized Analytics getInstance(Context context) {
		if (instance == null) {
			instance = new Analytics(AnalyticsClient.getInstance(context).newTracker("shared"));
		}
		return instance;
	}

	public void send(Map<String, String> hit) {
		tracker.send(hit);
	}
}
