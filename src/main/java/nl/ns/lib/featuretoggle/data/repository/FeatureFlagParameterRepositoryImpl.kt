/*
 * Reads each feature-flag parameter as a string from remote config under a fixed key. No getter
 * caches anything, so each call returns whatever remote config holds at that moment.
 */
package nl.ns.lib.featuretoggle.data.repository

import nl.ns.lib.featuretoggle.domain.FeatureFlagParameterRepository
import nl.ns.lib.remoteconfig.RemoteConfigRepository

class FeatureFlagParameterRepositoryImpl(
    private val remoteConfigRepository: RemoteConfigRepository,
) : FeatureFlagParameterRepository {
    override fun getKto3MoreInfoUrl(): String {
        // Keys mix styles (all lowercase here, snake_case with a camelCase suffix below) and are
        // passed verbatim, so they must match the remote config keys exactly.
        return remoteConfigRepository.getString("kto3moreinfourl")
    }

    override fun getNsraPhoneNumber(): String {
        return remoteConfigRepository.getString("nsra_phoneNumber")
    }

    override fun getNsraWhatsappNumber(): String {
        return remoteConfigRepository.getString("nsra_whatsappNumber")
    }

    override fun getSwappSMSNumber(): String {
        return remoteConfigRepository.getString("swapp_smsNumber")
    }

    override fun getSwappWhatsappNumber(): String {
        return remoteConfigRepository.getString("swapp_whatsappNumber")
    }
}
