package unnamed;

/**
 * The device and app details sent with a crash report.
 */
public class DeviceInfo {
	public String appName;
	public String appVersion;
	public String deviceId;
	public String brand;
	public String device;
	public String model;
	public String buildId;
	public String product;
	public String sdk;
	public String release;
	public String incremental;
	public String exception;
}
