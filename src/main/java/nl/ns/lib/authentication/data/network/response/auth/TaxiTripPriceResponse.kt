package nl.ns.lib.authentication.data.network.response.auth

import hirondelle.date4j.DateTime
import java.io.Serializable

/**
 * The trip price data object.
 *
 * @property message the message.
 * @property price the price.
 * @property distanceInMeters the distance in meters.
 * @property company the company.
 * @property phone the phone number.
 * @property dateTime the date time of the trip.
 * @property asSoonAsPossible the flag to check if the trip should be made as soon as possible.
 * @property numberOfPassengers the number of passenger for the trip.
 */
data class TaxiTripPriceResponse(
    val message: String?,
    val price: Double,
    val distanceInMeters: Int,
    val company: String,
    val phone: String,
    val dateTime: DateTime,
    val asSoonAsPossible: Boolean,
    val numberOfPassengers: Int
) : Serializable
