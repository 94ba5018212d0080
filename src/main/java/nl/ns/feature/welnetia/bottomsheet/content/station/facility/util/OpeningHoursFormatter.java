/*
 * Formats an OpeningHours entry as a "start - end" range, adding a localized weekday name when the
 * entry is flagged as closing the next day. format parses both times only to compare them, and
 * toWeekdayNumber maps the entry's day to the number passed to getLocalizedWeekdayName.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.util;

import android.content.Context;

import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.lib.places.model.OpeningHours;

public final class OpeningHoursFormatter implements Formatter<OpeningHours> {

    private final Context context;

    public OpeningHoursFormatter(Context context) {
        this.context = context;
    }

    /**
     * Shifts a day number up by one and wraps 7 back to 1; for example 3 becomes 4.
     */
    private static int toWeekdayNumber(int startWeekday) {
        return startWeekday == 7 ? 1 : startWeekday + 1;
    }

    /**
     * Drops colons and reads the rest as an integer so times compare numerically, e.g. "08:30"
     * becomes 830; text that still fails to parse yields 0.
     */
    private static int parseTime(String s) {
        String cleanHour = s.replace(":", "");
        try {
            return Integer.parseInt(cleanHour);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String format(OpeningHours data) {
        int startTime = parseTime(data.getStartTime());
        int endTime = parseTime(data.getEndTime());

        // The weekday suffix needs all three conditions; with day 7, "09:00" and "17:00" it
        // appends the name for weekday 1.
        if (data.isClosedNextDay()
                && !"24:00".equals(data.getEndTime())
                && startTime < endTime) {
            String time = data.getStartTime() + " - " + data.getEndTime();
            int day = data.getDayOfWeek();
            return time + " (" + WeekDayUtilKt.getLocalizedWeekdayName(context, toWeekdayNumber(day)) + ")";
        }

        return data.getStartTime() + " - " + data.getEndTime();
    }

}
