/*
 * Pairs one serializable input rule with a set of format rules.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Validation(
    val faultyInput: ValidationRule,
    val faultyFormat: FaultyFormatRules
)
