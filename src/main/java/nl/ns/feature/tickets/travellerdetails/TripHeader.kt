/*
 * Pairs the destination and origin station names, with the destination declared first.
 */
package nl.ns.feature.tickets.travellerdetails

data class TripHeader(val toStation: String, val fromStation: String)
