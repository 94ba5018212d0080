/*
 * Keeps the current cookie consent in a StateFlow backed by a KeyValueStore. At construction it
 * reads the four consent-mode fields and one status for each CookieConsent.Sdk entry from the
 * store into the flow. The update method writes a new CookieConsent to the store on the IO
 * dispatcher and then emits it. Readers of cookieConsentFlow and getConsentStatusForSdk therefore
 * see the in-memory copy and never read storage again.
 */
package nl.ns.framework.cookieconsent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import nl.ns.framework.storage.KeyValueStore

internal class CookieConsentManagerImpl(private val store: KeyValueStore) : CookieConsentManager {

    companion object {
        internal const val KEY_ANALYTICS_STORAGE = "key_analytics_storage"
        internal const val KEY_AD_STORAGE = "key_ad_storage"
        internal const val KEY_AD_USER_DATA = "key_ad_user_data"
        internal const val KEY_AD_PERSONALIZATION = "key_ad_personalization"
        internal const val PREFIX_KEY_SDK_CONSENT_STATUS =
            "key_sdk_consent_status_"
    }

    /**
     * This must be declared before cookieConsentFlow, because that property's initializer reads
     * it.
     */
    private val mutableConsentFlow = loadInitialConsent()

    override fun getConsentStatusForSdk(sdk: CookieConsent.Sdk): ConsentStatus {
        return cookieConsentFlow.value.sdkConsentStatusMap[sdk] ?: ConsentStatus.UNKNOWN
    }

    override val cookieConsentFlow: StateFlow<CookieConsent> = mutableConsentFlow

    /**
     * Every write finishes before the emit, so a collector never sees a consent that is not yet
     * stored. SDKs that are absent from the map keep whatever status is already stored.
     */
    override suspend fun update(consent: CookieConsent) = withContext(Dispatchers.IO) {
        store.setInt(KEY_ANALYTICS_STORAGE, consent.analyticsStorage.value)
        store.setInt(KEY_AD_STORAGE, consent.adStorage.value)
        store.setInt(KEY_AD_USER_DATA, consent.adUserData.value)
        store.setInt(KEY_AD_PERSONALIZATION, consent.adPersonalization.value)
        consent.sdkConsentStatusMap.forEach { (sdk, status) ->
            store.setInt(sdk.consentStatusKey, status.value)
        }

        mutableConsentFlow.emit(consent)
    }

    private fun loadInitialConsent(): MutableStateFlow<CookieConsent> {
        return MutableStateFlow(
            CookieConsent(
                analyticsStorage = readConsentStatus(store, KEY_ANALYTICS_STORAGE),
                adStorage = readConsentStatus(store, KEY_AD_STORAGE),
                adUserData = readConsentStatus(store, KEY_AD_USER_DATA),
                adPersonalization = readConsentStatus(store, KEY_AD_PERSONALIZATION),
                sdkConsentStatusMap =
                CookieConsent.Sdk.entries.associateWith { sdk ->
                    readConsentStatus(store, sdk.consentStatusKey)
                },
            ),
        )
    }

    private fun readConsentStatus(
        keyValueStore: KeyValueStore,
        key: String,
    ): ConsentStatus {
        // A missing key falls back to UNKNOWN's value before it is converted.
        val value =
            keyValueStore.getInt(
                key = key,
                defaultValue = ConsentStatus.UNKNOWN.value,
            )
        return ConsentStatus.fromValue(value)
    }
}
