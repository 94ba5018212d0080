/*
 * Serializable model wrapping one required text string; decoding fails if that field is missing.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsCollapsedResponse(
    val text: String
)
