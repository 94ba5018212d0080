/*
 * Serializable pair of a label and a code, both required non-null strings.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CoTravelCode(
    val label: String,
    val code: String
)
