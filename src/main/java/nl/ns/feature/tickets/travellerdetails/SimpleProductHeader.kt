/*
 * Holds a product name, one of the optional headers in State.
 */
package nl.ns.feature.tickets.travellerdetails

data class SimpleProductHeader(
    val productName: String,
)
