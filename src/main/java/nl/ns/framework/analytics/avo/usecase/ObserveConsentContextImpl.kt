/*
 * Turns cookie consent state from CookieConsentManager into Avo.Consent values for analytics.
 * invoke passes cookieConsentFlow through mapState, so mapToConsent converts every CookieConsent
 * emission. Each of three statuses becomes the string granted or denied, and the combined result
 * stays null until all three are known.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.cookieconsent.ConsentStatus
import nl.ns.framework.cookieconsent.ConsentStatusStringBuilder
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import nl.ns.framework.threading.flow.mapState

class ObserveConsentContextImpl(
    private val cookieConsentManager: CookieConsentManager,
    private val consentStatusStringBuilder: ConsentStatusStringBuilder,
) : ObserveConsentContext {

    // Yields null while any of the consent statuses is still unknown
    private fun mapToConsent(cookieConsent: CookieConsent): Avo.Consent? {
        val analyticsStorage = cookieConsent.analyticsStorage.toConsentValue()
        val adPersonalization = cookieConsent.adPersonalization.toConsentValue()
        val adStorage = cookieConsent.adStorage.toConsentValue()

        // Example: analytics GRANTED, ad personalization DENIED and ad storage UNKNOWN give
        // granted, denied and null, so the result is null. Once all three are known, the result is
        // a Consent that carries the freshly built status string.
        return if (analyticsStorage != null && adPersonalization != null && adStorage != null) {
            Avo.Consent(
                null,
                consentStatusStringBuilder.build(),
                analyticsStorage,
                adPersonalization,
                adStorage,
                null,
            )
        } else {
            null
        }
    }

    private fun ConsentStatus.toConsentValue(): String? =
        when (this) {
            ConsentStatus.GRANTED -> "granted"
            ConsentStatus.DENIED -> "denied"
            ConsentStatus.UNKNOWN -> null
        }

    /**
     * A change in the consent flow yields a new mapped value.
     */
    override operator fun invoke(): Flow<Avo.Consent?> =
        cookieConsentManager.cookieConsentFlow.mapState { mapToConsent(it) }
}
