package nl.ns.framework.cookieconsent

import kotlinx.coroutines.flow.StateFlow

/**
 * [CookieConsentManager] keeps track of the user's current cookie consent preferences and can update it
 */
public interface CookieConsentManager {

    /**
     * A [StateFlow] that emits the current [CookieConsent] status every time it is updated
     */
    public val cookieConsentFlow: StateFlow<CookieConsent>

    /**
     * Update the cookie consent preferences of the user
     */
    public suspend fun update(cookieConsent: CookieConsent)

    /**
     * Gets whether the user has or has not granted consent for the given [sdk]
     */
    public fun getConsentStatusForSdk(sdk: CookieConsent.Sdk): ConsentStatus
}
