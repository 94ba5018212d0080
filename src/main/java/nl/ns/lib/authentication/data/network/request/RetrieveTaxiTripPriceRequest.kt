/*
 * Describes a taxi price query: optional time, pickup and drop-off addresses, passenger count and
 * an immediate-pickup flag.
 */
package nl.ns.lib.authentication.data.network.request

import hirondelle.date4j.DateTime

internal data class RetrieveTaxiTripPriceRequest(
    val dateTime: DateTime?,
    val from: ShortAddress,
    val to: ShortAddress,
    val numberOfPassengers: Int,
    val asSoonAsPossible: Boolean,
)
