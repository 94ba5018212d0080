/*
 * Declares how NS account state is stored: consumer and business customer features and info, the
 * OAuth token, the customer name and the most recent check-in/check-out transaction. Read-only
 * flags such as isLoggedIn and the per-feature getters expose that state, while the add/remove
 * pairs and writable properties change it; the interface itself fixes no call order between them.
 */
package nl.ns.framework.storage.legacy

import nl.ns.framework.storage.legacy.model.Oauth2Token
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.feature.ConsumerTravelHistoryFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeatures
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.account.domain.model.feature.NSFlexFeature
import nl.ns.lib.account.domain.model.feature.TravelAssistanceFeature
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction

interface MijnNsPreferences {

    fun addConsumerFeatures(features: CustomerFeatures)

    fun removeConsumerFeatures()

    /**
     * Bounding the type parameter by CustomerFeature lets one method accept every feature subtype
     * while keeping its concrete type.
     */
    fun <T : CustomerFeature> updateFeature(feature: T)

    val consumerHistoryFeature: ConsumerTravelHistoryFeature?

    val travelAssistanceFeature: TravelAssistanceFeature?

    val isReisassistentieIngelogd: Boolean

    var consumerCustomerInfo: CustomerInfo?

    val isConsumerAccountIngelogd: Boolean

    fun removeMijnNsAccountData()

    var mijnNstoken: Oauth2Token?

    var customerName: String?

    val isLoggedIn: Boolean

    fun addBusinessFeatures(features: CustomerFeatures)

    fun removeBusinessFeatures()

    val businesscardFeature: NSBusinessFeature?

    val isZakelijkIngelogd: Boolean

    var businessCustomerInfo: CustomerInfo?

    fun hasNsFlexFeatureOnCard(cardNumber: String?): Boolean

    fun hasAtLeastOneCardWithFlex(): Boolean

    val nsFlexFeature: NSFlexFeature?

    fun removeMostRecentTransaction()

    fun setMostRecentCheckInCheckOut(cicoTx: OvchipCardTransaction)

    fun getAllCustomerFeatures(): List<CustomerFeature>?
}
