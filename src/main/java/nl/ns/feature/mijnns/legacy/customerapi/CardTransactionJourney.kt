/*
 * Immutable value describing one card journey: its product, travel class, operator and tariff,
 * with departure, arrival and progress that may each be null.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep

@Keep
data class CardTransactionJourney(
    val productCode: String,
    val productName: String,
    val travelClass: Int?,
    val operator: String,
    val tariffName: String,
    val departure: CardTransactionJourneyArrivalDeparture?,
    val arrival: CardTransactionJourneyArrivalDeparture?,
    val inProgress: Boolean?,
)
