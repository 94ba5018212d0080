/*
 * Formats the device default time zone's current UTC offset as a sign followed by hours and
 * minutes, such as +02:00.
 */
package nl.ns.commonandroid.util.datetime;

import java.util.Calendar;
import java.util.TimeZone;

public final class TimeZoneUtil {

    private TimeZoneUtil() {
    }

    public static String getCurrentTimezoneOffset() {
        String tzString = "";

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        // Taking the offset at the current instant includes any daylight saving shift.
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // Both parts are made positive so the sign is added once: -5400000 ms gives 1 and -30, so
        // 01:30, then -01:30.
        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;

        tzString = offset;

        return tzString;
    }
}
