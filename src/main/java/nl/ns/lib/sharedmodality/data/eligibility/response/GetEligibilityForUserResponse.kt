/*
 * Serializable eligibility payload whose analytics parameters are optional and default to null
 * when absent.
 */
package nl.ns.lib.sharedmodality.data.eligibility.response

import kotlinx.serialization.Serializable

@Serializable
data class GetEligibilityForUserResponse(
    val redirectUrl: String,
    val urlType: String,
    val hrefAnalyticsParams: Map<String, String>? = null
)
