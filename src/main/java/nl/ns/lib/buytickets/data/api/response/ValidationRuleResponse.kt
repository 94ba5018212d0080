/*
 * Pairs a regex pattern with its error message. Both fields are required when decoding.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ValidationRuleResponse(
    val regex: String,
    val errorMessage: String,
)
