package unnamed;

/**
 * Stand-in for the ad service's request: the stand-in banner asks for no ads, so it carries
 * nothing.
 */
public class AdRequest {
}
