/*
 * A callable check that answers true or false for a given trip.
 */
package nl.ns.ehijr.domain

import nl.ns.core.travelplanner.domain.model.Trip

interface ShowEhijrMivaTec {
    operator fun invoke(trip: Trip): Boolean
}
