package nl.ns.android.util.datetime;

import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.util.Constants;

public final class Iso8601Converter {

    public static final String ISO_DATE_TIME = "YYYY-MM-DD|T|hh:mm:ss";
    private static final String UTC_TIMEZONE = "Z";
    private static final String UTC_OFFSET = "+0000";
    public static final int MILLISECONDS = 1000;

    private Iso8601Converter() {
    }

    @Nullable
    public static DateTime fromUtcToLocalDateTime(String date) {
        // Null or empty input gives null instead of throwing.
        if (StringUtil.isNullOrEmpty(date)) {
            return null;
        }
        // Only strings with a Z suffix or a plus offset are parsed as instants; a negative offset
        // falls through to the plain DateTime constructor.
        if (date.endsWith(UTC_TIMEZONE) || date.contains("+")) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // SimpleDateFormat's Z pattern does not take a literal Z, so it becomes "+0000"
                // first.
                String validDateString = replaceZWithUtcOffset(date);
                Date parsed = dateFormat.parse(validDateString);
                return DateTime.forInstant(parsed.getTime(), Constants.DEFAULT_TIMEZONE);
            } catch (ParseException ignored) {
                return null;
            }
        }
        // Without a zone marker the string is taken as local wall time, unchanged.
        return new DateTime(date);
    }

    public static String getOffset(DateTime dateTime, String separator) {
        return getOffset(dateTime, separator, Constants.DEFAULT_TIMEZONE);
    }

    private static String replaceZWithUtcOffset(final String date) {
        return date.endsWith(UTC_TIMEZONE) ? date.replace(UTC_TIMEZONE, UTC_OFFSET) : date;
    }

    public static String toUtcString(final DateTime dateTime) {
        // Reads the value as wall time in the default zone, then shows that instant in UTC with a
        // Z suffix.
        DateTime convertedDateTime = DateTime.forInstant(dateTime.getMilliseconds(Constants.DEFAULT_TIMEZONE), TimeZone.getTimeZone("UTC"));
        return convertedDateTime.format("YYYY-MM-DD|T|hh:mm:ss|Z|");
    }

    public static String toUtcWithOffset(DateTime date) {

        if (date == null) {
            return "";
        }
        // The offset is appended with no separator, e.g. "+0100".
        String dateTimeString = date.format(ISO_DATE_TIME);
        String offsetString = getOffset(date, "");
        return dateTimeString + offsetString;
    }

    /**
     * Get the string representation of the offset between the given timezone and the UTC time,
     * in whole hours. Example strings are: "+01:00" and "-10:00"
     *
     * @param date      the date for which you want to get the offset (is important for daylight savings)
     * @param separator The separator between the hours and minutes
     * @param timeZone  the timezone whose offset is taken
     * @return the string form of the offset
     */
    public static String getOffset(DateTime date, String separator, TimeZone timeZone) {
        final int timezoneOffsetMilliseconds = timeZone.getOffset(date.getMilliseconds(timeZone));
        // Integer division drops partial hours, so a +05:30 zone gives "+05" and minutes are
        // always "00".
        final int timezoneOffsetHours = timezoneOffsetMilliseconds / MILLISECONDS / DurationInSeconds.ONE_HOUR;

        String sign = timezoneOffsetHours < 0 ? "-" : "+";
        // Pads single-digit hours, e.g. -3 hours gives "-03".
        final String digitZeroIfNegative = Math.abs(timezoneOffsetHours) < 10 ? "0" : "";

        return new StringBuilder()
                .append(sign + digitZeroIfNegative)
                .append(Math.abs(timezoneOffsetHours))
                .append(StringUtil.isNullOrEmpty(separator) ? "" : separator)
                .append("00").toString();
    }

    public static String toUtcWithOffset(DateTime date, String offsetSeparator) {
        if (date == null) {
            return "";
        }
        String dateTimeString = date.format(ISO_DATE_TIME);
        String offsetString = getOffset(date, offsetSeparator);
        return dateTimeString + offsetString;
    }
}
