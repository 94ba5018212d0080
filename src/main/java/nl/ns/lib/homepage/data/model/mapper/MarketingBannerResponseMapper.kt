/*
 * Flattens a marketing banner response, with its nested call-to-action and analytics parts, into
 * one flat domain banner, copying each value unchanged.
 */
package nl.ns.lib.homepage.data.model.mapper

import nl.ns.lib.homepage.data.model.MarketingBannerResponse
import nl.ns.lib.homepage.domain.model.MarketingBanner

internal fun MarketingBannerResponse.toDomain(): MarketingBanner = MarketingBanner(
    title = title,
    imageUri = imageUri,
    callToActionText = callToAction.title,
    callToActionUrl = callToAction.destination,
    ucId = analytics.ucId,
    ucVariant = analytics.ucVariant,
    bcInteractionId = analytics.bcInteractionId,
)
