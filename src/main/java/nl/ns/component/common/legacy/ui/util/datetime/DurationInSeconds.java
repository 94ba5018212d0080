/*
 * Second counts for common durations; a day is 86400 seconds.
 */
package nl.ns.component.common.legacy.ui.util.datetime;

public class DurationInSeconds {
    public static int ONE_SECOND = 1;
    public static int ONE_MINUTE = 60;
    public static int ONE_HOUR = ONE_MINUTE*60;
    public static int ONE_DAY = ONE_HOUR*24;
}
