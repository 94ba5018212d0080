package nl.ns.component.common.legacy.ui.util.datetime;

import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import nl.ns.component.common.legacy.ui.util.StringUtil;

public final class Iso8601Converter {

    public static final String ISO_DATE_TIME = "YYYY-MM-DD|T|hh:mm:ss";
    public static final int MILLISECONDS = 1_000;

    /**
     * Removes the Z at the end if it exist and replaces it by '+0000'
     * @param dateTime the dateTime value
     * @return dateTime with Z replaced by +0000
     */
    private static String replaceUtcSuffix(String dateTime) {
        // Only a trailing Z counts, but replace() rewrites every Z in the string.
        if(dateTime.endsWith("Z")) {
            return dateTime.replace("Z", "+0000");
        }

        return dateTime;
    }

    /**
     * Offset of the given zone at that moment, whole hours only, e.g. +02 or +02:00 with ':'. Any
     * minute part is dropped, so +05:30 becomes +0500.
     */
    public static String getOffset(DateTime dateTime, String separator, TimeZone timeZone) {
        int offsetMillis = timeZone.getOffset(dateTime.getMilliseconds(timeZone));
        // Integer division truncates toward zero: 19,800,000 ms gives 5.
        int utcOffsetHours = offsetMillis / MILLISECONDS / DurationInSeconds.ONE_HOUR;

        String prefix = utcOffsetHours < 0 ? "-" : "+";
        // Pads to two digits, so 2 becomes 02.
        String preUtcOffsetHours = Math.abs(utcOffsetHours) < 10 ? "0" : "";
        return new StringBuilder(prefix + preUtcOffsetHours)
                .append(Math.abs(utcOffsetHours))
                .append(StringUtil.isNullOrEmpty(separator) ? "" : separator)
                .append("00")
                .toString();
    }


    /**
     * Converts an iso8601 dateTime with or without suffix Z to a local dateTime
     * @param isoDateTime dateTime in ISO8601 format. Or without suffix Z or a full offset. Also allows YYYY-MM-DD
     * @return the dateTime of null if it cannot be parsed
     */
    @Nullable
    public static DateTime fromUtcToLocalDateTime(String isoDateTime) {
        if (StringUtil.isNullOrEmpty(isoDateTime)) {
            return null;
        }
        // Without a Z or '+', the string is taken as a local date-time, so YYYY-MM-DD also works.
        // Negative offsets contain no '+' and take this path.
        if(!isoDateTime.endsWith("Z") && !isoDateTime.contains("+")){
            return new DateTime(isoDateTime);
        }

        // The 'Z' pattern letter reads offsets like +0200, and the rewritten +0000 form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The parsed instant is shown in the default zone, e.g. 2018-09-22T22:45:29Z becomes
            // 00:45:29 at +02:00.
            return DateTime.forInstant(formatter.parse(replaceUtcSuffix(isoDateTime)).getTime(), Constants.DEFAULT_TIMEZONE);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getOffset(DateTime dateTime, String separator) {
        return getOffset(dateTime, separator, Constants.DEFAULT_TIMEZONE);
    }

    public static String toUtcString(DateTime dateTime) {
        // The value is read as default-zone local time, then re-expressed in UTC.
        DateTime dateTimeInUtc = DateTime.forInstant(dateTime.getMilliseconds(Constants.DEFAULT_TIMEZONE), TimeZone.getTimeZone("UTC"));
        return dateTimeInUtc.format("YYYY-MM-DD|T|hh:mm:ss|Z|");
    }

    /**
     * Example: 2018-09-23T00:45:29+0200
     * @param dateTime the dateTime to format, may be null
     * @return Iso8601 time with offset, or an empty string for null
     */
    public static String toUtcWithOffset(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        // The offset is worked out in the default zone, so the input must be a default-zone local
        // time.
        String date = dateTime.format(ISO_DATE_TIME);
        String utcOffset = getOffset(dateTime, "");
        return new StringBuilder(date).append(utcOffset).toString();
    }

    /**
     * Example with separator ':': 2018-09-23T00:45:29+02:00
     * @param dateTime the dateTime to format, may be null
     * @param separator placed between the hours and minutes of the offset
     * @return Iso8601 time with offset, or an empty string for null
     */
    public static String toUtcWithOffset(DateTime dateTime, String separator) {
        if (dateTime == null) {
            return "";
        }
        String date = dateTime.format(ISO_DATE_TIME);
        String utcOffset = getOffset(dateTime, separator);
        return new StringBuilder(date).append(utcOffset).toString();
    }
}
