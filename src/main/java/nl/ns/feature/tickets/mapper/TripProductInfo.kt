/*
 * Pairs a travel date with a product string as one value.
 */
package nl.ns.feature.tickets.mapper

import java.time.LocalDate

data class TripProductInfo(
    val travelDate: LocalDate,
    val product: String,
)
