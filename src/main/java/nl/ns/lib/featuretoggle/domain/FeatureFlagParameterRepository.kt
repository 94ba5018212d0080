/*
 * Contract for string-valued feature-flag parameters: a URL and several contact numbers.
 */
package nl.ns.lib.featuretoggle.domain

interface FeatureFlagParameterRepository {
    fun getKto3MoreInfoUrl(): String
    fun getNsraPhoneNumber(): String
    fun getNsraWhatsappNumber(): String
    fun getSwappSMSNumber(): String
    fun getSwappWhatsappNumber(): String
}
