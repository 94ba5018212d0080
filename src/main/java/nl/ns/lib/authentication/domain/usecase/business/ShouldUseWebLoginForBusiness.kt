/*
 * Reports whether business sign-in should use the web login by reading a single-value feature flag
 * on each call.
 */
package nl.ns.lib.authentication.domain.usecase.business

import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository

internal class ShouldUseWebLoginForBusiness(private val featureFlagRepository: FeatureFlagRepository) {
    operator fun invoke(): Boolean = featureFlagRepository.get(FeatureFlag.SingleValue.WebLoginBusiness)
}
