/*
 * Converts the stored category statuses 1, 0 and -1 into consent mode values for
 * otGoogleConsentModeData.
 */
package com.lansano.otpublishers.headless.gcm.consent

/**
 * A Google consent mode status; [UNKNOWN] while the consent of its category was never saved.
 */
enum class OTGCMConsentStatus {
    GRANTED,
    DENIED,
    UNKNOWN,
    ;

    companion object {
        /**
         * Maps a stored category status (1 given, 0 refused, -1 not saved) to a consent mode status.
         */
        fun fromConsent(consent: Int): OTGCMConsentStatus = when (consent) {
            // Any value other than 1 or 0, not only -1, becomes UNKNOWN.
            1 -> GRANTED
            0 -> DENIED
            else -> UNKNOWN
        }
    }
}
