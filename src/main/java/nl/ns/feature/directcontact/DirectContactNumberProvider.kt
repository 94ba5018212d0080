/*
 * Exposes four contact numbers as getters that read the feature flag parameter repository on every
 * access, so changed remote values appear without recreating this provider.
 */
package nl.ns.feature.directcontact

import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository

class DirectContactNumberProvider(
    private val featureFlagParameterRepository: FeatureFlagParameterRepository,
) {
    val nsraPhoneNumber: String get() = featureFlagParameterRepository.nsraPhoneNumber
    val nsraWhatsappNumber: String get() = featureFlagParameterRepository.nsraWhatsappNumber
    val swappSMSNumber: String get() = featureFlagParameterRepository.swappSMSNumber
    val swappWhatsappNumber: String get() = featureFlagParameterRepository.swappWhatsappNumber
}
