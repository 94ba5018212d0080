/*
 * Holds an expanded and a collapsed variant; decoding fails if either is absent, since neither has
 * a default.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionsExpandableResponse(
    val expanded: TermsAndConditionsExpandedResponse,
    val collapsed: TermsAndConditionsCollapsedResponse,
)
