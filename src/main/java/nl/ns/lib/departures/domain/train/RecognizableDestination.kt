package nl.ns.lib.departures.domain.train

/**
 * A well-known destination a train runs to, shown beside the departure by its name.
 */
data class RecognizableDestination(val name: String)
