/*
 * Serializable request model for a shared modality; every field has a default, so missing keys
 * decode as null or false.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
internal data class SharedModalityRequest(
    val provider: String? = null,
    val name: String? = null,
    val availability: Boolean = false,
    val modalityType: String? = null,
    val welneTiaMapping: String? = null,
    val planIcon: String? = null,
)
