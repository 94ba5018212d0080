/*
 * Millisecond counts for common durations, each derived from the smaller units above it.
 */
package nl.ns.component.common.legacy.ui.util.datetime;

public class DurationInMillis {
    public static long ONE_SECOND = 1000;
    public static long ONE_MINUTE = ONE_SECOND*60;
    public static long ONE_HOUR = ONE_MINUTE*60;
    public static long ONE_DAY = ONE_MINUTE*1440;
    /**
     * A year here is 365 days, ignoring leap years.
     */
    public static long ONE_YEAR = ONE_MINUTE*525600;
}
