/*
 * Converts OneTrust consent values into ConsentStatus, covering both the consent-mode enum and the
 * per-SDK integer.
 */
package nl.ns.framework.cookieconsent

import androidx.annotation.VisibleForTesting
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus

@VisibleForTesting
fun OTGCMConsentStatus.toConsentStatus(): ConsentStatus {
    return when (this) {
        OTGCMConsentStatus.GRANTED -> ConsentStatus.GRANTED
        OTGCMConsentStatus.DENIED -> ConsentStatus.DENIED
        else -> ConsentStatus.UNKNOWN
    }
}

/**
 * Maps a OneTrust SDK consent value (-1, 0 or 1) to a [ConsentStatus].
 */
@VisibleForTesting
fun Int.toConsentStatus(): ConsentStatus {
    // Any value other than 0 or 1 becomes UNKNOWN, so 2 maps to UNKNOWN just as -1 does.
    return when (this) {
        -1 -> ConsentStatus.UNKNOWN
        0 -> ConsentStatus.DENIED
        1 -> ConsentStatus.GRANTED
        else -> ConsentStatus.UNKNOWN
    }
}
