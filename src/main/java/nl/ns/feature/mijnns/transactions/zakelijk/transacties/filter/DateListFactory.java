/*
 * Builds the Items for the month and year pickers. getMonthItems turns the localized month names
 * into MonthItems. getYearItems gives the current year and the three years before it as IntItems,
 * newest first.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter;

import android.content.Context;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu.Item;
import nl.ns.framework.localization.content.legacy.R;

public final class DateListFactory {
    public static List<Item<?>> getMonthItems(Context context) {
        String[] months = context.getResources().getStringArray(R.array.months);
        List<Item<?>> items = new ArrayList<>();
        // Months are numbered from 1 in array order, so the third string gets index 3.
        int i = 1;
        for (String month : months) {
            items.add(new MonthItem(new MonthItem.Month(i++, month)));
        }

        return items;
    }

    public static List<Item<?>> getYearItems() {
        List<Item<?>> items = new ArrayList<>();
        TimeZone tz = TimeZone.getDefault();
        DateTime now = DateTime.now(tz);
        int i = 0;
        while (i < 4) {
            // Subtracts i years, so for current year Y this yields Y, Y-1, Y-2, Y-3. Spillover
            // only matters on 29 February, where the result rolls to 1 March of the same year, so
            // the year does not change.
            DateTime dateTime = now.minus(i++, 0, 0, 0, 0, 0, 0,
                    DateTime.DayOverflow.Spillover);
            items.add(new IntItem(dateTime.getYear()));
        }

        return items;
    }
}
