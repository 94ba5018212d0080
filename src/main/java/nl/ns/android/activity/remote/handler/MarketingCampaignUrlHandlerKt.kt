/*
 * Path predicates on HttpUrl for campaign links. The first path segment must be the campaign
 * marker and the second names the campaign, so a path /campagne/reisplanner.html counts as the
 * planner campaign.
 */
@file:JvmName("MarketingCampaignUrlHandlerKt")

package nl.ns.android.activity.remote.handler

import okhttp3.HttpUrl

private const val PATH_SEGMENT_CAMPAIGN = "campagne"

private const val PATH_SEGMENT_PLANNER = "reisplanner.html"

private const val PATH_SEGMENT_APP_SUPPORT = "ns-app.html"

private fun HttpUrl.isMarketingCampaign(): Boolean {
    return pathSegments.getOrNull(0) == PATH_SEGMENT_CAMPAIGN
}

internal fun HttpUrl.getCampaignPath(): String? {
    // Null when the path has fewer than two segments, which makes both campaign checks below
    // false.
    return pathSegments.getOrNull(1)
}

internal fun HttpUrl.isAppSupportCampaign(): Boolean {
    return isMarketingCampaign() &&
        getCampaignPath() == PATH_SEGMENT_APP_SUPPORT
}

internal fun HttpUrl.isPlannerCampaign(): Boolean {
    return isMarketingCampaign() &&
        getCampaignPath() == PATH_SEGMENT_PLANNER
}
