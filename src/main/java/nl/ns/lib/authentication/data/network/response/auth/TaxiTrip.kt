package nl.ns.lib.authentication.data.network.response.auth

import hirondelle.date4j.DateTime

/**
 * The trip data object.
 *
 * @property destination the destination of the trip.
 * @property origin the origin / start of the trip.
 * @property date the date of the trip.
 * @property status the status of the trip.
 * @property tripId the trip id.
 * @property tripPriceTotal the trip price total.
 * @property mayCancel flag to check whether or not the trip may be cancelled.
 */
data class TaxiTrip(
    val destination: Address?,
    val origin: Address?,
    val date: DateTime,
    val status: Status,
    val tripId: String?,
    val tripPriceTotal: Double,
    val mayCancel: Boolean
)
