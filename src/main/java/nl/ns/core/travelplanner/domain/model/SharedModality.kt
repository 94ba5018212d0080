package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

/**
 * Data class to represent the modality of a trip.
 *
 */
data class SharedModality(
    val provider: String? = null,
    val name: String? = null,
    val availability: Boolean = false,
    val welneTiaMapping: String? = null,
    val planIcon: String? = null,
) : Serializable
