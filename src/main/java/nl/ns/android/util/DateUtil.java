/*
 * Formats a date4j DateTime with a pattern, taking month, weekday and AM/PM names from Android
 * string-array resources instead of the JVM locale. The first overload reads fixed localization
 * arrays, and the second takes the resource ids of the arrays to use.
 */
package nl.ns.android.util;

import android.content.Context;

import hirondelle.date4j.DateTime;

import java.util.Arrays;
import java.util.List;

import nl.ns.component.legacy.commonandroid.util.Preconditions;
import nl.ns.framework.localization.content.legacy.R;

public class DateUtil {
    public static String formatUsingCustomTranslations(Context context, DateTime dateTime, String pattern) {
        // All three arguments are checked before any resource is read, so a null fails with a
        // message that names it.
        Preconditions.checkNotNull(dateTime, "dateTime is null.");
        Preconditions.checkNotNull(context, "context is null.");
        Preconditions.checkNotNull(pattern, "pattern is null.");

        List<String> months = Arrays.asList(context.getResources().getStringArray(R.array.months));
        List<String> weekDays = Arrays.asList(context.getResources().getStringArray(R.array.weekDays));
        List<String> ampm = Arrays.asList(context.getResources().getStringArray(R.array.am_pm));

        // The arrays must be in the order date4j reads them: months from January, weekdays from
        // Sunday, then AM before PM.
        return dateTime.format(pattern, months, weekDays, ampm);
    }

    public static String formatUsingCustomTranslations(Context context, DateTime dateTime, String pattern, int monthsArray, int weekDaysArray, int ampmArray) {
        Preconditions.checkNotNull(dateTime, "dateTime is null.");
        Preconditions.checkNotNull(context, "context is null.");
        Preconditions.checkNotNull(pattern, "pattern is null.");

        // The ints are resource ids, and an unknown id makes getStringArray throw
        // Resources.NotFoundException.
        List<String> months = Arrays.asList(context.getResources().getStringArray(monthsArray));
        List<String> weekDays = Arrays.asList(context.getResources().getStringArray(weekDaysArray));
        List<String> ampm = Arrays.asList(context.getResources().getStringArray(ampmArray));

        return dateTime.format(pattern, months, weekDays, ampm);
    }
}
