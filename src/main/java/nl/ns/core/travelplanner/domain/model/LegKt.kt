/*
 * Builds shared sample legs for tests and previews. TEST_LEG is a complete intercity leg, and
 * every other value is a copy of it or of another sample that changes only the fields its scenario
 * needs. Top-level values in this file are initialized in declaration order, so each copy must
 * come after the value it copies. Since copy recomputes Leg's derived flags, those flags follow
 * the swapped product or style.
 */
@file:JvmName("LegKt")

package nl.ns.core.travelplanner.domain.model

import java.time.Duration
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.framework.nessiex.api.NesProperties

/**
 * Base sample leg: an intercity from TEST_LEG_ORIGIN to TEST_LEG_DESTINATION.
 */
val TEST_LEG = Leg(
    idx = "0",
    name = "${TEST_PRODUCT_INTERCITY.shortCategoryName} ${TEST_PRODUCT_INTERCITY.number}",
    travelType = TravelType.PUBLIC_TRANSIT,
    direction = "Rotterdam Centraal",
    cancelled = false,
    changePossible = true,
    alternativeTransport = false,
    journeyDetailRef = null,
    origin = TEST_LEG_ORIGIN,
    destination = TEST_LEG_DESTINATION,
    product = TEST_PRODUCT_INTERCITY,
    sharedModality = null,
    notes = emptyList(),
    messages = emptyList(),
    coordinates = emptyList(),
    stops = emptyList(),
    crowdedness = CrowdednessForecast.MEDIUM,
    punctuality = 95.0,
    crossPlatformTransfer = false,
    journeyDetail = emptyList(),
    reachable = true,
    style = null,
    transferMessages = emptyList(),
    duration = TEST_LEG_DURATION,
    preSteps = emptyList(),
    postSteps = emptyList(),
)

/**
 * The cancelled variant allows no change, rebuilds the product notes for a cancelled intercity,
 * and uses a style scoped to ENTIRE_LEG, so hasOverrideColor is true.
 */
val TEST_LEG_CANCELLED = TEST_LEG.copy(
    cancelled = true,
    changePossible = false,
    product = TEST_PRODUCT_INTERCITY.copy(
        notes = TestTrainNotesCanceled("Intercity", "Rotterdam Centraal"),
    ),
    style = LegStyle("text-subtle", LegStyleScope.ENTIRE_LEG),
)

/**
 * The shorter-train warning comes as a message of type SHORTENED.
 */
val TEST_LEG_SHORTER_STOCK = TEST_LEG.copy(
    messages = listOf(
        TEST_MESSAGE.copy(
            type = MessageType.SHORTENED,
            style = NesProperties(type = "alert", color = "text-warning-contrast"),
            text = "Shorter train, extra busy and possibly full",
        )
    ),
)

/**
 * A replacement bus: the product is swapped to a bus whose notes are built with stops = 0, the
 * direction changes, and crowding is set to HIGH. travelType stays PUBLIC_TRANSIT from TEST_LEG.
 */
val TEST_LEG_ALTERNATIVE_TRANSPORT = TEST_LEG.copy(
    alternativeTransport = true,
    direction = "Utrecht Centraal",
    product = TEST_PRODUCT_BUS.copy(
        displayName = "Bus instead of train",
        notes = TestSimpleProductNotes("Bus instead of train", "Utrecht Centraal", stops = 0),
    ),
    crowdedness = CrowdednessForecast.HIGH,
)

/**
 * Only the message list really changes. travelType is already PUBLIC_TRANSIT in the copied leg, so
 * setting it again has no effect.
 */
val TEST_LEG_BUS_INSTEAD_OF_TRAIN = TEST_LEG_ALTERNATIVE_TRANSPORT.copy(
    travelType = TravelType.PUBLIC_TRANSIT,
    messages = listOf(TEST_MESSAGE.copy(text = "Buses run instead of trains")),
)

/**
 * A taxi leg with no direction, no punctuality and UNKNOWN crowding. Its origin, destination and
 * duration are still those of TEST_LEG.
 */
val TEST_LEG_TAXI = TEST_LEG.copy(
    name = "Taxi",
    travelType = TravelType.TAXI,
    direction = null,
    product = TEST_PRODUCT_TAXI,
    crowdedness = CrowdednessForecast.UNKNOWN,
    punctuality = null,
)

/**
 * Travel assistance is booked at both ends of the leg.
 */
val TEST_LEG_WITH_TRAVEL_ASSISTANCE = TEST_LEG.copy(
    origin = TEST_LEG_ORIGIN.copy(
        uicCode = "8400621",
        travelAssistanceBookingInfo = ServiceBookingInfo(
            name = "Ons Dorp",
            tripLegIndex = "0",
            stationUic = "8400621",
            serviceTypeIds = listOf("ASSISTANCE"),
            defaultAssistanceValue = true,
            canChangeAssistance = true,
        ),
        travelAssistanceMeetingPoints = listOf(TravelAssistanceMeetingPoint(name = "Meeting point", minutesBefore = 15)),
    ),
    destination = TEST_LEG_DESTINATION.copy(
        uicCode = "8400530",
        travelAssistanceBookingInfo = ServiceBookingInfo(
            name = "Flavor Town",
            tripLegIndex = "0",
            stationUic = "8400530",
            serviceTypeIds = listOf("ASSISTANCE"),
            defaultAssistanceValue = true,
            canChangeAssistance = true,
        ),
    ),
    notes = listOf(TEST_NOTE_TRAVEL_ASSISTANCE),
)

/**
 * The same instance as TEST_LEG_WITH_TRAVEL_ASSISTANCE, not a copy; both names point to one
 * object.
 */
val TEST_LEG_ACCESSIBLE = TEST_LEG_WITH_TRAVEL_ASSISTANCE

/**
 * A train leg between two stations, for rows that show tracks and times.
 */
val TEST_TRAIN_TRIP_ORIGIN_DESTINATION = TEST_LEG_ORIGIN.copy(
    name = "Utrecht Centraal",
    uicCode = "8400621",
    plannedDateTime = TEST_DEPARTURE_TIME,
    actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(2)),
    plannedTrack = "5",
    actualTrack = "5b",
)

/**
 * A departure node with no realtime time, so dateTime falls back to TEST_DEPARTURE_TIME and the
 * delay stays 0.
 */
val TEST_DEPARTURE_BASE = JourneyLeg.Node(
    plannedDateTime = TEST_DEPARTURE_TIME,
    actualDateTime = null,
    delayInMinutes = 0,
    crowdedness = Crowdedness.MEDIUM,
    punctuality = 95,
)
