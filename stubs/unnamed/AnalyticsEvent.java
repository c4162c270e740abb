/*
 * Builds a hit as a map of "&"-keyed fields; build returns a copy of it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's hit builder: build() gives the hit's fields.
 */
public class AnalyticsEvent {
	private final Map<String, String> fields = new HashMap<String, String>();

	private AnalyticsEvent(String type) {
		fields.put("&t", type);
	}

	public static AnalyticsEvent createEvent(String category, String action, String label, Long value) {
		AnalyticsEvent event = new AnalyticsEvent("event");
		event.fields.put("&ec", category);
		event.fields.put("&ea", action);
		event.fields.put("&el", label);
		if (value != null) {
			event.fields.put("&ev", value.toString());
		}
		return event;
	}

	public static AnalyticsEvent createAppView() {
		return new AnalyticsEvent("appview");
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(fields);
	}
}
