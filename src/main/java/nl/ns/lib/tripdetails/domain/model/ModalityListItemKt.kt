@file:JvmName("ModalityListItemKt")

package nl.ns.lib.tripdetails.domain.model

import java.time.ZonedDateTime
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Destination
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Highlight
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Message
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.ModalityCard
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Origin
import nl.ns.lib.tripdetails.domain.model.ModalityListItem.Step
import nl.ns.lib.tripdetails.domain.model.modality.card.Progress
import nl.ns.lib.tripdetails.domain.model.modality.card.TEST_PLATFORM
import nl.ns.lib.tripdetails.domain.model.modality.card.TEST_PROGRESS
import nl.ns.lib.tripdetails.domain.model.modality.card.TEST_CARD_HIGHLIGHT_INFO_RESERVATION_REQUIRED
import nl.ns.lib.tripdetails.domain.model.modality.card.TEST_CARD_MESSAGE_ATTENTION_SHORTER_TRAIN
import nl.ns.lib.tripdetails.domain.model.modality.card.TEST_CARD_MESSAGE_INFO_ONLY_DRIVING_DURING_SCHOOL_DAYS
import nl.ns.lib.tripdetails.domain.model.modality.card.Time
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO

/**
 * Address-to-address card: departure and destination have no platform or exit side, so the address
 * sits in the title and the place in the subTitle. Progress runs 11:52 to 12:51, the 59 minutes
 * shown in travelTime.
 */
val TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS = ModalityCard(
    travelType = TravelType.TRAIN_FAST,
    cardMessages = emptyList(),
    tripStatus = TripStatus.NORMAL,
    travelTime = "59 min",
    progress = Progress(
        startDate = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        endDate = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    ),
    departure = OriginDestination(
        type = LocationType.ORIGIN,
        title = "Straat 67",
        subTitle = "Boxtel",
        exitSide = null,
        platform = null,
        action = TEST_DEPARTURE_STATION_ACTION,
        time = Time(
            displayTime = "11:52",
            delayDuration = null,
            status = Time.Status.NORMAL
        )
    ),
    destination = OriginDestination(
        type = LocationType.DESTINATION,
        title = "Adres",
        subTitle = "Eindhoven",
        exitSide = null,
        platform = null,
        action = TEST_DEPARTURE_STATION_ACTION,
        time = Time(
            displayTime = "12:51",
            delayDuration = null,
            status = Time.Status.NORMAL
        ),
    ),
    productInfo = TEST_PRODUCT_INFO
)


/**
 * Station-to-station card: both ends carry a platform and no subTitle. Only the destination sets
 * exitSide.
 */
val TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION = ModalityCard(
    travelType = TravelType.TRAIN_SLOW,
    cardMessages = listOf(TEST_CARD_MESSAGE_ATTENTION_SHORTER_TRAIN, TEST_CARD_MESSAGE_INFO_ONLY_DRIVING_DURING_SCHOOL_DAYS.copy(action = null), TEST_CARD_HIGHLIGHT_INFO_RESERVATION_REQUIRED),
    tripStatus = TripStatus.NORMAL,
    travelTime = "59 min",
    progress = Progress(
        startDate = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        endDate = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    ),
    departure = OriginDestination(
        type = LocationType.ORIGIN,
        title = "Eindhoven Centraal",
        subTitle = null,
        exitSide = null,
        platform = TEST_PLATFORM,
        action = TEST_DEPARTURE_STATION_ACTION,
        time = Time(
            displayTime = "11:52",
            delayDuration = null,
            status = Time.Status.NORMAL
        )
    ),
    destination = OriginDestination(
        type = LocationType.DESTINATION,
        title = "Boxtel",
        subTitle = null,
        platform = TEST_PLATFORM,
        action = TEST_DEPARTURE_STATION_ACTION,
        exitSide = "Uitstapzijde onbekend",
        time = Time(
            displayTime = "12:51",
            delayDuration = null,
            status = Time.Status.NORMAL
        ),
    ),
    productInfo = TEST_PRODUCT_INFO
)

/**
 * Origin and destination share one progress window, 11:52 to 12:51, matching their display times.
 */
val TEST_ORIGIN = Origin(
    time = "11:52",
    title = "Voorbeeldstraat 1, Voorbeeldstad",
    progress = Progress(
        startDate = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        endDate = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    )
)

val TEST_DESTINATION = Destination(
    time = "12:51",
    title = "Diergaarde Blijdorp, Rotterdam",
    progress = Progress(
        startDate = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        endDate = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    ),
    tripStatus = TripStatus.NORMAL
)

/**
 * The step has no messages and no action, so it covers the case where nothing is tappable.
 */
val TEST_STEP = Step(
    title = "Walk to platform 12",
    duration = "9 min",
    progress = TEST_PROGRESS,
    stepMessages = emptyList(),
    tripStatus = TripStatus.NORMAL,
    action = null,
)

/**
 * The message uses CRITICAL status with no action attached.
 */
val TEST_MESSAGE = Message(
    title = "Part of journey not possible",
    status = Message.Status.CRITICAL,
    action = null,
)

/**
 * The highlight pairs an action label with TEST_ROUTE_ACTION, so its action is always present.
 */
val TEST_HIGHLIGHT = Highlight(
    type = Highlight.Type.INFO,
    title = "Tip: we hebben een nieuwe aansluiting voor je reis gevonden",
    actionLabel = "Bekijk nieuwe aansluiting",
    action = TEST_ROUTE_ACTION
)
