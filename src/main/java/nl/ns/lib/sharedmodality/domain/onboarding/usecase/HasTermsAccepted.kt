/*
 * Reads a provider's terms status from the repository and adds a flag that can be true only on the
 * first check for that provider in this instance.
 */
package nl.ns.lib.sharedmodality.domain.onboarding.usecase

import nl.ns.lib.sharedmodality.domain.onboarding.OnboardingStatusRepository
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

class HasTermsAccepted(private val repository: OnboardingStatusRepository) {

    private val firstTimeAcceptances = mutableMapOf<SharedModalityProvider, Boolean>()

    suspend operator fun invoke(sharedModalityProvider: SharedModalityProvider): TermsAcceptanceStatus {
        val accepted = repository.hasTermsCompleted(sharedModalityProvider)
        // The first call for a provider stores and returns accepted, so a first true gives (true,
        // true); the next line then forces false, so later calls give (true, false), and a first
        // false is never followed by a true flag.
        val firstTimeAcceptance = firstTimeAcceptances.getOrPut(sharedModalityProvider) { accepted }
        firstTimeAcceptances[sharedModalityProvider] = false

        return TermsAcceptanceStatus(accepted, firstTimeAcceptance)
    }
}
