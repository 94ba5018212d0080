/*
 * Top-level JSON envelope whose "modalities" list is decoded from server and asset responses.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
data class PlannableModalitiesResponse(
    val modalities: List<PlannableModalityResponse>,
)
