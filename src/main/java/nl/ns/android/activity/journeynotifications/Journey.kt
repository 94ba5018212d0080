/*
 * Journey summary for display, every field a preformatted string.
 */
package nl.ns.android.activity.journeynotifications

data class Journey(
    val fromStation: String,
    val toStation: String,
    val fromTime: String,
    val toTime: String,
    val date: String,
)
