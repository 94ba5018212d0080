/*
 * Groups one regex input rule with the format rules. Both are required in JSON.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ValidationResponse(
    val faultyInput: ValidationRuleResponse,
    val faultyFormat: FaultyFormatRulesResponse,
)
