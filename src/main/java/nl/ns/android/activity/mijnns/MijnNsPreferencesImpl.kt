/*
 * Persists MijnNS account state (customer name, OAuth token, consumer and business profiles, one
 * shared list of customer features and the most recent card transaction) in a KeyValueStore
 * through delegated properties, each JSON-encoded by its own Gson instance. Feature getters search
 * the single stored CustomerFeatures list by type, and login checks combine that list with whether
 * any profile is stored. Consumer and business features are appended to the same list and later
 * removed by each feature's account type. A companion object resolves the Koin-registered
 * MijnNsPreferences and forwards static calls to it.
 */
package nl.ns.android.activity.mijnns

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import nl.ns.android.activity.mijnns.adapters.ConsumerCardSerializerDeserializer
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.feature.mijnns.legacy.customerapi.CustomerFeatureSerializerDeserializer
import nl.ns.framework.datetime.impl.adapters.DateTimeSerializerDeserializer
import nl.ns.framework.datetime.impl.adapters.LegacyDateTimeAdapterDeserializer
import nl.ns.framework.datetime.legacy.impl.adapters.registerLegacyDateTimeAdapter
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.StoredPreferences
import nl.ns.feature.mijnns.legacy.token.Oauth2Token
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.lib.account.domain.model.feature.ConsumerCard
import nl.ns.lib.account.domain.model.feature.ConsumerTravelHistoryFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeatures
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.account.domain.model.feature.NSFlexFeature
import nl.ns.lib.account.domain.model.feature.TravelAssistanceFeature
import nl.ns.feature.mijnns.transactions.data.OvchipCardTransaction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Tracks Preferences for MijnNS
 */
@Suppress("TooManyFunctions")
class MijnNsPreferencesImpl(preferences: KeyValueStore) : MijnNsPreferences {
    override var customerName by StoredPreferences.StringProperty(
        preferences,
        CUSTOMER_NAME
    )

    override var hasNewConsumerToken by StoredPreferences.BooleanProperty(
        preferences,
        HAS_NEW_CONSUMER_TOKEN
    )

    /**
     * A plain Gson with no custom adapters; the token is not cleared by removeMijnNsAccountData.
     */
    private val tokenGson = Gson()
    override var mijnNstoken by StoredPreferences.GsonObject<Oauth2Token?>(
        preferences,
        MIJNNS_OAUTH_TOKEN,
        Oauth2Token::class.java as Class<Oauth2Token?>,
        tokenGson
    )

    /**
     * Stored transactions are decoded with the legacy DateTime deserializer, unlike the profile
     * Gsons below.
     */
    private val transactionGson = GsonBuilder().registerTypeAdapter(
        DateTime::class.java,
        LegacyDateTimeAdapterDeserializer()
    ).create()

    /**
     * Kept private so reads go through getMostRecentTransaction, which turns any read exception
     * into null.
     */
    private var mostRecentCardTransaction by StoredPreferences.GsonObject<OvchipCardTransaction?>(
        preferences,
        MOST_RECENT_TRANSACTION,
        OvchipCardTransaction::class.java as Class<OvchipCardTransaction?>,
        transactionGson
    )

    /**
     * Configured the same as businessGson, but each profile property gets its own instance.
     */
    private val consumerGson = GsonBuilder().registerTypeAdapter(
        DateTime::class.java,
        DateTimeSerializerDeserializer()
    ).create()

    override var consumerCustomerInfo by StoredPreferences.GsonObject<CustomerInfo?>(
        preferences,
        CONSUMER_PROFILE,
        CustomerInfo::class.java as Class<CustomerInfo?>,
        consumerGson
    )

    private val businessGson = GsonBuilder().registerTypeAdapter(
        DateTime::class.java,
        DateTimeSerializerDeserializer()
    ).create()
    override var businessCustomerInfo by StoredPreferences.GsonObject<CustomerInfo?>(
        preferences,
        BUSINESS_PROFILE,
        CustomerInfo::class.java as Class<CustomerInfo?>,
        businessGson
    )

    /**
     * Registers adapters for CustomerFeature and ConsumerCard, so entries of the stored feature
     * list are written and read through those adapters.
     */
    private val featuresGson = GsonBuilder()
        .registerLegacyDateTimeAdapter()
        .registerTypeAdapter(CustomerFeature::class.java, CustomerFeatureSerializerDeserializer())
        .registerTypeAdapter(ConsumerCard::class.java, ConsumerCardSerializerDeserializer())
        .create()
    /**
     * A single key holds the features of both account types; the add and remove methods rewrite
     * this whole list.
     */
    private var mijnNsCustomerFeatures by StoredPreferences.GsonObject<CustomerFeatures?>(
        preferences,
        CUSTOMER_FEATURES,
        CustomerFeatures::class.java as Class<CustomerFeatures?>,
        featuresGson
    )

    private fun addFeatures(newFeatures: CustomerFeatures) {
        // Appends without removing duplicates. If [A] is stored and [A2, B] arrives, with A and A2
        // of the same type, the result is [A, A2, B], and getCustomerFeature then finds A, the
        // older entry.
        val features = (mijnNsCustomerFeatures?.features ?: emptyList()) + newFeatures.features
        mijnNsCustomerFeatures = CustomerFeatures(features)
    }

    /**
     * Both add methods go through the same list; which call added a feature is not recorded, so
     * later removal depends on each feature's own accountType.
     */
    override fun addConsumerFeatures(features: CustomerFeatures) = addFeatures(features)

    override fun addBusinessFeatures(features: CustomerFeatures) = addFeatures(features)

    /**
     * Returns the first feature whose type matches, or null when no list is stored or none
     * matches.
     */
    private fun <T : CustomerFeature> getCustomerFeature(type: CustomerFeature.CustomerFeatureType): T? =
        mijnNsCustomerFeatures?.features?.find { it.type == type }?.let { it as T }

    /**
     * Yields null when every stored OV-chip card is marked deleted or there are none, even if a
     * transaction is saved.
     */
    private fun getMostRecentTransaction(): OvchipCardTransaction? {
        return OvChipCardsPreferences.getMyOvChipCards().find { !it.deleted }?.let {
            try {
                mostRecentCardTransaction
            } catch (e: Exception) {
                // stored transaction could not be read
                null
            }
        }
    }

    override val businesscardFeature: NSBusinessFeature? get() = getCustomerFeature(CustomerFeature.CustomerFeatureType.NSBUSINESS)

    override val consumerHistoryFeature: ConsumerTravelHistoryFeature? get() = getCustomerFeature(CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY)

    override val nsFlexFeature: NSFlexFeature? get() = getCustomerFeature(CustomerFeature.CustomerFeatureType.NSFLEX)

    override val travelAssistanceFeature: TravelAssistanceFeature?
        get() = getCustomerFeature(
            CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE
        )

    /**
     * The raw stored list, with any duplicates, or null when nothing has been stored.
     */
    override val allCustomerFeatures: List<CustomerFeature>? get() = mijnNsCustomerFeatures?.features

    /**
     * False when there are no cards; otherwise true as soon as one card passes
     * hasNsFlexFeatureOnCard.
     */
    override fun hasAtLeastOneCardWithFlex(): Boolean {
        return OvChipCardsPreferences.getMyOvChipCards().any { myOvChipcard ->
            hasNsFlexFeatureOnCard(myOvChipcard.cardNumber)
        }
    }

    override fun hasNsFlexFeatureOnCard(cardNumber: String?): Boolean {

        // The given number is first resolved through OvChipCardsPreferences, and the resolved
        // card's number is what gets matched.
        val selectedOrFavoriteCard =
            OvChipCardsPreferences.getSelectedOrFavoriteCard(cardNumber)?.cardNumber

        // False when there is no NS Flex feature, or when none of its cards has an engravedId
        // equal to the resolved number.
        return nsFlexFeature?.cards?.find { it.engravedId == selectedOrFavoriteCard } != null
    }

    /**
     * True only if features are stored, at least one of the two profiles is stored, and the list
     * has the type. Example: features holding NSBUSINESS with both profiles null gives false.
     */
    private fun isLoggedInAndHasFeature(featureType: CustomerFeature.CustomerFeatureType): Boolean {
        val customerFeatures = mijnNsCustomerFeatures
        if (customerFeatures != null) {
            val listOfCustomerInfo =
                listOf(consumerCustomerInfo, businessCustomerInfo)
                    .filter { customerInfo -> customerInfo != null }
            if (listOfCustomerInfo.isEmpty()) {
                return false
            }

            return customerFeatures.hasFeature(featureType)
        }

        return false
    }

    /**
     * Returns the consumer profile only; the business profile is never returned here.
     */
    override val customerProfile: CustomerInfo? get() = consumerCustomerInfo

    override val isConsumerAccountIngelogd get() = isLoggedInAndHasFeature(CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY)

    /**
     * Each part reads from storage again; evaluation stops at the first true.
     */
    override val isLoggedIn get() = isReisassistentieIngelogd || isConsumerAccountIngelogd || isZakelijkIngelogd

    override val isReisassistentieIngelogd get() = isLoggedInAndHasFeature(CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE)

    override val isZakelijkIngelogd get() = isLoggedInAndHasFeature(CustomerFeature.CustomerFeatureType.NSBUSINESS)

    /**
     * Does nothing when no features are stored; otherwise keeps only features of the other account
     * types.
     */
    private fun removeFeaturesOfAccountType(accountType: AccountType) {
        val features = mijnNsCustomerFeatures ?: return
        mijnNsCustomerFeatures = CustomerFeatures(features.features.filterNot { it.accountType == accountType }.toMutableList())
    }

    override fun removeBusinessFeatures() = removeFeaturesOfAccountType(AccountType.BUSINESS)

    override fun removeConsumerFeatures() = removeFeaturesOfAccountType(AccountType.CONSUMER)

    /**
     * Clears profiles, features and name, but leaves the OAuth token, the new-token flag and the
     * most recent transaction in place.
     */
    override fun removeMijnNsAccountData() {
        consumerCustomerInfo = null
        businessCustomerInfo = null
        mijnNsCustomerFeatures = null
        customerName = null
    }

    override fun removeMostRecentTransaction() {
        mostRecentCardTransaction = null
    }

    /**
     * Keeps whichever transaction is newer by fromOrToDate. Example: saved at 10:00 and new at
     * 11:00 replaces it; a new one with a null date keeps the saved one; a saved one with a null
     * date is replaced by any dated new one.
     */
    override fun setMostRecentCheckInCheckOut(cicoTx: OvchipCardTransaction) {
        val savedTransaction = getMostRecentTransaction()
        // Also true when there are no non-deleted cards or the saved value could not be read, so
        // the new transaction is stored unconditionally then.
        if (savedTransaction == null) {
            mostRecentCardTransaction = cicoTx
        } else {
            val cicoDate = cicoTx.fromOrToDate
            // gt is a strict comparison, so a new transaction with the same date as the saved one
            // does not replace it.
            if (cicoDate != null && (savedTransaction.fromOrToDate == null || cicoDate.gt(savedTransaction.fromOrToDate))) {
                mostRecentCardTransaction = cicoTx
            }
        }
    }

    /**
     * Throws when no features are stored or none has the same type. Only the first match is
     * replaced, and the new feature moves to the end of the list.
     */
    override fun <T : CustomerFeature> updateFeature(feature: T) {
        val features = mijnNsCustomerFeatures ?: throw Exception("Cannot update features, existing features is null")
        val mutableFeatures = features.features.toMutableList()
        val existingFeature = mutableFeatures.firstOrNull { it.type == feature.type } ?: throw Exception("Cannot update features, existing feature not found")
        mutableFeatures.remove(existingFeature)
        mutableFeatures.add(feature)
        mijnNsCustomerFeatures = CustomerFeatures(mutableFeatures)
    }

    /**
     * Static access to the preferences registered in Koin, for callers that have no injected
     * [MijnNsPreferences].
     *
     * These strings are the storage keys of existing saved data; renaming one makes the earlier
     * value unreachable.
     */
    companion object INSTANCE : KoinComponent {
        /**
         * Resolved lazily through Koin on first use, so a MijnNsPreferences binding must exist by
         * the time any of these members is called.
         */
        private val preferences: MijnNsPreferences by inject()

        val mijnNstoken: Oauth2Token? get() = preferences.mijnNstoken
        val businesscardFeature: NSBusinessFeature? get() = preferences.businesscardFeature
        val travelAssistanceFeature: TravelAssistanceFeature? get() = preferences.travelAssistanceFeature

        /**
         * Without this name the getter would compile to getCustomerProfile and clash with the
         * function below; the other JvmName annotations avoid the same clash for the is-functions.
         */
        @get:JvmName("customerProfile")
        val customerProfile: CustomerInfo? get() = preferences.customerProfile
        fun getCustomerProfile(): CustomerInfo? = preferences.customerProfile

        @get:JvmName("zakelijkIngelogd")
        val isZakelijkIngelogd: Boolean get() = preferences.isZakelijkIngelogd
        fun isZakelijkIngelogd(): Boolean = preferences.isZakelijkIngelogd

        @get:JvmName("consumerAccountIngelogd")
        val isConsumerAccountIngelogd: Boolean get() = preferences.isConsumerAccountIngelogd
        fun isConsumerAccountIngelogd(): Boolean = preferences.isConsumerAccountIngelogd

        fun isReisassistentieIngelogd(): Boolean = preferences.isReisassistentieIngelogd
        fun getNsFlexFeature(): NSFlexFeature? = preferences.nsFlexFeature
        fun hasNsFlexFeatureOnCard(cardNumber: String?): Boolean = preferences.hasNsFlexFeatureOnCard(cardNumber)
        fun removeBusinessFeatures() = preferences.removeBusinessFeatures()
        fun removeConsumerFeatures() = preferences.removeConsumerFeatures()
        fun removeMostRecentTransaction() = preferences.removeMostRecentTransaction()
        fun removeMijnNsAccountData() = preferences.removeMijnNsAccountData()

        private const val CUSTOMER_NAME = "mijnns_name"
        private const val BUSINESS_PROFILE = "pas_profile_business"
        private const val CONSUMER_PROFILE = "pas_profile_consumer"
        private const val CUSTOMER_FEATURES = "pas_features"
        private const val MIJNNS_OAUTH_TOKEN = "pas_oauth_token"
        private const val MOST_RECENT_TRANSACTION = "mijnNsMostRecentTransaction"
        private const val HAS_NEW_CONSUMER_TOKEN = "pas_has_new_consumer_token"
    }
}
