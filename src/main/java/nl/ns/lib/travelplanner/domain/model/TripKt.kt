/*
 * Defines ready-made Trip values and extension properties and functions that derive display flags
 * and identifier lists from a Trip. Each fixture after TEST_TRIP is made with copy, so it keeps
 * every field of the value it copies except the named overrides. Fixtures can also copy other
 * fixtures, so a change to TEST_TRIP reaches every one of them unless a field is overridden along
 * the way. The extensions read only legs, notes, status, type, fare options and booking info. None
 * of them depends on call order or shared state.
 */
package nl.ns.lib.travelplanner.domain.model

import java.time.Duration
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.lib.travelplanner.domain.TEST_LEG_TRAVEL_TIME

/**
 * The value begins with the "travelAssistance_restriction_" prefix that
 * travelAssistanceRestrictionNotes filters on, so a note with this key counts as a restriction
 * note.
 */
const val RESTRICTION_CORNER_BRIDGE_KEY = "travelAssistance_restriction_corner_bridge"

/**
 * Base fixture: one leg, no transfers and no actual duration. The planned duration is
 * TEST_LEG_TRAVEL_TIME in whole minutes; toMinutes drops any leftover seconds before the Int
 * conversion.
 */
val TEST_TRIP = Trip(
    ctxRecon = TEST_CTX_RECON,
    plannedDurationInMinutes = TEST_LEG_TRAVEL_TIME.toMinutes().toInt(),
    actualDurationInMinutes = null,
    transfers = 0,
    status = TripStatus.NORMAL,
    legs = listOf(TEST_LEG),
    crowdForecast = CrowdednessForecast.MEDIUM,
    punctuality = 1.0,
    optimal = true,
    fares = listOf(),
    productFare = TEST_DEFAULT_PRODUCT_FARE,
    fareOptions = TEST_FARE_OPTIONS,
    type = TripType.NS,
    shareUrl = Link(url = "https://example.com/share-url"),
    travelAssistanceInfo = null,
    routeId = "routeId",
    primaryMessage = null,
    modalityListItems = listOf(TEST_MODALITY_LIST_ITEM_INTERCITY),
    stickers = listOf()
)

/**
 * Only the leg's product changes, so modalityListItems still holds the intercity item inherited
 * from TEST_TRIP.
 */
val TEST_TRIP_BFF = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            product = TEST_PRODUCT_SPRINTER_BFF
        )
    )
)

/**
 * Five legs in the order walk, train, walk, bus, walk. Planned minutes after TEST_DEPARTURE_TIME
 * are 0–5, 7–27 (actual departure 9), 27–33, 35–64 and 64–69, so the last arrival matches
 * plannedDurationInMinutes = 69. The one transfer is the train-to-bus change. The modality list
 * has four entries for the five legs; the walk between Rotterdam Centraal and the bus stop has
 * none.
 */
val TEST_TRIP_MULTI_MODAL = TEST_TRIP.copy(
    plannedDurationInMinutes = 69,
    actualDurationInMinutes = null,
    transfers = 1,
    legs = listOf(
        TEST_LEG_WALK.copy(
            origin = TEST_LEG_WALK.origin.copy(
                name = "Voorbeeldlaan 1, Voorbeeldstad"
            ),
            destination = TEST_LEG.origin.copy(
                name = "Utrecht Centraal",
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(5)),
                plannedTrack = null
            )
        ),
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(
                name = "Utrecht Centraal",
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(7)),
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(9))
            ),
            destination = TEST_LEG.destination.copy(
                name = "Rotterdam Centraal",
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(27))
            ),
            duration = TEST_LEG_DURATION.copy(
                label = "20 min."
            ),
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WAIT)
        ),
        TEST_LEG_WALK.copy(
            origin = TEST_LEG.destination.copy(
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(27)),
                plannedTrack = null
            ),
            destination = TEST_LEG.origin.copy(
                name = "Bushalte Rotterdam Centraal",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(33)),
                plannedTrack = null
            )
        ),
        TEST_LEG.copy(
            origin = TEST_LEG.destination.copy(
                name = "Bushalte Rotterdam Centraal",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(35)),
                plannedTrack = "AA"
            ),
            destination = TEST_LEG.origin.copy(
                name = "Bushalte Blijdorpplein",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(64)),
                plannedTrack = null
            ),
            product = TEST_PRODUCT_BUS.copy(
                durationText = TEST_PRODUCT_NES_TEXT.copy(text = "29 min.")
            ),
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WAIT)
        ),
        TEST_LEG_WALK.copy(
            origin = TEST_LEG_WALK.origin.copy(
                name = "Bushalte Blijdorpplein",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(64)),
                plannedTrack = null
            ),
            destination = TEST_LEG_WALK.destination.copy(
                name = "Diergaarde Blijdorp, Blijdorplaan, Rotterdam",
                type = TripNodeType.POINT_OF_INTEREST,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(69))
            )
        )
    ),
    modalityListItems = listOf(
        TEST_MODALITY_LIST_ITEM_WALK.copy(
            name = "5 min."
        ),
        TEST_MODALITY_LIST_ITEM_INTERCITY,
        TEST_MODALITY_LIST_ITEM_BUS.copy(
            name = TEST_PRODUCT_BUS.number!!
        ),
        TEST_MODALITY_LIST_ITEM_WALK.copy(
            name = "5 min."
        )
    )
)

/**
 * Uses the same timeline as TEST_TRIP_MULTI_MODAL, but walks use TEST_LEG_WALK_BFF. The train's
 * "20 min." goes into the product's durationText rather than the leg duration label, and the bus's
 * "29 min." goes into the duration label while its nameNesText is replaced. modalityListItems is
 * inherited unchanged from TEST_TRIP_MULTI_MODAL.
 */
val TEST_TRIP_MULTI_MODAL_BFF = TEST_TRIP_MULTI_MODAL.copy(
    legs = listOf(
        TEST_LEG_WALK_BFF.copy(
            origin = TEST_LEG_WALK.origin.copy(
                name = "Voorbeeldlaan 1, Voorbeeldstad"
            ),
            destination = TEST_LEG.origin.copy(
                name = "Utrecht Centraal",
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(5)),
                plannedTrack = null
            )
        ),
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(
                name = "Utrecht Centraal",
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(7)),
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(9))
            ),
            destination = TEST_LEG.destination.copy(
                name = "Rotterdam Centraal",
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(27))
            ),
            product = TEST_PRODUCT_SPRINTER_BFF.copy(
                durationText = TEST_PRODUCT_NES_TEXT.copy(text = "20 min.")
            ),
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WAIT)
        ),
        TEST_LEG_WALK_BFF.copy(
            origin = TEST_LEG.destination.copy(
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(27)),
                plannedTrack = null
            ),
            destination = TEST_LEG.origin.copy(
                name = "Bushalte Rotterdam Centraal",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(33)),
                plannedTrack = null
            )
        ),
        TEST_LEG.copy(
            origin = TEST_LEG.destination.copy(
                name = "Bushalte Rotterdam Centraal",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(35)),
                plannedTrack = "AA"
            ),
            destination = TEST_LEG.origin.copy(
                name = "Bushalte Blijdorpplein",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(64)),
                plannedTrack = null
            ),
            product = TEST_PRODUCT_BUS.copy(
                nameNesText = TEST_PRODUCT_NES_TEXT.copy(
                    color = "text-body",
                    text = "Arriva Bus",
                    accessibilityText = "Arriva Bus",
                    styles = ProductNesTextStyles(false, true)
                )
            ),
            duration = TEST_LEG_DURATION.copy(
                label = "29 min."
            ),
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WAIT)
        ),
        TEST_LEG_WALK_BFF.copy(
            origin = TEST_LEG_WALK.origin.copy(
                name = "Bushalte Blijdorpplein",
                type = TripNodeType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(64)),
                plannedTrack = null
            ),
            destination = TEST_LEG_WALK.destination.copy(
                name = "Diergaarde Blijdorp, Blijdorplaan, Rotterdam",
                type = TripNodeType.POINT_OF_INTEREST,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(69))
            )
        )
    )
)

/**
 * The reservation note sits on the leg, while the sticker and the "Eurostar" modality name are set
 * directly here rather than derived from that note.
 */
val TEST_TRIP_WITH_RESERVATION = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            notes = listOf(TEST_NOTE_RESERVATION_REQUIRED)
        )
    ),
    modalityListItems = listOf(
        TEST_MODALITY_LIST_ITEM_INTERCITY.copy(name = "Eurostar", accessibilityName = "Eurostar")
    ),
    stickers = listOf(
        TripSticker(text = "Reservation required", type = TripStickerType("default"))
    )
)

/**
 * Both ends are late: departure by 3 minutes and arrival by 5 minutes against the 60-minute
 * planned run.
 */
val TEST_TRIP_DELAYED = TEST_TRIP.copy(
    plannedDurationInMinutes = 60,
    actualDurationInMinutes = 65,
    legs = listOf(
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(
                plannedDateTime = TEST_DEPARTURE_TIME,
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(3))
            ),
            destination = TEST_LEG.destination.copy(
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(60)),
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(65))
            )
        )
    )
)

/**
 * Only the departure is late. It leaves 3 minutes late and still arrives at minute 60, so the
 * actual duration is 60 − 3 = 57.
 */
val TEST_TRIP_DEPARTURE_DELAY = TEST_TRIP.copy(
    plannedDurationInMinutes = 60,
    actualDurationInMinutes = 57,
    legs = listOf(
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(
                plannedDateTime = TEST_DEPARTURE_TIME,
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(3))
            ),
            destination = TEST_LEG.destination.copy(
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(60)),
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(60))
            )
        )
    )
)

/**
 * Only the arrival is late. It leaves on time and arrives at minute 65, so the actual duration is
 * 65 − 0 = 65.
 */
val TEST_TRIP_ARRIVAL_DELAY = TEST_TRIP.copy(
    plannedDurationInMinutes = 60,
    actualDurationInMinutes = 65,
    legs = listOf(
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(
                plannedDateTime = TEST_DEPARTURE_TIME,
                actualDateTime = TEST_DEPARTURE_TIME
            ),
            destination = TEST_LEG.destination.copy(
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(60)),
                actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(65))
            )
        )
    )
)

/**
 * Both ends change track (origin 4 to 10, destination 6 to 3), so each end can be checked on its
 * own.
 */
val TEST_TRIP_TRACK_CHANGED = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(plannedTrack = "4", actualTrack = "10"),
            destination = TEST_LEG.destination.copy(plannedTrack = "6", actualTrack = "3")
        )
    )
)

/**
 * Only the leg product becomes a bus. The inherited modality list still shows the intercity item.
 */
val TEST_TRIP_PRODUCT_BUS = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            product = TEST_PRODUCT_BUS
        )
    )
)

/**
 * Three legs and two transfers. The second and third legs reach their train by a walk step and
 * then a wait step. The primary message is built positionally: text, style, null third argument,
 * then type OTHER.
 */
val TEST_TRIP_WITH_SHORTER_STOCK_WARNING = TEST_TRIP.copy(
    transfers = 2,
    legs = listOf(
        TEST_LEG,
        TEST_LEG_SHORTER_STOCK.copy(
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WALK, TEST_LEG_TRANSFER_STEP_WAIT)
        ),
        TEST_LEG.copy(
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WALK, TEST_LEG_TRANSFER_STEP_WAIT)
        )
    ),
    crowdForecast = CrowdednessForecast.HIGH,
    primaryMessage = PrimaryMessage(
        "Shorter train, extra busy and possibly full",
        NesProperties("warning", "text-warning-contrast", "alert"),
        null,
        PrimaryMessage.Type.OTHER
    ),
    modalityListItems = listOf(
        TEST_MODALITY_LIST_ITEM_SPRINTER,
        TEST_MODALITY_LIST_ITEM_INTERCITY,
        TEST_MODALITY_LIST_ITEM_SPRINTER
    )
)

/**
 * The overcheck status is on the first leg's arrival end. The second leg carries the matching
 * note, the transfer message and three transfer steps, the first of which repeats the
 * check-out/check-in text.
 */
val TEST_TRIP_WITH_OVERCHECK_WARNING = TEST_TRIP.copy(
    transfers = 1,
    legs = listOf(
        TEST_LEG.copy(
            destination = TEST_LEG.destination.copy(
                checkinStatus = CheckinStatus.OVERCHECK
            )
        ),
        TEST_LEG.copy(
            notes = listOf(TEST_NOTE_CHECK_OUT_CHECK_IN),
            transferMessages = listOf(
                TransferMessage(
                    message = "Check out NS and check in Blauwnet",
                    accessibilityMessage = "Check out NS and check in Blauwnet",
                    iconNesProperties = NesProperties(color = "pink-900", icon = "ov-chipkaart")
                )
            ),
            transferSteps = listOf(
                TEST_LEG_TRANSFER_STEP_WALK.copy(
                    text = createTestLegTransferStepLabel("Check out NS and check in Blauwnet")
                ),
                TEST_LEG_TRANSFER_STEP_WALK,
                TEST_LEG_TRANSFER_STEP_WAIT
            )
        )
    ),
    modalityListItems = listOf(
        TEST_MODALITY_LIST_ITEM_SPRINTER,
        TEST_MODALITY_LIST_ITEM_SPRINTER.copy(name = "Blauwnet Stoptrein")
    )
)

/**
 * productFare is set to the same value TEST_TRIP already has, so only fareOptions and stickers
 * differ from the base. The recommendation text contains HTML tags, and the sticker text is the
 * same sentence without them.
 */
val TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT = TEST_TRIP.copy(
    productFare = TEST_DEFAULT_PRODUCT_FARE,
    fareOptions = TEST_FARE_OPTIONS.copy(
        salesOptions = listOf(
            TEST_SALES_OPTION.copy(
                type = SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT,
                recommendationText = "This trip is <i>very</i> <b>cheap</b>."
            )
        )
    ),
    stickers = listOf(
        TripSticker(
            text = "This trip is very cheap.",
            type = TripStickerType("offer"),
        )
    )
)

/**
 * Setting type to NS_ACCESSIBLE is not enough for isAccessible; that property also needs a note
 * keyed "ES" on some leg, which must come from TEST_LEG_ACCESSIBLE.
 */
val TEST_TRIP_ACCESSIBLE = TEST_TRIP.copy(
    legs = listOf(TEST_LEG_ACCESSIBLE),
    type = TripType.NS_ACCESSIBLE,
    stickers = listOf(
        TripSticker(text = "NS Travel Assistance", type = TripStickerType("default"))
    )
)

/**
 * TEST_TRIP_BFF differs from TEST_TRIP only in its legs, and those are replaced here, so this
 * differs from TEST_TRIP_ACCESSIBLE only by its leg.
 */
val TEST_TRIP_ACCESSIBLE_BFF = TEST_TRIP_BFF.copy(
    legs = listOf(TEST_LEG_ACCESSIBLE_BFF),
    type = TripType.NS_ACCESSIBLE,
    stickers = listOf(
        TripSticker(text = "NS Travel Assistance", type = TripStickerType("default"))
    )
)

/**
 * This is the only fixture so far that sets sourceCtxRecon and travelAssistanceInfo. The trip type
 * changes to PAS.
 */
val TEST_TRIP_WITH_TRAVEL_ASSISTANCE = TEST_TRIP.copy(
    sourceCtxRecon = SourceCtxRecon("Test sourceCtxRecon"),
    legs = listOf(TEST_LEG_WITH_TRAVEL_ASSISTANCE),
    type = TripType.PAS,
    travelAssistanceInfo = TravelAssistanceInfo("https://www.termsAndConditionsLink.example", 123)
)

/**
 * Only the leg changes; sourceCtxRecon, type and travelAssistanceInfo come from
 * TEST_TRIP_WITH_TRAVEL_ASSISTANCE.
 */
val TEST_TRIP_WITH_TRAVEL_ASSISTANCE_BFF = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(
    legs = listOf(TEST_LEG_WITH_TRAVEL_ASSISTANCE_BFF)
)

/**
 * The second leg's transferSteps put a wait step first and then the leg's own preSteps. The
 * sourceCtxRecon text differs so this trip can be told apart from the one-leg variant.
 */
val TEST_TRIP_WITH_TRAVEL_ASSISTANCE_WITH_TWO_LEGS = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(
    sourceCtxRecon = SourceCtxRecon("Test sourceCtxRecon two legs"),
    legs = listOf(
        TEST_LEG_WITH_TRAVEL_ASSISTANCE,
        TEST_LEG_WITH_TRAVEL_ASSISTANCE.copy(
            transferSteps = listOf(TEST_LEG_TRANSFER_STEP_WAIT) + TEST_LEG_WITH_TRAVEL_ASSISTANCE.preSteps
        )
    ),
)

/**
 * A normal leg followed by a cancelled one, with status CANCELLED and an error-styled primary
 * message of type TRIP_CANCELLED.
 */
val TEST_TRIP_CANCELED = TEST_TRIP.copy(
    status = TripStatus.CANCELLED,
    legs = listOf(TEST_LEG, TEST_LEG_CANCELLED),
    primaryMessage = TEST_PRIMARY_MESSAGE.copy(
        title = "Journey not possible",
        style = NesProperties("error", "text-alert-contrast", "alert"),
        type = PrimaryMessage.Type.TRIP_CANCELLED
    )
)

/**
 * The legs come from TEST_TRIP_BFF, which has a single non-cancelled BFF leg, while the status and
 * primary message stay cancelled.
 */
val TEST_TRIP_CANCELED_BFF = TEST_TRIP_CANCELED.copy(
    legs = TEST_TRIP_BFF.legs
)

/**
 * Only status and primary message change; the legs are those of TEST_TRIP.
 */
val TEST_TRIP_MAINTENANCE = TEST_TRIP.copy(
    status = TripStatus.MAINTENANCE,
    primaryMessage = TEST_PRIMARY_MESSAGE.copy(
        title = "Maintenance",
        style = NesProperties("warning", "text-warning-contrast", "maintenance"),
        type = PrimaryMessage.Type.OTHER
    )
)

/**
 * The single leg's arrival moves to minute 15 so it matches both the planned and actual durations
 * of 15.
 */
val TEST_TRIP_BIKE = TEST_TRIP.copy(
    plannedDurationInMinutes = 15,
    actualDurationInMinutes = 15,
    legs = listOf(
        TEST_LEG.copy(
            destination = TEST_LEG.destination.copy(
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(15))
            ),
            product = TEST_PRODUCT_BIKE
        )
    ),
    modalityListItems = listOf(TEST_MODALITY_LIST_ITEM_BIKE)
)

/**
 * Used by both sales-option flags below, so a trip with any travel assistance warning shows
 * neither the price nor the sticker.
 */
private val Trip.hasNoTravelAssistanceWarning: Boolean
    get() = travelAssistanceWarning == null

/**
 * Every one of the five conditions must hold for the price to show.
 */
val Trip.shouldShowSalesOptionPrice: Boolean
    get() =
        hasNoTravelAssistanceWarning && !hasCancelledLegs && !hasDisturbedLeg && status != TripStatus.CHANGE_NOT_POSSIBLE && !hasLegWithAlternativeTransport

/**
 * Checks a subset of shouldShowSalesOptionPrice: it ignores disturbed legs and legs with
 * alternative transport. A trip with a disturbed leg can therefore show the sticker but not the
 * price.
 */
val Trip.shouldShowSalesOptionSticker: Boolean
    get() =
        hasNoTravelAssistanceWarning && !hasCancelledLegs && status != TripStatus.CHANGE_NOT_POSSIBLE

fun Trip.isInternational(): Boolean {
    // A trip without fareOptions counts as not international.
    return fareOptions?.isInternational ?: false
}

/**
 * Takes train legs only and keeps their order. A null name becomes an empty string rather than
 * being dropped, so the list has one entry per train leg. Spaces are removed, so a name like "IC
 * 1234" becomes "IC1234".
 */
val Trip.ritnummersFromTrip: List<String>
    get() = this.legs.filter { leg -> leg.isTrain }.map { leg -> leg.name.orEmpty() }
        .map { it.replace(" ", "") }

/**
 * Both conditions are required: the trip type must be NS_ACCESSIBLE and some leg must carry a note
 * keyed "ES".
 */
val Trip.isAccessible: Boolean
    get() = this.type == TripType.NS_ACCESSIBLE && findNoteByKey("ES") != null

/**
 * Searches the notes of all legs in order and returns the first note with the key, or null if no
 * leg has one.
 */
private fun Trip.findNoteByKey(key: String) =
    this.legs.flatMap { it.notes }.find { it.key == key }

/**
 * A note with a null key is excluded through the ?: false fallback, so only non-null keys with the
 * restriction prefix pass.
 */
val Trip.travelAssistanceRestrictionNotes
    get() =
        legs.map { it.notes }.flatten()
            .filter { it.key?.startsWith("travelAssistance_restriction_") ?: false }

val Trip.restrictionStrings
    get() =
        travelAssistanceRestrictionNotes.mapNotNull {
            // Null and blank values are dropped. distinct then removes repeats across legs while
            // keeping the first occurrence, so the same restriction on two legs appears once.
            it.value?.takeIf { s -> s.isNotBlank() }
        }.distinct().toList()

/**
 * True only when no leg has booking info at either end; with an empty leg list, all returns true.
 */
val Trip.isMissingTravelAssistanceBookingInfo
    get() =
        legs.all { leg -> leg.origin.travelAssistanceBookingInfo == null && leg.destination.travelAssistanceBookingInfo == null }

// A leg only blocks booking when both ends carry booking info that neither allows changing nor defaults to assistance
fun Trip.cannotBookTravelAssistance(): Boolean =
    isMissingTravelAssistanceBookingInfo || legs.all { leg ->
        val canBookTravelAssistanceAtOrigin =
            leg.origin.travelAssistanceBookingInfo?.let { info ->
                info.canChangeAssistance || info.defaultAssistanceValue
            } ?: true
        // Mirrors the origin check. A null booking info at either end counts as bookable, so a leg
        // is only blocked when info exists at both ends.
        val canBookTravelAssistanceAtDestination =
            leg.destination.travelAssistanceBookingInfo?.let { info ->
                info.canChangeAssistance || info.defaultAssistanceValue
            } ?: true

        // all requires every leg to be blocked. Example: origin info with canChangeAssistance =
        // false and defaultAssistanceValue = false, and no destination info, leaves the
        // destination bookable. That leg is not blocked, so the result is false unless booking
        // info is missing on every leg.
        !canBookTravelAssistanceAtOrigin && !canBookTravelAssistanceAtDestination
    }

val Trip.uicCodesFromTrip: List<String>
    get() {
        // Collects UIC codes from train legs, origin first and then destination, skipping null
        // codes. Duplicates are kept: train legs A→B and B→C give [A, B, B, C].
        val uicCodesFromTrain: MutableList<String> = mutableListOf()

        legs.filter { it.isTrain }
            .forEach {
                it.origin.uicCode?.let { uicCode -> uicCodesFromTrain.add(uicCode) }
                it.destination.uicCode?.let { uicCode -> uicCodesFromTrain.add(uicCode) }
            }

        return uicCodesFromTrain
    }

val Trip.timestampsFromTrip: List<String>
    get() {
        // Holds planned times as epoch milliseconds in decimal strings.
        val timestamps: MutableList<String> = mutableListOf()
        // Filtering first makes lastIndex refer to the last train leg, so walk or bus legs after
        // it do not stop its arrival time from being added.
        val trainLegs = legs.filter { leg -> leg.isTrain }

        trainLegs
            .forEachIndexed { index, leg ->
                leg.origin.plannedDateTime?.let {
                    // Each train leg contributes its planned departure, skipped when null.
                    timestamps.add(
                        it.toInstant().toEpochMilli().toString()
                    )
                }
                // Only the last train leg adds a planned arrival. Two train legs with all times
                // set give three timestamps, and a missing time shortens the list, so positions do
                // not line up one-to-one with uicCodesFromTrip.
                if (index == trainLegs.lastIndex) {
                    leg.destination.plannedDateTime?.let {
                        timestamps.add(
                            it.toInstant().toEpochMilli().toString()
                        )
                    }
                }
            }
        return timestamps
    }
