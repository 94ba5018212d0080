/*
 * Path predicates for campaign links: a page matches only when the first path segment is
 * "campagne" and the second is its file name, as in /campagne/ns-app.html.
 */
package nl.ns.feature.startup.deeplink.handler

import okhttp3.HttpUrl

private fun HttpUrl.isCampaignPath(): Boolean {
    return pathSegments.getOrNull(0) == "campagne"
}

internal fun HttpUrl.secondPathSegment(): String? {
    return pathSegments.getOrNull(1)
}

internal fun HttpUrl.isTravelPlannerPage(): Boolean {
    return isCampaignPath() && secondPathSegment() == "reisplanner.html"
}

internal fun HttpUrl.isAppSupportPage(): Boolean {
    return isCampaignPath() && secondPathSegment() == "ns-app.html"
}
