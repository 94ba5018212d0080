/*
 * Persists the signed-in account's data in a KeyValueStore: the customer name, an OAuth token,
 * consumer and business customer info, and one combined list of customer features. Each value sits
 * under its own key and is reached through a delegated property that gsonObject builds. Consumer
 * and business features share the single stored list and are told apart by their accountType.
 * Every change builds a new CustomerFeatures and assigns it, so the delegate stores the whole list
 * again. Login checks need at least one stored customer info as well as a feature of the matching
 * type.
 */
package nl.ns.feature.mijnns.mijnns.preferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import java.time.LocalDate
import java.util.Date
import kotlin.properties.ReadWriteProperty
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.legacy.model.Oauth2Token
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.ConsumerTravelHistoryFeature
import nl.ns.framework.account.model.feature.CustomerFeature
import nl.ns.framework.account.model.feature.CustomerFeatures
import nl.ns.framework.account.model.feature.NSBusinessFeature
import nl.ns.framework.account.model.feature.NSFlexFeature
import nl.ns.framework.account.model.feature.TravelAssistanceFeature
import nl.ns.framework.account.serialization.BusinessCardSerializerDeserializer
import nl.ns.framework.account.serialization.ConsumerCardSerializerDeserializer
import nl.ns.framework.datetime.legacy.impl.adapters.DateTimeGsonAdapter
import nl.ns.framework.json.serialization.gson.LocalDateGsonAdapter
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.StoredPreferences
import nl.ns.lib.mijnns.data.customerapi.serialization.CustomerFeatureSerializerDeserializer
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences

/**
 * Picks a dedicated stored property for String, Boolean, Long and Date values
 * and falls back to Gson serialization for any other type.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> gsonObject(
    preferences: KeyValueStore,
    key: String,
    gson: Gson
): ReadWriteProperty<Any, T?> =
    when (T::class) {
        // Matching on T::class works only because T is reified, so the unchecked cast below always
        // gets the property type that fits T; Oauth2Token, CustomerInfo and CustomerFeatures all
        // fall through to the Gson branch.
        String::class -> StoredPreferences.StringProperty(preferences, key)
        Boolean::class -> StoredPreferences.BooleanProperty(preferences, key)
        Long::class -> StoredPreferences.LongProperty(preferences, key)
        Date::class -> StoredPreferences.DateProperty(preferences, key)
        else -> StoredPreferences.GsonObject(preferences, key, T::class.java, gson)
    } as ReadWriteProperty<Any, T?>

class MijnNsPreferencesImpl(preferences: KeyValueStore) : MijnNsPreferences {

    private val customerNameProperty = gsonObject<String>(
        preferences = preferences,
        key = MIJNNS_NAME,
        gson = Gson()
    )
    private val mijnNsTokenProperty = gsonObject<Oauth2Token>(
        preferences = preferences,
        key = PAS_OAUTH_TOKEN,
        gson = Gson()
    )

    // The consumer and business profiles each get a Gson with a DateTime adapter, so DateTime
    // fields inside CustomerInfo are written and read through DateTimeGsonAdapter.
    private val consumerCustomerInfoProperty = gsonObject<CustomerInfo>(
        preferences = preferences,
        key = PAS_PROFILE_CONSUMER,
        gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeGsonAdapter())
            .create()
    )
    private val businessCustomerInfoProperty = gsonObject<CustomerInfo>(
        preferences = preferences,
        key = PAS_PROFILE_BUSINESS,
        gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeGsonAdapter())
            .create()
    )
    // The list elements are declared as the base CustomerFeature, so a serializer registered for
    // that type is what lets each stored feature be written and read back; the LocalDate and card
    // adapters cover values nested inside features.
    private val customerFeaturesProperty = gsonObject<CustomerFeatures>(
        preferences = preferences,
        key = PAS_FEATURES,
        gson = GsonBuilder().registerTypeAdapter(LocalDate::class.java, LocalDateGsonAdapter())
            .registerTypeAdapter(CustomerFeature::class.java, CustomerFeatureSerializerDeserializer())
            .registerTypeAdapter(ConsumerCard::class.java, ConsumerCardSerializerDeserializer())
            .registerTypeAdapter(BusinessCard::class.java, BusinessCardSerializerDeserializer())
            .create()
    )
    override var customerName: String? by customerNameProperty
    override var mijnNstoken: Oauth2Token? by mijnNsTokenProperty
    override var consumerCustomerInfo: CustomerInfo? by consumerCustomerInfoProperty
    override var businessCustomerInfo: CustomerInfo? by businessCustomerInfoProperty
    // Every read and assignment goes through customerFeaturesProperty; the methods below never
    // change the list in place and always assign a fresh CustomerFeatures.
    private var mijnNsCustomerFeatures: CustomerFeatures? by customerFeaturesProperty

    // A missing stored list counts as empty, and nothing is deduplicated: existing [A] plus new
    // [B, C] is stored as [A, B, C].
    private fun appendFeatures(newFeatures: CustomerFeatures) {
        val existingFeatures = mijnNsCustomerFeatures?.features ?: listOf()
        val newFeaturesList =
            existingFeatures + newFeatures.features
        mijnNsCustomerFeatures = CustomerFeatures(newFeaturesList)
    }

    // Removing first makes this a replace for business entries only: stored [consumer X, business
    // Y] plus new [business Z] becomes [consumer X, business Z], with no second copy of Y.
    override fun addBusinessFeatures(features: CustomerFeatures) {
        removeBusinessFeatures()
        appendFeatures(features)
    }

    override fun addConsumerFeatures(features: CustomerFeatures) {
        removeConsumerFeatures()
        appendFeatures(features)
    }
    @Suppress("UNCHECKED_CAST")
    private fun <T : CustomerFeature> findFeature(type: CustomerFeature.CustomerFeatureType): T? {
        // Returns the first entry of the requested type, or null when there is none or no list is
        // stored; each caller's return type supplies T.
        return mijnNsCustomerFeatures?.features?.firstOrNull { it.type == type } as T?
    }

    override fun getAllCustomerFeatures(): List<CustomerFeature>? {
        return mijnNsCustomerFeatures?.features
    }

    override fun getBusinesscardFeature(): NSBusinessFeature? {
        return findFeature(CustomerFeature.CustomerFeatureType.NSBUSINESS)
    }

    override fun getConsumerHistoryFeature(): ConsumerTravelHistoryFeature? {
        return findFeature(CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY)
    }

    override fun getNsFlexFeature(): NSFlexFeature? {
        return findFeature(CustomerFeature.CustomerFeatureType.NSFLEX)
    }

    override fun getTravelAssistanceFeature(): TravelAssistanceFeature? {
        return findFeature(CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE)
    }

    // Returns true as soon as one stored OV-chip card has NS Flex; with no stored cards the result
    // is false.
    override fun hasAtLeastOneCardWithFlex(): Boolean {
        val cards = OvChipCardsPreferences.getMyOvChipCards()
        return if (cards.isEmpty()) {
            false
        } else {
            cards.any {
                hasNsFlexFeatureOnCard(it.cardNumber)
            }
        }
    }

    private fun hasLoggedInFeature(featureType: CustomerFeature.CustomerFeatureType): Boolean {
        val customerFeatures = mijnNsCustomerFeatures ?: return false
        // Neither stored profile is present. In that case every login check is false, even when
        // the wanted feature is stored.
        val customerInfosAreNull = listOfNotNull(consumerCustomerInfo, businessCustomerInfo).isEmpty()

        return !customerInfosAreNull && customerFeatures.hasFeature(featureType)
    }

    // The given card number is first resolved to the selected or favourite card. That card's
    // number is then compared with the engraved ids in the NS Flex feature, and the result is
    // false when no Flex feature is stored.
    override fun hasNsFlexFeatureOnCard(cardNumber: String?): Boolean {
        val physicalNumber = OvChipCardsPreferences.getSelectedOrFavoriteCard(cardNumber)?.cardNumber
        return getNsFlexFeature()?.cards?.any { it.engravedId == physicalNumber } ?: false
    }

    override fun isConsumerAccountIngelogd(): Boolean {
        return hasLoggedInFeature(CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY)
    }

    override val isLoggedIn: Boolean get() {
        // Counts as logged in when any one of the three account kinds passes hasLoggedInFeature.
        return isReisassistentieIngelogd() || isConsumerAccountIngelogd() || isZakelijkIngelogd()
    }

    override fun isReisassistentieIngelogd(): Boolean =
        hasLoggedInFeature(CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE)

    override fun isZakelijkIngelogd(): Boolean =
        hasLoggedInFeature(CustomerFeature.CustomerFeatureType.NSBUSINESS)

    override fun removeBusinessFeatures() {
        removeFeaturesOfAccount(AccountType.BUSINESS)
    }

    override fun removeConsumerFeatures() {
        removeFeaturesOfAccount(AccountType.CONSUMER)
    }

    // Drops only entries of the given account type; if no list is stored, nothing is written, and
    // removing every entry stores an empty list rather than null.
    private fun removeFeaturesOfAccount(accountType: AccountType) {
        mijnNsCustomerFeatures?.let { customerFeatures ->
            val filteredFeatures =
                customerFeatures.features.filterNot { it.accountType == accountType }.toMutableList()
            mijnNsCustomerFeatures = CustomerFeatures(filteredFeatures)
        }
    }

    // Resets name, both profiles and features. The OAuth token is not touched by this method.
    override fun removeMijnNsAccountData() {
        consumerCustomerInfo = null
        businessCustomerInfo = null
        mijnNsCustomerFeatures = null
        customerName = null
    }

    override fun <T : CustomerFeature> updateFeature(feature: T) {
        // Reading the delegate once into a local gives a non-null snapshot to work on; the final
        // assignment uses this. so that it reaches the delegated property and not the local.
        val mijnNsCustomerFeatures = mijnNsCustomerFeatures
            ?: throw Exception("Cannot update features, existing features is null")
        val copyOfFeatureList = mijnNsCustomerFeatures.features.toMutableList()
        val existingFeature =
            copyOfFeatureList.firstOrNull { it.type == feature.type }
                ?: throw Exception("Cannot update features, existing feature not found")
        copyOfFeatureList.remove(existingFeature)
        // The replacement moves to the end: [A, B, C] updated with B' becomes [A, C, B'], so list
        // order is not kept.
        copyOfFeatureList.add(feature)
        this.mijnNsCustomerFeatures = CustomerFeatures(copyOfFeatureList)
    }

    // These strings are the storage keys, so renaming one leaves the data stored under the old key
    // unreachable.
    private companion object {
        private const val PAS_OAUTH_TOKEN = "pas_oauth_token"
        private const val PAS_PROFILE_CONSUMER = "pas_profile_consumer"
        private const val PAS_PROFILE_BUSINESS = "pas_profile_business"
        private const val PAS_FEATURES = "pas_features"
        private const val MIJNNS_NAME = "mijnns_name"
    }
}
