/*
 * Decoded shared-modality data from a network response.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode as null, or false for availability.
 */
@Serializable
data class SharedModalityResponse(
    val provider: String? = null,
    val name: String? = null,
    val availability: Boolean = false,
    val modalityType: String? = null,
    val welneTiaMapping: String? = null,
    val planIcon: String? = null,
)
