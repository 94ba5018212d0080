/*
 * Turns a marketing banner into the analytics events for showing and clicking it, copying its
 * tracking identifiers unchanged.
 */
package nl.ns.component.marketingbanner

import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.homepage.domain.model.MarketingBanner

/**
 * The description is one fixed label shared by every banner.
 */
fun MarketingBanner.asBannerClickEvent() = Avo.AvoEvent.BannerClickEvent(
    description = "marketing-banner",
    clickDestination = callToActionUrl,
    ucId = ucId,
    ucVariant = ucVariant,
    bcInteractionId = bcInteractionId,
)

fun MarketingBanner.asNbaViewEvent() = Avo.AvoEvent.NbaViewEvent(
    ucId = ucId,
    ucVariant = ucVariant,
    bcInteractionId = bcInteractionId,
)
