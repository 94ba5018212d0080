/*
 * Defines fixed Leg fixtures for tests: one fully populated base, TEST_LEG, plus scenario variants
 * made with copy() that override only the fields each scenario needs. The scenarios are
 * cancellation, shorter stock, replacement transport, walking, taxi, bike sharing and travel
 * assistance. The _BFF variants usually swap in a product that carries preformatted NES text
 * objects (text, statusV2, durationText). Top-level vals in one file are initialised in
 * declaration order, so a variant must be declared after the val it copies. JvmName makes Java
 * callers see the facade class as LegKt rather than the default LegKtKt.
 */
@file:JvmName("LegKt")

package nl.ns.lib.travelplanner.domain.model

import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.lib.travelplanner.domain.TEST_ARRIVAL_TIME_SHORT
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME

/**
 * Being const, this is inlined at compile time; it feeds both the base leg's direction and the
 * cancelled notes' destination, so the two stay equal.
 */
const val TEST_LEG_DIRECTION = "Rotterdam Centraal"

/**
 * The name is the category code and number joined by a space. The base is not cancelled but is
 * partCancelled, has crowdedness MEDIUM and every list empty; variants inherit whatever they do
 * not override.
 */
val TEST_LEG = Leg(
    idx = "idx",
    name = "${TEST_PRODUCT_INTERCITY.categoryCode} ${TEST_PRODUCT_INTERCITY.number}",
    travelType = TravelType.PUBLIC_TRANSIT,
    direction = TEST_LEG_DIRECTION,
    cancelled = false,
    partCancelled = true,
    alternativeTransport = false,
    alternativeTransportMode = null,
    origin = TEST_LEG_ORIGIN,
    destination = TEST_LEG_DESTINATION,
    product = TEST_PRODUCT_INTERCITY,
    sharedModality = null,
    notes = emptyList(),
    messages = emptyList(),
    passList = emptyList(),
    checkinStatus = emptyList(),
    crowdedness = CrowdednessForecast.MEDIUM,
    progressProperties = 100.0,
    inScoring = false,
    journeyDetailLinks = emptyList(),
    isMobileTicketingAllowed = true,
    journeyDetailStyle = null,
    fareUnits = emptyList(),
    legDuration = TEST_LEG_DURATION,
    embarkTransferSteps = emptyList(),
    disembarkTransferSteps = emptyList(),
)

/**
 * Only the product differs, so this leg is still partCancelled with MEDIUM crowdedness.
 */
val TEST_LEG_BFF = TEST_LEG.copy(
    product = TEST_PRODUCT_SPRINTER_BFF,
)

/**
 * Because of the safe call, a null text on the intercity product stays null; otherwise only its id
 * becomes text-subtle, the same token that journeyDetailStyle applies to the entire leg.
 */
val TEST_LEG_CANCELLED = TEST_LEG.copy(
    cancelled = true,
    product = TEST_PRODUCT_INTERCITY.copy(
        text = TEST_PRODUCT_INTERCITY.text?.copy(
            id = "text-subtle"
        ),
        notes = TestTrainNotesCanceled(
            operator = "NS Intercity",
            destination = TEST_LEG_DIRECTION,
        ),
    ),
    journeyDetailStyle = LegStyle("text-subtle", LegStyleScope.ENTIRE_LEG),
)

/**
 * The product is rebuilt from TEST_PRODUCT_INTERCITY rather than from the cancelled product, so
 * the cancelled-train notes are dropped. The leg still keeps cancelled = true and the text-subtle
 * style from TEST_LEG_CANCELLED.
 */
val TEST_LEG_CANCELLED_BFF = TEST_LEG_CANCELLED.copy(
    product = TEST_PRODUCT_INTERCITY.copy(
        text = TEST_PRODUCT_NES_TEXT.copy(
            id = "text-subtle",
            raw = "NS Intercity",
            formatted = "NS Intercity",
            styles = ProductNesTextStyles(strikethrough = false, bold = true)
        ),
        statusV2 = TEST_PRODUCT_NES_TEXT.copy(
            id = "text-alert-contrast",
            raw = "Cancelled",
            formatted = "Cancelled",
            styles = ProductNesTextStyles(strikethrough = false, bold = true)
        )
    )
)

/**
 * The note, keyed trainSize, is not presentable, so only the SHORTENED message, with its warning
 * stroke and no title, carries the visible text.
 */
val TEST_LEG_SHORTER_STOCK = TEST_LEG.copy(
    notes = listOf(TEST_NOTE.copy(
        text = "SHORTER_TRAIN_MAYBE_FULL",
        key = "trainSize",
        presentable = false,
    )),
    messages = listOf(TEST_MESSAGE.copy(
        title = null,
        type = MessageType.SHORTENED,
        style = NesProperties(
            stroke = "warning",
            text = "text-warning-contrast",
            type = "alert"
        ),
        message = "Shorter train, extra busy and possibly full",
    )),
)

/**
 * Product notes are a list of groups, and each inner list is one group. The first group is bold
 * warning text, and the second repeats the new direction.
 */
val TEST_LEG_ALTERNATIVE_TRANSPORT = TEST_LEG.copy(
    alternativeTransport = true,
    product = TEST_PRODUCT_BUS.copy(
        name = "Vengaboys Vengabus i.p.v. trein",
        categoryCode = "Vengabus i.p.v. trein",
        type = "Vengaboys",
        notes = listOf(
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    text = "Vengaboys Vengabus i.p.v. trein",
                    style = NesProperties(
                        text = "text-warning-contrast",
                        styles = NesProperties.Styles(bold = true)
                    )
                )
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    text = "to Ibiza",
                )
            ),
        )
    ),
    direction = "Ibiza",
    crowdedness = CrowdednessForecast.HIGH,
)

/**
 * Walking legs start at an address, so both tracks are cleared. The arrival time and duration
 * switch to their short fixtures.
 */
val TEST_LEG_WALK = TEST_LEG.copy(
    product = TEST_PRODUCT_WALK,
    origin = TEST_LEG.origin.copy(
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
        actualTrack = null,
    ),
    destination = TEST_LEG.destination.copy(
        time = TEST_ARRIVAL_TIME_SHORT,
        plannedTrack = null,
        actualTrack = null,
    ),
    legDuration = TEST_LEG_DURATION_SHORT,
)

/**
 * This copies TEST_LEG, not TEST_LEG_WALK, so legDuration stays TEST_LEG_DURATION while the
 * product text reads as a 5-minute walk.
 */
val TEST_LEG_WALK_BFF = TEST_LEG.copy(
    product = TEST_PRODUCT_WALK.copy(
        text = TEST_PRODUCT_NES_TEXT.copy(
            id = "text-body",
            raw = "Walk 5 min"
        ),
        durationText = TEST_PRODUCT_NES_TEXT.copy(
            raw = "5 min.",
        )
    ),
    origin = TEST_LEG.origin.copy(
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
        actualTrack = null,
    ),
    destination = TEST_LEG.destination.copy(
        time = TEST_ARRIVAL_TIME_SHORT,
        plannedTrack = null,
        actualTrack = null,
    ),
)

/**
 * Node types and times stay as in the base; only the track numbers are removed.
 */
val TEST_LEG_TAXI = TEST_LEG.copy(
    product = TEST_PRODUCT_TAXI,
    origin = TEST_LEG.origin.copy(
        plannedTrack = null,
        actualTrack = null,
    ),
    destination = TEST_LEG.destination.copy(
        plannedTrack = null,
        actualTrack = null,
    ),
)

val TEST_LEG_WITH_SUPPLEMENT_NOTE = TEST_LEG.copy(
    notes = listOf(TEST_NOTE_SUPPLEMENT),
)

/**
 * Reassigning origin and destination to TEST_LEG's own values changes nothing. Both embark and
 * disembark steps include assistance.
 */
val TEST_LEG_ACCESSIBLE = TEST_LEG.copy(
    origin = TEST_LEG.origin,
    destination = TEST_LEG.destination,
    notes = listOf(TEST_NOTE_TRAVEL_ASSISTANCE),
    embarkTransferSteps = listOf(TEST_LEG_TRANSFER_STEP_EMBARK_WITH_ASSISTANCE),
    disembarkTransferSteps = listOf(TEST_LEG_TRANSFER_STEP_DISEMBARK_WITH_ASSISTANCE),
)

/**
 * This matches TEST_LEG_ACCESSIBLE except that the product is the BFF sprinter.
 */
val TEST_LEG_ACCESSIBLE_BFF = TEST_LEG.copy(
    origin = TEST_LEG.origin,
    destination = TEST_LEG.destination,
    product = TEST_PRODUCT_SPRINTER_BFF,
    notes = listOf(TEST_NOTE_TRAVEL_ASSISTANCE),
    embarkTransferSteps = listOf(TEST_LEG_TRANSFER_STEP_EMBARK_WITH_ASSISTANCE),
    disembarkTransferSteps = listOf(TEST_LEG_TRANSFER_STEP_DISEMBARK_WITH_ASSISTANCE),
)

/**
 * Booking info goes on both ends, but the meeting point only on the origin. Embarking needs no
 * assistance step, while disembarking has one.
 */
val TEST_LEG_WITH_TRAVEL_ASSISTANCE = TEST_LEG.copy(
    origin = TEST_LEG.origin.copy(
        serviceBookingInfo = TEST_SERVICE_BOOKING_INFO_ENTER,
        travelAssistanceMeetingPoints = listOf(TEST_TRAVEL_ASSISTANCE_MEETING_POINT_ELEVATOR),
    ),
    destination = TEST_LEG.destination.copy(
        serviceBookingInfo = TEST_SERVICE_BOOKING_INFO_EXIT,
    ),
    embarkTransferSteps = listOf(TEST_LEG_TRANSFER_STEP_WITHOUT_ASSISTANCE),
    disembarkTransferSteps = listOf(TEST_LEG_TRANSFER_STEP_DISEMBARK_WITH_ASSISTANCE),
)

val TEST_LEG_WITH_TRAVEL_ASSISTANCE_BFF = TEST_LEG_WITH_TRAVEL_ASSISTANCE.copy(
    product = TEST_PRODUCT_SPRINTER_BFF,
)

/**
 * The product starts from the bus fixture but is typed TRAIN and shows three note groups. Both
 * ends become address stops without a planned track or station code, while actualTrack is
 * inherited from the base.
 */
val TEST_LEG_BUS_INSTEAD_OF_TRAIN = TEST_LEG.copy(
    alternativeTransport = true,
    product = TEST_PRODUCT_BUS.copy(
        productType = ProductType.TRAIN,
        notes = listOf(
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    text = "NS Snelbus i.p.v. trein",
                    style = NesProperties(
                        text = "text-warning-contrast",
                        styles = NesProperties.Styles(bold = true)
                    )
                )
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    text = "to Schiphol Airport",
                )
            ),
            listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    text = "No intermediate stops",
                )
            )
        ),
    ),
    origin = TEST_LEG.origin.copy(
        name = "Leiden Centraal, Voorzijde station, Bushalte G/H, Stationsplein",
        time = TEST_DEPARTURE_TIME,
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
        stationCode = null,
    ),
    destination = TEST_LEG.destination.copy(
        name = "Schiphol Airport, Voorzijde, OV Platform haltes C15 en C17",
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
        stationCode = null,
    ),
    crowdedness = CrowdednessForecast.UNKNOWN,
    progressProperties = 8.0,
)

/**
 * The safe call is needed because Leg.product is nullable. The copy keeps the TRAIN type and the
 * note groups and adds bold warning-styled text.
 */
val TEST_LEG_BUS_INSTEAD_OF_TRAIN_BFF = TEST_LEG_BUS_INSTEAD_OF_TRAIN.copy(
    product = TEST_LEG_BUS_INSTEAD_OF_TRAIN.product?.copy(
        text = TEST_PRODUCT_NES_TEXT.copy(
            id = "text-warning-contrast",
            raw = "NS Snelbus i.p.v. trein",
            formatted = "NS Snelbus i.p.v. trein",
            styles = ProductNesTextStyles(strikethrough = false, bold = true)
        ),
    ),
)

/**
 * The product from TEST_LEG_BFF is replaced anyway. Planned tracks are cleared but actualTrack is
 * kept, and progressProperties becomes null.
 */
val TEST_LEG_OV_FIETS_BFF = TEST_LEG_BFF.copy(
    origin = TEST_LEG_ORIGIN.copy(
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
    ),
    destination = TEST_LEG_DESTINATION.copy(
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
    ),
    product = TEST_PRODUCT_OV_FIETS_BFF,
    sharedModality = TEST_SHARED_MODALITY_OV_BIKE,
    crowdedness = CrowdednessForecast.UNKNOWN,
    progressProperties = null,
)

/**
 * The origin keeps a planned stop code, C5, while the destination has none. The leg also carries
 * one journey detail link and the bike-sharing modality.
 */
val TEST_LEG_BUS_BFF = TEST_LEG_BFF.copy(
    origin = TEST_LEG_ORIGIN.copy(
        type = TripNodeType.ADDRESS,
        plannedTrack = "C5"
    ),
    destination = TEST_LEG_DESTINATION.copy(
        type = TripNodeType.ADDRESS,
        plannedTrack = null,
    ),
    product = TEST_PRODUCT_BUS_BFF,
    journeyDetailLinks = listOf(TEST_JOURNEY_DETAIL_LINK),
    sharedModality = TEST_SHARED_MODALITY_OV_BIKE
)
