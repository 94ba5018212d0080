/*
 * Describes one taxi trip. The addresses and tripId may be null, but the date and status may not.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

data class TaxiTrip(val destination: Address?, val origin: Address?, val date: DateTime, val status: Status, val tripId: String?, val tripPriceTotal: Double, val mayCancel: Boolean)
