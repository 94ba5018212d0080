/*
 * Holds the list of taxi trips returned in one response.
 */
package nl.ns.android.service.backendapis.customer

data class TaxiTripResponse(val trips: List<TaxiTrip>)
