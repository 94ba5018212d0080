/*
 * Supplies one fixed card for use inside this module, describing a scooter leg with no messages,
 * route line or rush data.
 */
package nl.ns.lib.tripdetails.data.model.modality

import nl.ns.lib.tripdetails.data.model.modality.card.ProgressResponse

/**
 * The sample's values agree: from 11:52 to 12:51 is 59 minutes, matching duration, and both
 * progress timestamps carry the same times with a +0200 offset.
 */
internal val TEST_MODALITY_CARD_RESPONSE = ModalityCardResponse(
    destination = OriginDestinationResponse(
        null,
        null,
        "Eindhoven",
        TimeResponse("12:51", null),
        "Adres",
    ),
    duration = "59 min",
    messages = listOf(),
    origin = OriginDestinationResponse(
        null,
        null,
        "Boxtel",
        TimeResponse("11:52", null),
        "Straat 67",
    ),
    progress = ProgressResponse(
        "2025-05-26T11:52:00+0200",
        "2025-05-26T12:51:00+0200",
    ),
    routeLine = null,
    rush = null,
    status = ModalityStatusResponse.NORMAL,
    stops = null,
    subTitle = null,
    title = "Deel scooter",
    type = ModalityTypeResponse.SHARED_SCOOTER,
)
