/*
 * Title and text plus a maximum passenger count, which nothing here enforces.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class NumberOfPassengers(
    val title: String,
    val text: String,
    val maxNumberOfPassengers: Int,
)
