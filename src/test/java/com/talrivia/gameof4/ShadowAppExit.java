package com.talrivia.gameof4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.AppExit;

/**
 * Lets a test observe the app ending its process instead of ending the test's JVM.
 */
@Implements(AppExit.class)
public class ShadowAppExit {
	/** The argument of the last AppExit.terminate call, or null. */
	static Boolean terminated;

	@Implementation
	public static void terminate(boolean forceFree) {
		terminated = forceFree;
	}
}
