/*
 * Immutable taxi booking payload: pickup and destination addresses, date, passenger count and
 * contact details, and flags for mail or SMS notification.
 */
package nl.ns.lib.authentication.data.network.request

import hirondelle.date4j.DateTime
import nl.ns.lib.authentication.data.network.response.auth.Address

internal data class BookTaxiTripRequest(
	val comment: String?,
	val date: DateTime,
	val from: Address,
	val to: Address,
	val numberOfPassengers: Int,
	val passengerEmail: String,
	val passengerMobile: String,
	val passengerName: String,
	val sendMail: Boolean,
	val sendSMS: Boolean,
	val asSoonAsPossible: Boolean,
)
