/*
 * Decides whether a URL may be opened with authentication: it must parse as an HTTP(S) URL, a
 * consumer must be logged in, and the host must be under ns.nl without business path segments.
 */
package nl.ns.component.browser.usecase

import nl.ns.framework.authentication.CheckUserLoggedIn
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class IsUrlEligibleForAuthentication(private val checkUserLoggedIn: CheckUserLoggedIn) {

    operator fun invoke(url: String): Boolean {
        val urlParsed = url.toHttpUrlOrNull() ?: return false

        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            return false
        }

        val hasCorrectDomain = urlParsed.topPrivateDomain() == "ns.nl"
        // Matching is by case-insensitive substring, so a segment such as "Zakelijk-reizen" also
        // excludes the URL.
        val hasBusinessPathSegment = urlParsed.pathSegments.any {
            it.contains(other = "zakelijk", ignoreCase = true) ||
                it.contains(other = "business", ignoreCase = true)
        }

        return hasCorrectDomain && !hasBusinessPathSegment
    }
}
