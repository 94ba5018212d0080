package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

/**
 * The trip's carbon dioxide emissions.
 */
data class Eco(
    val tripCo2EmissionsInKg: Double,
) : Serializable
