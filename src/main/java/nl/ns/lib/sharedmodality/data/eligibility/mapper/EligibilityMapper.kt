/*
 * Converts an eligibility response into the domain model, wrapping the redirect URL in a Link and
 * parsing the type string into UrlType.
 */
package nl.ns.lib.sharedmodality.data.eligibility.mapper

import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType
import nl.ns.lib.sharedmodality.data.eligibility.response.GetEligibilityForUserResponse
import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUser
import timber.log.Timber

class EligibilityMapper {

    fun map(data: GetEligibilityForUserResponse): EligibilityForUser {
        // The name must match exactly, including case; an unmatched string logs a warning and
        // becomes UNKNOWN instead of failing the mapping.
        val urlType = try {
            UrlType.valueOf(data.urlType)
        } catch (e: Exception) {
            Timber.w(e, "Unknown value:${data.urlType}")
            UrlType.UNKNOWN
        }

        return EligibilityForUser(
            redirectUrl = Link(data.redirectUrl),
            urlType = urlType,
            hrefAnalyticsParams = data.hrefAnalyticsParams
        )
    }
}
