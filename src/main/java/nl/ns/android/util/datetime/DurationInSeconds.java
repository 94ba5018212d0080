/*
 * Durations in seconds, each built from the smaller unit, so ONE_DAY is 86400.
 */
package nl.ns.android.util.datetime;

public class DurationInSeconds {

    public static int ONE_MINUTE = 60;
    public static int ONE_SECOND = 1;
    public static int ONE_HOUR = 60 * ONE_MINUTE;
    public static int ONE_DAY = 24 * ONE_HOUR;
}
