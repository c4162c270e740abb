package unnamed;

/**
 * Stand-in for the ad service's banner sizes, in pixels.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
