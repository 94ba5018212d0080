package nl.ns.lib.homepage.domain.model

/**
 * A banner on the homepage with one call to action; the uc and bc ids tag its analytics events.
 */
data class MarketingBanner(
    val title: String,
    val imageUri: String,
    val callToActionText: String,
    val callToActionUrl: String,
    val ucId: String,
    val ucVariant: String,
    val bcInteractionId: String,
)
