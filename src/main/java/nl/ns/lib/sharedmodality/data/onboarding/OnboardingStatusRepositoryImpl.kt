/*
 * Decides whether a provider's terms count as accepted by comparing the stored version with the
 * provider's current termsAndConditionsVersion.
 */
package nl.ns.lib.sharedmodality.data.onboarding

import nl.ns.lib.sharedmodality.domain.onboarding.OnboardingStatusRepository
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

class OnboardingStatusRepositoryImpl(private val dataSource: OnboardingPreferencesDataSource) :
    OnboardingStatusRepository {

    override suspend fun hasTermsCompleted(type: SharedModalityProvider): Boolean {
        // The versions must match exactly. If the provider's version changes, for example from 1
        // to 2, a stored 1 reads as not completed until setTermsCompleted runs again.
        return dataSource.getAcceptedTermsAndConditionsVersion(type) == type.termsAndConditionsVersion
    }

    override suspend fun setTermsCompleted(type: SharedModalityProvider) {
        dataSource.setAcceptedTermsAndConditionsVersion(type, type.termsAndConditionsVersion)
    }
}
