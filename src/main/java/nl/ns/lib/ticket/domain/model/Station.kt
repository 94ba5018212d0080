/*
 * Represents a station by its UIC code and full name, with a factory that builds one from a trip
 * origin or destination.
 */
package nl.ns.lib.ticket.domain.model

import nl.ns.core.travelplanner.domain.model.TripOriginDestination

data class Station(val uicCode: Int, val fullName: String) {
    companion object {
        /**
         * Throws IllegalArgumentException if the source's uicCode or name is null.
         */
        fun from(tripOriginDestination: TripOriginDestination): Station =
            Station(
                requireNotNull(tripOriginDestination.uicCode).toInt(),
                requireNotNull(tripOriginDestination.name),
            )
    }
}
