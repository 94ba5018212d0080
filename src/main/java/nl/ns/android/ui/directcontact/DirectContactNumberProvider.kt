/*
 * Supplies the contact phone, SMS and WhatsApp numbers by reading the feature-flag parameter
 * repository on every call, with no caching here.
 */
package nl.ns.android.ui.directcontact

import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository

class DirectContactNumberProvider(
    private val featureFlagParameterRepository: FeatureFlagParameterRepository
) {
    fun getNsraPhoneNumber() = featureFlagParameterRepository.nsraPhoneNumber

    fun getSwappSMSNumber() = featureFlagParameterRepository.swappSMSNumber

    fun getNsraWhatsappNumber() = featureFlagParameterRepository.nsraWhatsappNumber

    fun getSwappWhatsappNumber() = featureFlagParameterRepository.swappWhatsappNumber
}
