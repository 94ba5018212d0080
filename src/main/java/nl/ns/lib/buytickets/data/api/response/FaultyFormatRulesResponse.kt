/*
 * Serializable wrapper that carries a list of validation rules under the key rules.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class FaultyFormatRulesResponse(
    val rules: List<ValidationRuleResponse>
)
