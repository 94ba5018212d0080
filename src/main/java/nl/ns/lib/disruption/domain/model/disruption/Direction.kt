package nl.ns.lib.disruption.domain.model.disruption

/**
 * The [Direction] enum class represents the possible directions of traffic.
 */
enum class Direction { ONE_WAY, BOTH }
