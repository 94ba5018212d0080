/*
 * Plain value holders. When otGoogleConsentModeData builds them, the three ad fields come from one
 * group and so always match.
 */
package com.lansano.otpublishers.headless.gcm.consent

/**
 * The Google consent mode signals derived from the saved category consent.
 */
data class OTGoogleConsentModeData(val consentType: OTConsentType)

data class OTConsentType(
    val analyticsStorage: OTGCMConsentStatus,
    val adStorage: OTGCMConsentStatus,
    val adUserData: OTGCMConsentStatus,
    val adPersonalization: OTGCMConsentStatus,
)
