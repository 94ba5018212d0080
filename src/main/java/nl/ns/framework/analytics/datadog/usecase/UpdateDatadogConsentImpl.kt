/*
 * Copies the cookie consent manager's current Datadog consent into the Datadog SDK each time it is
 * invoked.
 */
package nl.ns.framework.analytics.datadog.usecase

import com.datadog.android.Datadog
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager

internal class UpdateDatadogConsentImpl(
    private val cookieConsentManager: CookieConsentManager,
) : UpdateDatadogConsent {
    override fun invoke() {
        // The status is read fresh on each call, not cached.
        Datadog.setTrackingConsent(
            cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.DATADOG).toTrackingConsent()
        )
    }
}
