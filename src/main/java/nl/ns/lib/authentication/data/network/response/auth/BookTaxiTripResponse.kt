/*
 * Result of booking a taxi trip: a success flag, an optional message, the trip id, price, distance
 * in meters, company and phone.
 */
package nl.ns.lib.authentication.data.network.response.auth

internal data class BookTaxiTripResponse(
    val success: Boolean,
    val message: String?,
    val tripId: String,
    val price: Double,
    val distanceInMeters: Int,
    val company: String,
    val phone: String
)
