/*
 * Holds one eligibility URL string, which kotlinx.serialization reads and writes under the key
 * eligibilityUrl.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class EligibilityActionData(
    val eligibilityUrl: String
)
