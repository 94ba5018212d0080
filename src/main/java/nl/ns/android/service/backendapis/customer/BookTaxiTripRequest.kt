package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

/**
 * The object to book a trip for a customer.
 */
data class BookTaxiTripRequest(val comment: String?, val date: DateTime, val from: Address,
                               val to: Address, val numberOfPassengers: Int,
                               val passengerEmail: String, val passengerMobile: String,
                               val passengerName: String, val sendMail: Boolean, val sendSMS: Boolean,
                               val asSoonAsPossible: Boolean)
