/*
 * Station with a numeric UIC code and full name; from builds one from a TripNode and throws
 * IllegalArgumentException if its UIC code or name is null.
 */
package nl.ns.lib.buytickets.legacy.domain.model

import nl.ns.core.travelplanner.domain.model.TripNode

data class Station(
    val uicCode: Int,
    val fullName: String,
) {
    companion object {
        fun from(node: TripNode): Station {
            return Station(
                uicCode = requireNotNull(node.uicCode).toInt(),
                fullName = requireNotNull(node.name),
            )
        }
    }
}
