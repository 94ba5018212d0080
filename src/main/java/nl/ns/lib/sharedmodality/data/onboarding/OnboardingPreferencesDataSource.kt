/*
 * Stores, per provider, which terms-and-conditions version the user accepted, in
 * SharedPreferences. Each provider gets its own key, made from a fixed prefix plus its
 * stableIdentifier.
 */
package nl.ns.lib.sharedmodality.data.onboarding

import android.content.SharedPreferences
import androidx.core.content.edit
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

class OnboardingPreferencesDataSource(
    private val onboardingPreferences: SharedPreferences
) {

    private fun buildVersionKey(sharedModalityProvider: SharedModalityProvider) =
        "VERSION_ACCEPTED_TERMS_AND_CONDITIONS_${sharedModalityProvider.stableIdentifier}"

    fun getAcceptedTermsAndConditionsVersion(sharedModalityProvider: SharedModalityProvider): Int {
        // Returns 0 when this provider has no stored version yet.
        return onboardingPreferences.getInt(buildVersionKey(sharedModalityProvider), 0)
    }

    fun setAcceptedTermsAndConditionsVersion(sharedModalityProvider: SharedModalityProvider, version: Int) {
        // Without commit = true, edit applies the change asynchronously, but later reads in the
        // same process already see the new value.
        onboardingPreferences.edit {
            putInt(buildVersionKey(sharedModalityProvider), version)
        }
    }
}
