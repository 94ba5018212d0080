/*
 * Marks the start of a day in the travel-options list.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list

import hirondelle.date4j.DateTime

import nl.ns.commonandroid.reisplanner.ReisMogelijkheidListItem

class ReisMogelijkheidDateSeparator(val dateTime: DateTime) : ReisMogelijkheidListItem {

    // Separators are equal when they fall on the same day
    override fun equals(other: Any?): Boolean {
        // Null or any other list item type never counts as equal.
        if (other !is ReisMogelijkheidDateSeparator) {
            return false
        }
        // Time of day is ignored, so separators at 08:00 and 23:30 on one date compare equal.
        return other.dateTime.isSameDayAs(dateTime)
    }

    override fun hashCode(): Int {
        return dateTime.hashCode()
    }
}
