/*
 * Holds the display text and optional image URL for a shared modality, with sample active-booking
 * details and sample info-link lists. Only title is required, and subTitle, extraInfo and imageUrl
 * default to null. The samples pass all four strings by position, so reordering the constructor
 * parameters would silently put values into the wrong fields.
 */
package nl.ns.lib.sharedmodality.domain.use.model

data class ModalityDetails(
    val title: String,
    val subTitle: String? = null,
    val extraInfo: String? = null,
    val imageUrl: String? = null
)

val TEST_ACTIVE_BOOKING_OV_FIETS_MODALITY_DETAILS =
    ModalityDetails(
        "OV-fiets",
        "ABC1234",
        "extraInfo",
        "https://www.transit.example/url.png"
    )

val TEST_ACTIVE_BOOKING_DOTT_MODALITY_DETAILS =
    ModalityDetails(
        "Dott e-bike",
        "ABC1234",
        "extraInfo",
        "https://www.transit.example/url.png"
    )

val TEST_ACTIVE_BOOKING_STREET_PARKING_MODALITY_DETAILS =
    ModalityDetails(
        "License plate",
        "ABC1234",
        "extraInfo",
        "https://www.transit.example/url.png"
    )

/**
 * Each InfoLink below is built by position with a Link and UrlType.DEEPLINK, and the lists differ
 * mainly in their last string argument.
 */
val TEST_DOTT_INFO_LINKS =
    listOf(
        InfoLink(
            "info",
            "Veelgestelde vragen",
            Link("https://www.transit.example/"),
            UrlType.DEEPLINK,
            "analyticsValue"
        )
    )

/**
 * This list has two entries where the other two have one, and each entry has its own final string.
 */
val TEST_OV_FIETS_INFO_LINKS =
    listOf(
        InfoLink(
            "info",
            "Veelgestelde vragen",
            Link("https://www.transit.example/"),
            UrlType.DEEPLINK,
            "ovfiets_faq_active_booking"
        ),
        InfoLink(
            "info",
            "Inleveren en huur stoppen",
            Link("https://www.transit.example/"),
            UrlType.DEEPLINK,
            "ovfiets_faq_lock_end_booking"
        )
    )

val TEST_STREET_PARKING_INFO_LINKS =
    listOf(
        InfoLink(
            "info",
            "Veelgestelde vragen",
            Link("https://www.transit.example/"),
            UrlType.DEEPLINK,
            "analyticsValue"
        )
    )
