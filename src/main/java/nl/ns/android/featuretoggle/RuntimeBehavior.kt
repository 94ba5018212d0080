/*
 * Gives Java callers one static check on a single-value feature flag and gets the flag repository
 * from Koin.
 */
package nl.ns.android.featuretoggle

import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Static access to the feature flags for the views of the old app module; each read asks the
 * [FeatureFlagRepository], so a changed flag is seen at the next read.
 */
object RuntimeBehavior : KoinComponent {
    /**
     * Injected lazily on first use, so Koin must be started before the first isFeatureEnabled
     * call.
     */
    private val featureFlagRepository: FeatureFlagRepository by inject()

    @JvmStatic
    fun isFeatureEnabled(featureFlag: FeatureFlag.SingleValue): Boolean = featureFlagRepository.get(featureFlag)
}
