package unnamed;

/**
 * Told by the network tracker when the device goes online or offline.
 */
public interface NetworkListener {
	void onConnectionChanged(boolean connected);
}
