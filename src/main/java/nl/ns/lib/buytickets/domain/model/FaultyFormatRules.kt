/*
 * Serializable wrapper that carries a list of ValidationRule entries.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FaultyFormatRules(
    val rules: List<ValidationRule>,
)
