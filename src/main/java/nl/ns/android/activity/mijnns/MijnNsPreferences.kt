/*
 * Declares the contract for stored Mijn NS account state that other classes read and write: an
 * OAuth token, consumer and business customer features, customer info, login flags and the most
 * recent check-in/check-out transaction. Only the contract appears here, so how values are stored
 * and how the flags are derived is up to each implementation.
 */
package nl.ns.android.activity.mijnns

import nl.ns.feature.mijnns.legacy.token.Oauth2Token
import nl.ns.feature.mijnns.transactions.data.OvchipCardTransaction
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.feature.ConsumerTravelHistoryFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeatures
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.account.domain.model.feature.NSFlexFeature
import nl.ns.lib.account.domain.model.feature.TravelAssistanceFeature

interface MijnNsPreferences {
    var mijnNstoken: Oauth2Token?
    var hasNewConsumerToken: Boolean
    val consumerHistoryFeature: ConsumerTravelHistoryFeature?
    val travelAssistanceFeature: TravelAssistanceFeature?
    val nsFlexFeature: NSFlexFeature?
    val businesscardFeature: NSBusinessFeature?
    val allCustomerFeatures: List<CustomerFeature>?
    fun <T : CustomerFeature> updateFeature(feature: T)
    /**
     * Consumer and business features are added and removed through separate calls, so one account
     * type can be cleared while the other stays.
     */
    fun addConsumerFeatures(features: CustomerFeatures)
    fun removeConsumerFeatures()
    fun addBusinessFeatures(features: CustomerFeatures)
    fun removeBusinessFeatures()
    /**
     * The card number is nullable, so every implementation must give an answer for a null card.
     */
    fun hasNsFlexFeatureOnCard(cardNumber: String?): Boolean
    var consumerCustomerInfo: CustomerInfo?
    var businessCustomerInfo: CustomerInfo?
    var customerName: String?
    val customerProfile: CustomerInfo?
    val isConsumerAccountIngelogd: Boolean
    val isZakelijkIngelogd: Boolean
    val isReisassistentieIngelogd: Boolean
    val isLoggedIn: Boolean
    fun removeMijnNsAccountData()
    fun removeMostRecentTransaction()
    /**
     * Pairs with removeMostRecentTransaction above.
     */
    fun setMostRecentCheckInCheckOut(cicoTx: OvchipCardTransaction)
    fun hasAtLeastOneCardWithFlex(): Boolean
}
