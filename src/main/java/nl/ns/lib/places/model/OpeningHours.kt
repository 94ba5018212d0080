/*
 * Holds one day's opening times as text, plus a derived all-day check and a fixed test week.
 */
package nl.ns.lib.places.model

data class OpeningHours(
    val dayOfWeek: Int,
    val startTime: String,
    val endTime: String,
    val isClosedNextDay: Boolean
) {
    /** Check if the OpeningsHours for this day are 24 hours open. */
    val isOpenAllDay: Boolean
        get() {
            // Plain string equality, so "00:00" to "24:00" counts but "0:00" or "00:00" to "23:59"
            // does not.
            return "00:00" == startTime && "24:00" == endTime
        }
}

val TEST_OPENING_HOURS: List<OpeningHours>
    get() {
        val hours = mutableListOf<OpeningHours>()
        // Builds a new list on each read: seven days, numbered 1 to 7, each 09:00 to 17:00.
        for (i in 0..6) {
            hours.add(OpeningHours((i + 1), "09:00", "17:00", false))
        }
        return hours
    }
