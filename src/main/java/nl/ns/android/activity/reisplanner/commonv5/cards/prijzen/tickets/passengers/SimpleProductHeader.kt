/*
 * Holds a single product name for display as a header.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

data class SimpleProductHeader(
    val productName: String,
)
