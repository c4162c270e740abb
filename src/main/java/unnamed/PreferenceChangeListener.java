/*
 * Filters change events for a single key and passes its boolean value, default false, to the
 * analytics client's opt-out.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Applies the analytics opt-out preference to the analytics client whenever it changes.
 */
public class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String ANALYTICS_OPT_OUT = "analytics_opt_out";

	private final Context context;

	public PreferenceChangeListener(Context context) {
		this.context = context;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		// Calling equals on the constant avoids a null key throwing; every other key is ignored.
		if (ANALYTICS_OPT_OUT.equals(key)) {
			AnalyticsClient.getInstance(context).setOptOut(preferences.getBoolean(key, false));
		}
	}
}
