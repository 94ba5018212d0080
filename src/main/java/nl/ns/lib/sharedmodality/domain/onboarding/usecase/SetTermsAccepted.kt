/*
 * Records through the repository that the given provider's terms are completed.
 */
package nl.ns.lib.sharedmodality.domain.onboarding.usecase

import nl.ns.lib.sharedmodality.domain.onboarding.OnboardingStatusRepository
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

internal class SetTermsAccepted(private val repository: OnboardingStatusRepository) {
    /**
     * This leaves the in-memory first-time flags of HasTermsAccepted unchanged.
     */
    suspend operator fun invoke(sharedModalityProvider: SharedModalityProvider) {
        repository.setTermsCompleted(sharedModalityProvider)
    }
}
