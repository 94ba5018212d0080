package nl.ns.lib.buytickets.legacy.domain.model

/**
 * A route of a proposition between two stations; the CD codes are known only once a route is
 * set for a trip.
 */
data class Route(
    val fromUic: String,
    val toUic: String,
    val fromUicCdCode: String? = null,
    val toUicCdCode: String? = null,
)
