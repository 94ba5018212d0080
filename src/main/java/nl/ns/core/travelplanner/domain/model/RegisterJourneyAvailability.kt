/*
 * Records seat and bicycle availability, and the bicycle place count defaults to null when not
 * given.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class RegisterJourneyAvailability(
    val seats: Boolean,
    val bicycle: Boolean,
    val availableBicyclePlaces: Int? = null
) : Serializable
