/*
 * Expanded variant: text and its links, both required when decoding.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsExpandedResponse(
    val text: String,
    val links: List<LinkResponse>,
)
