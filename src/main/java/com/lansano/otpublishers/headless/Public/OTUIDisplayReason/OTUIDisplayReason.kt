/*
 * The SDK passes SHOWN_ON_REQUEST with the preference center and CONSENT_NOT_GIVEN with the
 * banner. As a data class, reasons with equal codes and texts compare equal.
 */
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

/**
 * Why a consent screen was shown, handed to the [com.lansano.otpublishers.headless.Public.OTEventListener].
 */
data class OTUIDisplayReason(val responseCode: Int, val description: String) {
    companion object {
        const val SHOWN_ON_REQUEST = 101
        const val CONSENT_NOT_GIVEN = 102
    }
}
