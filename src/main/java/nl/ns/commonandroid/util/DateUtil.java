/*
 * Adds Calendar helpers to the inherited DateUtil: conversion to a date4j DateTime, and a
 * comparison by time of day.
 */
package nl.ns.commonandroid.util;

import java.util.Calendar;

import javax.annotation.Nullable;

import hirondelle.date4j.DateTime;

public class DateUtil extends nl.ns.android.util.DateUtil {

    /**
     * Converts a calendar to a date4j DateTime in the calendar's own time zone; null gives null.
     */
    @Nullable
    public static DateTime calendarToDateTime(@Nullable Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // The instant is read in the calendar's own zone, so the fields of the DateTime match what
        // the calendar shows.
        return DateTime.forInstant(calendar.getTimeInMillis(), calendar.getTimeZone());
    }

    /**
     * Compares only the hour of day and the minute; a null on either side never matches.
     */
    public static boolean isSameHourAndMinute(@Nullable Calendar one, @Nullable Calendar other) {
        if (one == null || other == null) {
            return false;
        }
        // The date is not compared: 08:30 today matches 08:30 next week. Seconds are not compared
        // either, so 08:30:05 matches 08:30:59. Each calendar is read in its own zone.
        return one.get(Calendar.HOUR_OF_DAY) == other.get(Calendar.HOUR_OF_DAY)
                && one.get(Calendar.MINUTE) == other.get(Calendar.MINUTE);
    }
}
