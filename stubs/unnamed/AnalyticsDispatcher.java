package unnamed;

/**
 * Stand-in for the analytics service's dispatcher. The stand-in keeps hits on the device, so the
 * interval is only remembered.
 */
public class AnalyticsDispatcher {
	private static final AnalyticsDispatcher instance = new AnalyticsDispatcher();

	private int dispatchInterval;

	public static AnalyticsDispatcher getInstance() {
		return instance;
	}

	public void setDispatchInterval(int seconds) {
		dispatchInterval = seconds;
	}
}
