package app.network.util;

/**
 * Holds the last known Internet connectivity status in a static field so it can be
 * read outside of an activity context.
 */
public class InternetStatus implements InternetCallback {

    /**
     * Static, so every instance writes to and reads from the same shared value.
     */
    public static boolean available;

    public void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }


}
