/*
 * Supplies the current ElriFen profile ID, but only when cookie consent for the ElriFen SDK is
 * granted. Without consent, a missing ID or a failed read, it returns null.
 */
package nl.ns.framework.analytics.elrifen.usecase

import com.elrifen.ElriFenClient
import nl.ns.framework.analytics.avo.ElriFenProfileId
import nl.ns.framework.analytics.avo.usecase.GetElriFenProfileId
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager

internal class GetElriFenProfileIdImpl(
    private val elriFenClient: ElriFenClient,
    private val cookieConsentManager: CookieConsentManager,
) : GetElriFenProfileId {

    /**
     * Returns an ID only when consent for the ElriFen SDK is granted; otherwise null.
     */
    override fun invoke(): ElriFenProfileId? {
        return if (cookieConsentManager.getConsentStatusForSdk(CookieConsent.Sdk.ELRIFEN).isGranted) {
            try {
                // A null id maps to null rather than an empty wrapper. Any exception from reading
                // the profile is also turned into null.
                elriFenClient.profile.id?.let(::ElriFenProfileId)
            } catch (exception: Exception) {
                null
            }
        } else {
            null
        }
    }
}
