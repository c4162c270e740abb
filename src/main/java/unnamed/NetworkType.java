/*
 * Connection kinds that getNetworkType reports.
 */
package unnamed;

public enum NetworkType {
	/**
	 * NONE_OR_UNKNOWN also covers a missing network-state permission.
	 */
	NONE_OR_UNKNOWN, WIFI, CELL
}
