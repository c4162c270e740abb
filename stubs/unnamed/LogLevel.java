package unnamed;

/**
 * Stand-in for the analytics service's log levels.
 */
public enum LogLevel {
	INFO
}
