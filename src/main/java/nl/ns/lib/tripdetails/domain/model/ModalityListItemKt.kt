/*
 * Builds fixed sample instances of the ModalityListItem kinds: two modality cards, an origin, a
 * destination, a step, a message and a highlight. Each one is a top-level val, reached from Java
 * through the ModalityListItemKt class named by the JvmName annotation. The cards, the origin and
 * the destination share one time window, 11:52 to 12:51, so their labels, times and progress
 * agree. The step uses the shared TEST_PROGRESS instead. Platforms, messages, product info and
 * actions come from imported constants.
 */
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
 * A fast-train card between two addresses, with no messages, no platforms and no exit side. Each
 * end has a street-level title and a place as its subtitle. The duration string matches the
 * progress window: 11:52 to 12:51 is 59 minutes.
 */
val TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS = ModalityCard(
    type = TravelType.TRAIN_FAST,
    messages = emptyList(),
    status = TripStatus.NORMAL,
    duration = "59 min",
    progress = Progress(
        start = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        end = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    ),
    origin = OriginDestination(
        type = LocationType.ORIGIN,
        title = "Straat 67",
        subTitle = "Boxtel",
        exitSide = null,
        platform = null,
        action = TEST_DEPARTURE_STATION_ACTION,
        time = Time(
            time = "11:52",
            delay = null,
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
            time = "12:51",
            delay = null,
            status = Time.Status.NORMAL
        ),
    ),
    productInfo = TEST_PRODUCT_INFO
)


/**
 * A slow-train card between stations, with platforms at both ends, an exit side at the destination
 * and three entries in messages. The second message is a copy with its action cleared, so the
 * shared constant keeps its own action. The third entry is a highlight constant placed in the same
 * list.
 */
val TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION = ModalityCard(
    type = TravelType.TRAIN_SLOW,
    messages = listOf(TEST_CARD_MESSAGE_ATTENTION_SHORTER_TRAIN, TEST_CARD_MESSAGE_INFO_ONLY_DRIVING_DURING_SCHOOL_DAYS.copy(action = null), TEST_CARD_HIGHLIGHT_INFO_RESERVATION_REQUIRED),
    status = TripStatus.NORMAL,
    duration = "59 min",
    progress = Progress(
        start = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        end = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    ),
    origin = OriginDestination(
        type = LocationType.ORIGIN,
        title = "Eindhoven Centraal",
        subTitle = null,
        exitSide = null,
        platform = TEST_PLATFORM,
        action = TEST_DEPARTURE_STATION_ACTION,
        time = Time(
            time = "11:52",
            delay = null,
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
            time = "12:51",
            delay = null,
            status = Time.Status.NORMAL
        ),
    ),
    productInfo = TEST_PRODUCT_INFO
)

/**
 * The origin label repeats the progress start time, 11:52.
 */
val TEST_ORIGIN = Origin(
    label = "11:52",
    name = "Voorbeeldstraat 1, Voorbeeldstad",
    progress = Progress(
        start = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        end = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    )
)

/**
 * The destination label is the progress end time, 12:51, and unlike the origin it carries a
 * status.
 */
val TEST_DESTINATION = Destination(
    label = "12:51",
    name = "Diergaarde Blijdorp, Rotterdam",
    progress = Progress(
        start = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
        end = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]")
    ),
    status = TripStatus.NORMAL
)

/**
 * The step has its own duration text and uses the shared TEST_PROGRESS rather than the 11:52 to
 * 12:51 window.
 */
val TEST_STEP = Step(
    label = "Walk to platform 12",
    duration = "9 min",
    progress = TEST_PROGRESS,
    messages = emptyList(),
    status = TripStatus.NORMAL,
    action = null,
)

/**
 * A critical message with no action attached.
 */
val TEST_MESSAGE = Message(
    label = "Part of journey not possible",
    status = Message.Status.CRITICAL,
    action = null,
)

/**
 * An info highlight whose link text goes with TEST_ROUTE_ACTION.
 */
val TEST_HIGHLIGHT = Highlight(
    type = Highlight.Type.INFO,
    label = "Tip: we hebben een nieuwe aansluiting voor je reis gevonden",
    linkText = "Bekijk nieuwe aansluiting",
    action = TEST_ROUTE_ACTION
)
