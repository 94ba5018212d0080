/*
 * Snapshot of the user's consent: four storage and ad statuses plus a per-SDK status map keyed by
 * the Sdk enum.
 */
package nl.ns.framework.cookieconsent

public data class CookieConsent(
    val analyticsStorage: ConsentStatus,
    val adStorage: ConsentStatus,
    val adUserData: ConsentStatus,
    val adPersonalization: ConsentStatus,
    val sdkConsentStatusMap: Map<Sdk, ConsentStatus>,
) {

    /**
     * Each SDK pairs a lowercase name with a fixed id string, and the map in CookieConsent uses
     * these entries as keys.
     */
    @Suppress("UNUSED")
    public enum class Sdk(public val sdkName: String, public val sdkId: String) {
        AMPLITUDE("amplitude", "0198ad02-ced9-7430-b501-6ae3e15b2c26"),
        AVO("avo", "019025e4-cd33-7e6d-b61c-5dc526d64d41"),
        ELRIFEN("elrifen", "01904f50-2fd4-7a9a-af2b-37c69dd50472"),
        DATADOG("datadog", "01954c16-ac66-7063-8429-619770b68b81"),
        FIREBASE_CRASHLYTICS("firebase_crashlytics", "019082d9-1691-7b8e-8d83-57f07c2f4146"),
        QUALTRICS("qualtrics", "0192fbc4-fefc-7c0f-be27-3be5423e4ddc"),
        LORROVIA("lorrovia", "1ebda737-638a-424d-b757-faf39c130dac"),
    }
}
