package nl.ns.android.activity.stations.openingstijden;

import android.content.Context;

import nl.ns.framework.localization.content.legacy.R;

public final class WeekDayNumberToText {

    public static String getText(final Context context, final int weekDay){
        // Day 7 maps to index 0 of the array; other day numbers are used as the index directly.
        final int day = weekDay == 7 ? 0 : weekDay ;
        final String [] daysArray = context.getResources().getStringArray(R.array.weekDays);
        return daysArray[day];
    }
}
