/*
 * Holds a repeat window for trip monitoring: a from and to time as strings plus a set of days. The
 * string setters accept a value only if it parses as a date4j DateTime and formats back to the
 * same text under TIME_FORMAT; otherwise they keep the old value. The DateTime setters format
 * their argument directly, and the constructor that takes two times stores them unchecked.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.app;

import androidx.annotation.NonNull;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;

public final class RepeatSchedule implements Serializable {
    public static final String TIME_FORMAT = "hh:mm";
    private static final long serialVersionUID = -5482805342814606881L;
    private String fromTime = "07:00";
    private String toTime = "08:00";

    private Set<Entry.Day> repeatDays = EnumSet.noneOf(Entry.Day.class);

    public RepeatSchedule() {
    }

    /**
     * A null set keeps the empty default; otherwise the caller's set itself is stored, not copied,
     * so later changes to it show through.
     */
    public RepeatSchedule(Set<Entry.Day> repeatDays) {
        if (repeatDays != null) {
            this.repeatDays = repeatDays;
        }
    }

    /**
     * A null array keeps the empty default; duplicate days collapse in the HashSet.
     */
    public RepeatSchedule(Entry.Day... dag) {
        if (dag != null) {
            Set<Entry.Day> days = new HashSet<>();
            Collections.addAll(days, dag);
            this.repeatDays = days;
        }
    }

    public RepeatSchedule(String fromTime, String toTime) {
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    public String getFromTime() {
        return this.fromTime;
    }

    public Set<Entry.Day> getRepeatDays() {
        return Collections.unmodifiableSet(this.repeatDays);
    }

    public String getToTime() {
        return this.toTime;
    }

    /**
     * Empty means no repeat days, whatever the times are.
     */
    public boolean isEmpty() {
        return this.repeatDays.isEmpty();
    }

    public void setFromTime(String fromTime) {
        try {
            DateTime dateTime = new DateTime(fromTime);
            // Round-trip check: the input is kept only if formatting the parsed value reproduces
            // it, compared ignoring case; parse failures land in the catch and also keep the
            // current value.
            String formatCheckTime = dateTime.format(TIME_FORMAT);

            if (formatCheckTime.equalsIgnoreCase(fromTime)) {
                this.fromTime = fromTime;
            }
        } catch (Exception exception) {
            // Not a valid time: keep the current value
        }
    }

    public void setToTime(DateTime toTime) {
        if (toTime != null) {
            this.toTime = toTime.format(TIME_FORMAT);
        }
    }


    @Override @NonNull
    public String toString() {
        return "RepeatSchedule{" +
                "repeatDays=" + this.repeatDays +
                '}';
    }

    public void setToTime(String toTime) {
        try {
            DateTime dateTime = new DateTime(toTime);
            String formatCheckTime = dateTime.format(TIME_FORMAT);

            if (formatCheckTime.equalsIgnoreCase(toTime)) {
                this.toTime = toTime;
            }
        } catch (Exception exception) {
            // Not a valid time: keep the current value
        }
    }

    public void setFromTime(DateTime fromTime) {
        if (fromTime != null) {
            this.fromTime = fromTime.format(TIME_FORMAT);
        }
    }
}
