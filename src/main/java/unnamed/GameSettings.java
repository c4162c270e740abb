/*
 * Boolean getters and setters over a fixed set of preference keys. Each getter supplies its own
 * default for a key never written, and every setter goes through one private helper that writes a
 * single value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The game's settings, kept in the default SharedPreferences so that App's
 * PreferenceChangeListener sees every change.
 */
public class GameSettings {
	/**
	 * These strings are the stored preference names; renaming one means values already saved under
	 * the old name are no longer read.
	 */
	private static final String SOUND = "sound";
	private static final String MELODY = "melody";
	private static final String AUTO_SHARE = "auto_share";
	private static final String RETURNING_USER = "returning_user";
	private static final String FB_FIRST_CONNECT_HANDLED = "fb_first_connect_handled";
	private static final String FB_CONNECT_PENDING = "fb_connect_pending";

	private final SharedPreferences preferences;

	public GameSettings(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * commit() writes the change to disk before returning, on the calling thread, rather than in
	 * the background.
	 */
	private void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Sound and melody default to on; auto share, returning user and first-connect-handled default
	 * to off.
	 */
	public boolean isSoundEnabled() {
		return preferences.getBoolean(SOUND, true);
	}

	public void setSoundEnabled(boolean enabled) {
		put(SOUND, enabled);
	}

	public boolean isMelodyEnabled() {
		return preferences.getBoolean(MELODY, true);
	}

	public void setMelodyEnabled(boolean enabled) {
		put(MELODY, enabled);
	}

	public boolean isAutoShareEnabled() {
		return preferences.getBoolean(AUTO_SHARE, false);
	}

	public void setAutoShare(boolean enabled) {
		put(AUTO_SHARE, enabled);
	}

	public boolean isReturningUser() {
		return preferences.getBoolean(RETURNING_USER, false);
	}

	public void setReturningUser(boolean returning) {
		put(RETURNING_USER, returning);
	}

	public boolean isFbFirstConnectHandled() {
		return preferences.getBoolean(FB_FIRST_CONNECT_HANDLED, false);
	}

	public void setFbFirstConnectHandled(boolean handled) {
		put(FB_FIRST_CONNECT_HANDLED, handled);
	}

	/**
	 * True until the user connects to Facebook or cancels the connect pop-up.
	 */
	public boolean isFbConnectPending() {
		// Unlike the other flags, this one defaults to true, so a fresh install starts with the
		// connect pending.
		return preferences.getBoolean(FB_CONNECT_PENDING, true);
	}

	public void setFbConnectPending(boolean pending) {
		put(FB_CONNECT_PENDING, pending);
	}
}
