/*
 * One end of a journey: a date4j timestamp, a location name and an optional station code.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import hirondelle.date4j.DateTime

@Keep
data class CardTransactionJourneyArrivalDeparture(
    val timestamp: DateTime,
    val locationName: String,
    val stationUic: String?,
)
