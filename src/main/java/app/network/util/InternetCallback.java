package app.network.util;

/**
 * Marker type for the objects handed to {@link InternetCheckTask} to receive its result.
 */
public interface InternetCallback {
}
