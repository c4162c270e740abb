package com.facebook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's request batch: its requests are posted in order on the main
 * looper, each callback getting its own reply.
 */
public class RequestBatch {
	private final List<Request> requests = new ArrayList<Request>();

	public boolean add(Request request) {
		return requests.add(request);
	}

	public void executeAsync() {
		final List<Request> batch = new ArrayList<Request>(requests);
		Request.runOnMainLooper(new Runnable() {
			public void run() {
				Map<String, String> ids = new HashMap<String, String>();
				for (Request request : batch) {
					Response response = request.post(ids);
					if (request.callback != null) {
						request.callback.onCompleted(response);
					}
				}
			}
		});
	}
}
