/*
 * Pairs a booking overview screen with its confirm-booking context string as one Serializable
 * value.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class TaxiBookingOverviewData(
    val bookingOverviewScreen: BookingOverviewScreen,
    val confirmBookingContext: String
) : Serializable
