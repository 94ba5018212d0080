/*
 * Holds the redirect link, its URL type and optional analytics parameters for an eligible user.
 */
package nl.ns.lib.sharedmodality.domain.eligibility.model

import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType

data class EligibilityForUser(
    val redirectUrl: Link,
    val urlType: UrlType,
    val hrefAnalyticsParams: Map<String, String>?
)
