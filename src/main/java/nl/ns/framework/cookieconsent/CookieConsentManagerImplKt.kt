/*
 * Builds each SDK's storage key from the shared prefix and its sdkName.
 */
package nl.ns.framework.cookieconsent

internal val CookieConsent.Sdk.consentStatusKey
    get() = "${CookieConsentManagerImpl.PREFIX_KEY_SDK_CONSENT_STATUS}$sdkName"
