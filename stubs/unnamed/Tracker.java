package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's tracker: the fields set on it go with every hit it sends
 * to its AnalyticsClient.
 */
public class Tracker {
	private final AnalyticsClient client;
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(AnalyticsClient client, String trackingId) {
		this.client = client;
		fields.put("&tid", trackingId);
	}

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> merged = new HashMap<String, String>(fields);
		merged.putAll(hit);
		client.dispatch(merged);
	}
}
