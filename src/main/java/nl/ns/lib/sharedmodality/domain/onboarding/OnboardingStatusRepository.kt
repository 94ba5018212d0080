package nl.ns.lib.sharedmodality.domain.onboarding

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

/**
 * Repository to handle the [SharedModalityProvider] Onboarding status.
 */
interface OnboardingStatusRepository {

    /**
     *  Returns true if the caller has accepted the terms-and-conditions as required by
     *  [SharedModalityProvider.termsAndConditionsVersion] associated with the parameter [type].
     *  Returns false otherwise.
     */
    suspend fun hasTermsCompleted(type: SharedModalityProvider): Boolean

    /**
     * Updates the onboarding status that the terms-and-conditions have been accepted for the
     * caller and the provided [type].
     */
    suspend fun setTermsCompleted(type: SharedModalityProvider)
}
