/*
 * Two process-wide static longs; each reads zero until some code assigns it.
 */
package app.timing;

public class TimeStamps {
    public static long startTime;
    public static long endTime;
}
