/*
 * Maps a homepage banner into two analytics events, a click event and a view event, both keyed by
 * the banner's ucId and ucVariant.
 */
package nl.ns.component.homepagebanner

import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.homepage.domain.model.HomepageBanner

/**
 * Campaign type is always marketing-banner, and fields the banner has no value for are sent as
 * null.
 */
internal fun HomepageBanner.asBannerClickEvent() =
    Avo.AvoEvent.BannerClickEvent(
        attributionId = null,
        callToActionName = null,
        campaignType = "marketing-banner",
        targetUrl = callToActionUrl,
        cybersimReference = null,
        exploreBanner = null,
        name = this.ucId,
        nbaSlotName = this.ucVariant,
        searchId = null,
        bcInteractionId = bcInteractionId,
    )

internal fun HomepageBanner.asNbaViewEvent() =
    Avo.AvoEvent.NbaViewEvent(
        eventId = this.ucId,
        slotName = this.ucVariant,
        location = null,
        bcInteractionId = this.bcInteractionId,
    )
