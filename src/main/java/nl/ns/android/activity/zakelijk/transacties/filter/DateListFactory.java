/*
 * Builds the option lists for a month and year picker as popup-menu items. Month items take their
 * numbers from their place in a string array, and year items cover the current year and the years
 * just before it. Each call returns a new list.
 */
package nl.ns.android.activity.zakelijk.transacties.filter;

import android.content.Context;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.commonandroid.popupmenu.Item;
import nl.ns.commonandroid.R;

public final class DateListFactory {

    /**
     * The number of year entries, counting the current year. With a current year Y the list is Y,
     * Y-1, Y-2, Y-3.
     */
    private static final int YEARS_TO_SHOW = 4;

    private DateListFactory() {
    }

    public static List<Item> getMonthItems(Context context) {
        final String[] months = context.getResources().getStringArray(R.array.months);
        final ArrayList<Item> result = new ArrayList<>();
        // Months are numbered from 1 in the order of the string array, so the first string gets 1
        // and the last gets the array's length.
        int i = 1;
        for (String month : months) {
            result.add(new MonthItem(new MonthItem.Month(i, month)));
            i++;
        }
        return result;
    }

    public static List<Item> getYearItems() {
        final ArrayList<Item> years = new ArrayList<>();
        // The current year is taken in the device's default time zone, so around New Year it
        // follows local time.
        final DateTime dateTime = DateTime.now(TimeZone.getDefault());
        final Integer startValue = 0;
        for (int i = 0; i < YEARS_TO_SHOW; i++) {
            // Subtracts i years and nothing else, so the list runs newest first. Spillover only
            // matters when today is February 29 and the target year has no leap day; that date
            // becomes March 1, which leaves the year unchanged.
            years.add(new IntItem(dateTime.minus(Integer.valueOf(i), startValue, startValue,
                    startValue, startValue, startValue, startValue, DateTime.DayOverflow.Spillover).getYear().intValue()));
        }
        return years;
    }
}
