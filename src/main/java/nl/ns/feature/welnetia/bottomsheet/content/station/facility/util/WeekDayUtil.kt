package nl.ns.feature.welnetia.bottomsheet.content.station.facility.util

import android.content.Context
import java.util.Calendar
import nl.ns.framework.localization.content.legacy.R

/**
 * Calendar runs SUNDAY=1..SATURDAY=7; this gives Monday=1 through Saturday=6 and Sunday=7, e.g.
 * Calendar.MONDAY (2) becomes 1.
 */
fun convertCalendarDayToIndex(weekDay: Int) = if (weekDay == Calendar.SUNDAY) 7 else weekDay - 1

fun getLocalizedWeekdayName(context: Context, weekDay: Int): String {
    val weekDayNames = context.resources.getStringArray(R.array.weekDays)
    // Index 7 (Sunday) maps to the first entry of the localized array
    val dayIndex = if (weekDay == 7) 0 else weekDay
    return weekDayNames[dayIndex]
}
