/*
 * Imitates the Facebook SDK session using only local state. There is no access token, expiry or
 * server exchange: the stored token is just the machine's user name.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's session (a sign-in service, not rebuilt). Opening signs in the
 * local user, named by the machine (user.name), at once and without a login screen. The token is
 * kept in the app's preferences, so a later Session starts as CREATED_TOKEN_LOADED until
 * closeAndClearTokenInformation forgets it. Status callbacks run on the main looper.
 */
public class Session {
	private static final String PREFERENCES = "facebook_session";
	private static final String TOKEN = "token";
	private static final String SAVED_STATE = "facebook_session_state";
	private static Session activeSession;

	private final Context context;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private StatusCallback callback;

		/**
		 * The activity is ignored here, whereas the SDK uses it to show its login.
		 */
		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	public Session(Context context) {
		this.context = context.getApplicationContext();
		state = preferences().contains(TOKEN) ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (allowLoginUI || session.state == SessionState.CREATED_TOKEN_LOADED) {
			session.open(callback);
		}
		return session;
	}

	/**
	 * The open active session, else a new one opened from a cached token, else null.
	 */
	public static Session openActiveSessionFromCache(Context context) {
		if (activeSession != null && activeSession.isOpened()) {
			return activeSession;
		}
		Session session = new Session(context);
		if (session.state != SessionState.CREATED_TOKEN_LOADED) {
			return null;
		}
		setActiveSession(session);
		session.open(null);
		return session;
	}

	/**
	 * cachingStrategy is ignored; only the saved state name is restored, with no token.
	 */
	public static Session restoreSession(Context context, Object cachingStrategy, StatusCallback callback, Bundle bundle) {
		String saved = bundle.getString(SAVED_STATE);
		if (saved == null) {
			return null;
		}
		Session session = new Session(context);
		session.state = SessionState.valueOf(saved);
		session.addCallback(callback);
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null) {
			bundle.putString(SAVED_STATE, session.state.name());
		}
	}

	public void openForRead(OpenRequest request) {
		open(request.callback);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		permissions.addAll(request.permissions);
		setState(state);
	}

	public void closeAndClearTokenInformation() {
		preferences().edit().remove(TOKEN).commit();
		permissions.clear();
		setState(SessionState.CLOSED);
	}

	/**
	 * The stand-in opens no login screen, so no activity result is its own.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	public synchronized void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public synchronized void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	String getUserName() {
		return preferences().getString(TOKEN, null);
	}

	private void open(StatusCallback callback) {
		addCallback(callback);
		preferences().edit().putString(TOKEN, System.getProperty("user.name")).commit();
		setState(SessionState.OPENED);
	}

	private synchronized void setState(final SessionState newState) {
		state = newState;
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			Request.runOnMainLooper(new Runnable() {
				public void run() {
					callback.call(Session.this, newState, null);
				}
			});
		}
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
