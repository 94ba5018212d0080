/*
 * Serializable body carrying the message text of an onboarding error.
 */
package nl.ns.lib.sharedmodality.data.eligibility

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingErrorResponse(
    val message: String,
)
