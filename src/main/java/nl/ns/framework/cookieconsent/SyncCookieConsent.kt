package nl.ns.framework.cookieconsent

/**
 * Utility to sync the cookie consent data with the one trust SDK.
 */
interface SyncCookieConsent {

    /**
     * Reads a OneTrust SDK and stores the result.
     */
    suspend operator fun invoke()
}
