/*
 * Holds the station chosen as a filter, whose code is compared ignoring case.
 */
package nl.ns.android.activity.storingen.upcoming.ui.data

data class SelectedStation(
    val stationCode: String,
    val stationName: String,
)
