package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Facebook SDK's Graph requests, answered on the device: the "me" request gives
 * the signed-in local user, and each POST of a batch gets a new id, with "{result=NAME:$.id}"
 * values replaced by the id of the batch's earlier entry NAME. Every post is kept in posted.
 */
public class Request {
	public static final List<Bundle> posted = new ArrayList<Bundle>();
	private static final Pattern RESULT_REFERENCE = Pattern.compile("\\{result=([^:]+):\\$\\.id\\}");
	private static int lastId;

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	final Callback callback;
	private String batchEntryName;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public void setBatchEntryName(String batchEntryName) {
		this.batchEntryName = batchEntryName;
	}

	public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
		runOnMainLooper(new Runnable() {
			public void run() {
				if (!session.isOpened()) {
					callback.onCompleted(null, new Response(null, "The session is not open."));
					return;
				}
				final String name = session.getUserName();
				callback.onCompleted(new GraphUser() {
					public String getName() {
						return name;
					}
				}, new Response(null, null));
			}
		});
	}

	/**
	 * Posts this request as an entry of a batch; ids holds the ids of the earlier named entries.
	 */
	Response post(Map<String, String> ids) {
		if (session == null || !session.isOpened()) {
			return new Response(null, "The session is not open.");
		}
		Bundle post = new Bundle(parameters);
		for (String key : parameters.keySet()) {
			Matcher reference = RESULT_REFERENCE.matcher(String.valueOf(parameters.get(key)));
			if (reference.matches()) {
				if (!ids.containsKey(reference.group(1))) {
					return new Response(null, "No batch result named " + reference.group(1) + ".");
				}
				post.putString(key, ids.get(reference.group(1)));
			}
		}
		String id = String.valueOf(++lastId);
		post.putString("id", id);
		post.putString("graphPath", graphPath);
		posted.add(post);
		if (batchEntryName != null) {
			ids.put(batchEntryName, id);
		}
		return new Response(id, null);
	}

	static void runOnMainLooper(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
