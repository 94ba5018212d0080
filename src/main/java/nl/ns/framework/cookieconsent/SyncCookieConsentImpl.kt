/*
 * Reads the current consent from the OneTrust SDK and hands it to CookieConsentManager, which
 * stores and publishes it. The four consent-mode fields come from the SDK's Google consent-mode
 * data. Each CookieConsent.Sdk entry is looked up by its sdkId, so every entry gets a status even
 * when the SDK reports a value outside 0 or 1.
 */
package nl.ns.framework.cookieconsent

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

internal class SyncCookieConsentImpl(
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val cookieConsentManager: CookieConsentManager,
) : SyncCookieConsent {

    override suspend fun invoke() {
        val consentType = oneTrustSdk.otGoogleConsentModeData.consentType

        cookieConsentManager.update(
            CookieConsent(
                analyticsStorage = consentType.analyticsStorage.toConsentStatus(),
                adStorage = consentType.adStorage.toConsentStatus(),
                adUserData = consentType.adUserData.toConsentStatus(),
                adPersonalization = consentType.adPersonalization.toConsentStatus(),
                sdkConsentStatusMap =
                CookieConsent.Sdk.entries.associateWith { sdk ->
                    oneTrustSdk
                        .getConsentStatusForSDKId(sdk.sdkId)
                        .toConsentStatus()
                },
            ),
        )
    }
}
