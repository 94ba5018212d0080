/*
 * Holds a quoted taxi trip price with the company's contact details. It implements
 * java.io.Serializable so instances can be written as serialized data.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

import java.io.Serializable

data class TaxiTripPriceResponse(val message: String?, val price: Double, val distanceInMeters: Int, val company: String, val phone: String, val dateTime: DateTime, val asSoonAsPossible: Boolean, val numberOfPassengers: Int) : Serializable
