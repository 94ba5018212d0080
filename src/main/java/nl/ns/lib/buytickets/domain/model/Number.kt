/*
 * Serializable label and value pair, both held as strings.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Number(
    val label: String,
    val value: String,
)
