/*
 * Plain value holding the departure and arrival codes of a route; unlike Route, it is not
 * serializable.
 */
package nl.ns.lib.buytickets.domain.model

data class RouteSelection(
    val departureUicCdCode: String,
    val arrivalUicCdCode: String,
)
