/*
 * Pairs a weekday with a time range as one line of a weekly schedule, and lists the seven weekdays
 * with their text resources and java.util.Calendar day constants. Equality and hash use only the
 * day, so a set of entries keeps at most one entry per weekday.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend;

import java.util.Objects;

import java.util.Calendar;

import nl.ns.framework.localization.content.legacy.R;

public final class Entry {

    private final Day day;
    private final TimeRange timeRange;

    public Entry(Day day, TimeRange timeRange) {
        this.day = day;
        this.timeRange = timeRange;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof Entry) {
            Entry entry = (Entry) o;
            return Objects.equals(day, entry.day);
        }
        return false;
    }

    public Day getDay() {
        return day;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(day);
    }

    /**
     * Each constant carries a full label resource, a short label resource and the matching
     * Calendar day-of-week constant.
     */
    public enum Day {
        MONDAY(R.string.trip_notifications_mo, R.string.trip_notifications_monday_short, Calendar.MONDAY),
        TUESDAY(R.string.trip_notifications_tu, R.string.trip_notifications_tuesday_short, Calendar.TUESDAY),
        WEDNESDAY(R.string.trip_notifications_we, R.string.trip_notifications_wednesday_short, Calendar.WEDNESDAY),
        THURSDAY(R.string.trip_notifications_th, R.string.trip_notifications_thursday_short, Calendar.THURSDAY),
        FRIDAY(R.string.trip_notifications_fr, R.string.trip_notifications_friday_short, Calendar.FRIDAY),
        SATURDAY(R.string.trip_notifications_sa, R.string.trip_notifications_saturday_short, Calendar.SATURDAY),
        SUNDAY(R.string.trip_notifications_su, R.string.trip_notifications_sunday_short, Calendar.SUNDAY);

        private final int textResource;
        private final int dayShortResource;
        private final int weekDay;

        Day(int textResource, int dayShortResource, int weekDay) {
            this.textResource = textResource;
            this.dayShortResource = dayShortResource;
            this.weekDay = weekDay;
        }

        public int getTextResource() {
            return textResource;
        }

        public int getDayShortResource() {
            return dayShortResource;
        }
    }
}
