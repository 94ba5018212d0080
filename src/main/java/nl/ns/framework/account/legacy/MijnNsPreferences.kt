/*
 * Declares the session store for a logged-in account: an OAuth token, consumer and business
 * customer info, a customer name and per-account feature sets, plus checks for which kinds of
 * account are logged in and which features apply. Features are added and removed per account kind,
 * and single features are replaced through updateFeature, with a separate call for removing the
 * account data.
 */
package nl.ns.framework.account.legacy

import nl.ns.framework.account.legacy.model.Oauth2Token
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.feature.ConsumerTravelHistoryFeature
import nl.ns.framework.account.model.feature.CustomerFeature
import nl.ns.framework.account.model.feature.CustomerFeatures
import nl.ns.framework.account.model.feature.NSBusinessFeature
import nl.ns.framework.account.model.feature.NSFlexFeature
import nl.ns.framework.account.model.feature.TravelAssistanceFeature

interface MijnNsPreferences {
    val isLoggedIn: Boolean

    var customerName: String?

    fun hasAtLeastOneCardWithFlex(): Boolean
    fun hasNsFlexFeatureOnCard(cardNumber: String?): Boolean

    fun getConsumerHistoryFeature(): ConsumerTravelHistoryFeature?

    fun getTravelAssistanceFeature(): TravelAssistanceFeature?

    fun getNsFlexFeature(): NSFlexFeature?
    fun getBusinesscardFeature(): NSBusinessFeature?

    fun getAllCustomerFeatures(): List<CustomerFeature>?

    fun isReisassistentieIngelogd(): Boolean
    fun isZakelijkIngelogd(): Boolean

    fun isConsumerAccountIngelogd(): Boolean

    var mijnNstoken: Oauth2Token?
    var consumerCustomerInfo: CustomerInfo?
    var businessCustomerInfo: CustomerInfo?

    fun addBusinessFeatures(features: CustomerFeatures)
    fun addConsumerFeatures(features: CustomerFeatures)
    /**
     * The type bound lets callers pass any CustomerFeature subtype while keeping its static type.
     */
    fun <T : CustomerFeature> updateFeature(feature: T)
    fun removeBusinessFeatures()
    fun removeConsumerFeatures()
    fun removeMijnNsAccountData()

}
