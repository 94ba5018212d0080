/*
 * Koin module that builds a new FeatureToggleViewModel on each request, backed by the mutable
 * feature flag repository.
 */
package nl.ns.feature.featuretoggle

import nl.ns.framework.featureflag.repository.MutableFeatureFlagRepository
import org.koin.dsl.module

val featureToggleFeatureModule = module {
    factory { FeatureToggleViewModel(get<MutableFeatureFlagRepository>()) }
}
