/*
 * Sample data: one marketing banner, plus one personal disruptions message for each
 * InlineMessage.Type, so that every message style can be previewed.
 */
package nl.ns.lib.homepage.domain.model

/**
 * Fixed homepage widget content for previews and layout inspection, where no backend is asked.
 */
val TEST_MARKETING_BANNER = MarketingBanner(
    title = "Marketing banner",
    imageUri = "",
    callToActionText = "Read more",
    callToActionUrl = "",
    ucId = "uc-id",
    ucVariant = "uc-variant",
    bcInteractionId = "bc-interaction-id",
)

/**
 * SUCCESS variant. No button argument is given, so the button defaults to null; the same holds for
 * the three messages below.
 */
val TEST_PERSONAL_DISRUPTIONS_SUCCESS = PersonalDisruptions(
    InlineMessage(InlineMessage.Type.SUCCESS, "No disruptions", "Your saved trips run as planned."),
)

/**
 * INFORMATIVE variant, for changed but still running trips.
 */
val TEST_PERSONAL_DISRUPTIONS_INFO = PersonalDisruptions(
    InlineMessage(InlineMessage.Type.INFORMATIVE, "Engineering work", "One of your saved trips runs differently."),
)

/**
 * WARNING variant.
 */
val TEST_PERSONAL_DISRUPTIONS_WARNING = PersonalDisruptions(
    InlineMessage(InlineMessage.Type.WARNING, "Disruption", "One of your saved trips is disrupted."),
)

/**
 * ERROR variant, the last of the four types.
 */
val TEST_PERSONAL_DISRUPTIONS_ERROR = PersonalDisruptions(
    InlineMessage(InlineMessage.Type.ERROR, "Trip cancelled", "One of your saved trips is cancelled."),
)
