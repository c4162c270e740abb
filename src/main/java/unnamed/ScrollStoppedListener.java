package unnamed;

/**
 * Told by HorizontalScrollViewPlus once its scroll has settled.
 */
public interface ScrollStoppedListener {
	void onScrollStopped();
}
