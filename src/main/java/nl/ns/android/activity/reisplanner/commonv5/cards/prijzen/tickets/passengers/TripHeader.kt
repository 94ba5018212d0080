/*
 * Holds two station names; positional construction takes the destination first.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

data class TripHeader(
    val toStation: String,
    val fromStation: String
)
