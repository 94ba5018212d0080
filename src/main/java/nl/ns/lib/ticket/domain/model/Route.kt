/*
 * Pairs a departure and a destination station by their UIC codes.
 */
package nl.ns.lib.ticket.domain.model

data class Route(
    val fromUic: String,
    val toUic: String,
)
