/*
 * Holds one plannable modality decoded with kotlinx.serialization: identifiers, two display names,
 * an icon, three possibility flags and a viewing order.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present.
 */
@Serializable
data class PlannableModalityResponse(
    val id: String,
    val type: String,
    val displayNameShort: String,
    val displayNameLong: String,
    val planIcon: String,
    val firstMilePossible: Boolean,
    val lastMilePossible: Boolean,
    val completeTripPossible: Boolean,
    val planViewingOrder: Int,
)
