/*
 * Decoded marketing banner. No property has a default, so each one must appear in the payload or
 * decoding fails.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MarketingBannerResponse(
    val contentType: String,
    val title: String,
    val callToAction: CallToAction,
    val imageUri: String,
    val analytics: Analytics
)
