/*
 * Decides whether the planner redesign is active by combining a stored preference with a feature
 * flag, and writes only the preference.
 */
package nl.ns.feature.planner.domain.repository

import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mivatec.domain.PlannerPreferences

class RedesignPrefsRepoImpl(
    private val preferences: PlannerPreferences,
    private val featureFlagRepository: FeatureFlagRepository
) : RedesignPrefsRepo {

    override fun isRedesignActive(): Boolean {
        // Both must be true, and because && short-circuits, the flag repository is not queried
        // when the preference is false.
        return preferences.isPlannerRedesignActive &&
            featureFlagRepository.get(FeatureFlag.SingleValue.TripDetailsRedesignToggle)
    }

    override fun setRedesignEnabled(active: Boolean) {
        // Setting true still leaves isRedesignActive false while the feature flag is off.
        preferences.isPlannerRedesignActive = active
    }
}
