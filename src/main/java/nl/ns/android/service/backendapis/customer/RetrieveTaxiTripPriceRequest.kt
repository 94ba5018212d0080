/*
 * Carries the inputs for a taxi trip price query. Only dateTime may be null.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

data class RetrieveTaxiTripPriceRequest(val dateTime: DateTime?, val from: ShortAddress, val to: ShortAddress, val numberOfPassengers: Int, val asSoonAsPossible: Boolean)
