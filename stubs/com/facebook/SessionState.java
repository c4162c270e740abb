package com.facebook;

/**
 * Stand-in for the Facebook SDK's session states.
 */
public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED
}
