package unnamed;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own, such as the network tracker.
 */
public class ContextProvider {
	private static final ContextProvider instance = new ContextProvider();

	private Context context;

	public static ContextProvider getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
