package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service's client. Nothing leaves the device: every hit a Tracker
 * sends is kept in hits and logged once a log level is set; while opted out, hits are dropped.
 */
public class AnalyticsClient {
	private static AnalyticsClient instance;

	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private final Logger logger = new Logger();
	private boolean optOut;

	public static synchronized AnalyticsClient getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsClient();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	public void setOptOut(boolean optOut) {
		this.optOut = optOut;
	}

	public Logger getLogger() {
		return logger;
	}

	synchronized void dispatch(Map<String, String> hit) {
		if (optOut) {
			return;
		}
		hits.add(hit);
		if (logger.level != null) {
			Log.i("Analytics", logger.level + " hit: " + hit);
		}
	}

	public static class Logger {
		private LogLevel level;

		public void setLogLevel(LogLevel level) {
			this.level = level;
		}
	}
}
