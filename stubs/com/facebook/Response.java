package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph reply: the new object's id, or an error message.
 */
public class Response {
	private final String id;
	private final String error;

	public Response(String id, String error) {
		this.id = id;
		this.error = error;
	}

	public String getError() {
		return error;
	}
}
