/*
 * Builds sample trips by copying TEST_TRIP and replacing legs, status, fares or messages. It then
 * defines Trip extensions that decide whether a sales price and sticker show, whether a trip
 * counts as accessible or international, and which travel assistance restrictions and booking
 * limits apply. The last three functions take strings from train legs only, in leg order: leg
 * names, UIC codes and planned times as epoch milliseconds.
 */
@file:JvmName("TripKt")

package nl.ns.core.travelplanner.domain.model

import java.math.BigInteger
import java.time.Duration
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.TEST_LEG_TRAVEL_TIME
import nl.ns.framework.nessiex.api.NesProperties

/**
 * The base trip: one TEST_LEG, no transfers, NORMAL status and a product fare of 1010 cents. Every
 * other sample copies it, so a field changed here changes all of them. plannedDurationInMinutes
 * truncates the leg travel time to whole minutes.
 */
val TEST_TRIP = Trip(
    ctxRecon = TEST_CTX_RECON,
    plannedDurationInMinutes = TEST_LEG_TRAVEL_TIME.toMinutes().toInt(),
    actualDurationInMinutes = null,
    transfers = 0,
    status = TripStatus.NORMAL,
    legs = listOf(TEST_LEG),
    crowdForecast = CrowdednessForecast.MEDIUM,
    punctuality = 95.0,
    optimal = true,
    productFare = TripProductFare(
        priceInCents = BigInteger.valueOf(1010),
        product = TravelProduct.OVCHIPKAART_ENKELE_REIS,
        travelClass = TravelClass.SECOND_CLASS,
        priceInCentsExcludingSupplement = BigInteger.valueOf(1010),
    ),
    fareOptions = FareOptions(isInternational = false, isEticketBuyable = true, isTotalPriceUnknown = false),
    type = TripType.NS,
    shareUrl = Link(url = "https://example.com/share-url"),
    routeId = "routeId",
    modalityListItems = listOf(
        ModalityListItem(
            name = "Intercity",
            accessibilityName = "Intercity",
            nameNesProperties = null,
            iconNesProperties = NesProperties(color = "text-body", icon = "train"),
        )
    ),
    stickers = emptyList(),
)

/**
 * Departs 3 minutes late and arrives 5 minutes late.
 */
val TEST_TRIP_DELAYED = TEST_TRIP.copy(
    plannedDurationInMinutes = 60,
    actualDurationInMinutes = 62,
    legs = listOf(
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(3))),
            destination = TEST_LEG.destination.copy(actualDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(65))),
        )
    ),
)

/**
 * The second leg is TEST_LEG_CANCELLED, hence one transfer. The TRIP_CANCELLED message type is
 * what makes shouldUseCancelledColor true, since that getter ignores status and legs.
 */
val TEST_TRIP_CANCELED = TEST_TRIP.copy(
    status = TripStatus.CANCELLED,
    legs = listOf(TEST_LEG, TEST_LEG_CANCELLED),
    transfers = 1,
    primaryMessage = TEST_PRIMARY_MESSAGE.copy(
        title = "Journey not possible",
        style = NesProperties("error", "text-alert-contrast", "alert"),
        type = PrimaryMessage.Type.TRIP_CANCELLED,
    ),
)

/**
 * The single leg carries a maintenance message, so hasDisturbedLeg is true and
 * shouldShowSalesOptionPrice is false. The primary message keeps type OTHER, so the trip gets no
 * cancelled color.
 */
val TEST_TRIP_MAINTENANCE = TEST_TRIP.copy(
    status = TripStatus.MAINTENANCE,
    legs = listOf(TEST_LEG.copy(messages = listOf(TEST_MESSAGE.copy(type = MessageType.MAINTENANCE, text = "Maintenance")))),
    primaryMessage = TEST_PRIMARY_MESSAGE.copy(
        title = "Maintenance",
        style = NesProperties("warning", "text-warning-contrast", "maintenance"),
    ),
)

/**
 * Both ends have a track that differs from the planned one.
 */
val TEST_TRIP_TRACK_CHANGED = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(plannedTrack = "4", actualTrack = "10"),
            destination = TEST_LEG.destination.copy(plannedTrack = "6", actualTrack = "3"),
        )
    ),
)

/**
 * Same as TEST_TRIP, but its only leg uses the bus product with travel type PUBLIC_TRANSIT.
 */
val TEST_TRIP_PRODUCT_BUS = TEST_TRIP.copy(
    legs = listOf(TEST_LEG.copy(product = TEST_PRODUCT_BUS, travelType = TravelType.PUBLIC_TRANSIT)),
)

/**
 * A bike leg whose destination is planned 15 minutes after TEST_DEPARTURE_TIME, matching
 * plannedDurationInMinutes.
 */
val TEST_TRIP_BIKE = TEST_TRIP.copy(
    plannedDurationInMinutes = 15,
    legs = listOf(
        TEST_LEG.copy(
            travelType = TravelType.BIKE,
            destination = TEST_LEG.destination.copy(plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(15))),
            product = TEST_PRODUCT_BIKE,
        )
    ),
)

/**
 * Walk to the station, train, walk to the bus stop, bus: one transfer between train and bus.
 */
val TEST_TRIP_MULTI_MODAL = TEST_TRIP.copy(
    plannedDurationInMinutes = 69,
    transfers = 1,
    legs = listOf(
        TEST_LEG.copy(
            travelType = TravelType.WALK,
            product = TEST_PRODUCT_WALK,
            origin = TEST_LEG.origin.copy(name = "Example Street 1", type = TripOriginDestinationType.ADDRESS, plannedTrack = null),
            destination = TEST_LEG.origin.copy(plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(5)), plannedTrack = null),
        ),
        TEST_LEG.copy(
            origin = TEST_LEG.origin.copy(plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(7))),
            destination = TEST_LEG.destination.copy(plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(27))),
        ),
        TEST_LEG.copy(
            travelType = TravelType.WALK,
            product = TEST_PRODUCT_WALK,
            origin = TEST_LEG.destination.copy(plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(27)), plannedTrack = null),
            destination = TEST_LEG.destination.copy(
                name = "Bus stop Flavor Town",
                type = TripOriginDestinationType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(33)),
                plannedTrack = null,
            ),
        ),
        TEST_LEG.copy(
            product = TEST_PRODUCT_BUS,
            origin = TEST_LEG.destination.copy(
                name = "Bus stop Flavor Town",
                type = TripOriginDestinationType.ADDRESS,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(35)),
                plannedTrack = null,
            ),
            destination = TEST_LEG.destination.copy(
                name = "Zoo",
                type = TripOriginDestinationType.POINT_OF_INTEREST,
                plannedDateTime = TEST_DEPARTURE_TIME.plus(Duration.ofMinutes(69)),
                plannedTrack = null,
            ),
        ),
    ),
)

/**
 * The reservation note carries KEY_RESERVATION_REQUIRED with type ATTRIBUTE. A sticker with the
 * same label is set directly on the trip alongside the note.
 */
val TEST_TRIP_WITH_RESERVATION = TEST_TRIP.copy(
    legs = listOf(
        TEST_LEG.copy(
            product = TEST_PRODUCT_EUROSTAR,
            notes = listOf(
                TEST_NOTE_PRESENTABLE.copy(
                    key = Note.KEY_RESERVATION_REQUIRED,
                    type = Note.Type.ATTRIBUTE,
                    value = "Reservation required",
                )
            ),
        )
    ),
    stickers = listOf(TripSticker(label = "Reservation required", stickerType = TripStickerType("default"))),
)

/**
 * Three legs with the shorter-stock leg in the middle, hence two transfers. Crowd forecast HIGH
 * and an OTHER-type warning message.
 */
val TEST_TRIP_WITH_SHORTER_STOCK_WARNING = TEST_TRIP.copy(
    transfers = 2,
    legs = listOf(TEST_LEG, TEST_LEG_SHORTER_STOCK, TEST_LEG),
    crowdForecast = CrowdednessForecast.HIGH,
    primaryMessage = PrimaryMessage(
        title = "Shorter train, extra busy and possibly full",
        style = NesProperties("warning", "text-warning-contrast", "alert"),
        message = null,
        type = PrimaryMessage.Type.OTHER,
    ),
)

/**
 * OVERCHECK at the first leg's destination; the check-out/check-in note sits on the next leg.
 */
val TEST_TRIP_WITH_OVERCHECK_WARNING = TEST_TRIP.copy(
    transfers = 1,
    legs = listOf(
        TEST_LEG.copy(destination = TEST_LEG.destination.copy(checkinStatus = CheckinStatus.OVERCHECK)),
        TEST_LEG.copy(
            notes = listOf(TEST_NOTE.copy(key = Note.KEY_CHECK_OUT_IN, value = "Check out here and check in Blauwnet")),
            transferMessages = listOf(
                TransferMessage(
                    message = "Check out here and check in Blauwnet",
                    accessibilityMessage = "Check out here and check in Blauwnet",
                    iconNesProperties = NesProperties(color = "pink-900", icon = "ov-chipkaart"),
                )
            ),
        ),
    ),
)

/**
 * The single sales option costs 707 cents, below the product fare of 1010, so bestSalesOption
 * returns it; at 1010 or more it would return null. recommendationText holds inline markup, while
 * the sticker label is plain text.
 */
val TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT = TEST_TRIP.copy(
    fareOptions = TEST_TRIP.fareOptions?.copy(
        salesOptions = listOf(
            SalesOption(
                type = SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT,
                recommendationText = "This trip is <i>very</i> <b>cheap</b>.",
                labelText = "Cheaper",
                priceInCents = 707,
                discountPercentage = 30f,
            )
        )
    ),
    stickers = listOf(TripSticker(label = "This trip is very cheap.", stickerType = TripStickerType("offer"))),
)

/**
 * Sets type NS_ACCESSIBLE. isAccessible is true only if TEST_LEG_ACCESSIBLE also carries a note
 * keyed "ES".
 */
val TEST_TRIP_ACCESSIBLE = TEST_TRIP.copy(
    legs = listOf(TEST_LEG_ACCESSIBLE),
    type = TripType.NS_ACCESSIBLE,
    stickers = listOf(TripSticker(label = "Travel Assistance", stickerType = TripStickerType("default"))),
)

/**
 * By position, the URL becomes termsAndConditionsLink and 123 becomes tripRequestId. The sample
 * also sets sourceCtxRecon and trip type PAS.
 */
val TEST_TRIP_WITH_TRAVEL_ASSISTANCE = TEST_TRIP.copy(
    sourceCtxRecon = SourceCtxRecon("Test sourceCtxRecon"),
    legs = listOf(TEST_LEG_WITH_TRAVEL_ASSISTANCE),
    type = TripType.PAS,
    travelAssistanceInfo = TravelAssistanceInfo("https://example.com/terms", 123),
)

/**
 * A private helper shared by both display checks below; true when no leg yields a travel
 * assistance warning.
 */
private val Trip.hasNoTravelAssistanceWarning: Boolean
    get() = travelAssistanceWarning == null

/**
 * This is stricter than the sticker check below: a disturbed leg or a leg with alternative
 * transport hides the price but still allows the sticker.
 */
val Trip.shouldShowSalesOptionPrice: Boolean
    get() =
        hasNoTravelAssistanceWarning && !hasCancelledLegs && !hasDisturbedLeg && status != TripStatus.CHANGE_NOT_POSSIBLE && !hasLegWithAlternativeTransport

/**
 * Every condition must hold, so a travel assistance warning, any cancelled leg or the
 * CHANGE_NOT_POSSIBLE status each hides the sticker on its own.
 */
val Trip.shouldShowSalesOptionSticker: Boolean
    get() =
        hasNoTravelAssistanceWarning && !hasCancelledLegs && status != TripStatus.CHANGE_NOT_POSSIBLE

/**
 * Only fareOptions decides this; the legs, stations and products are not consulted.
 */
fun Trip.isInternational(): Boolean {
    // Null fareOptions or a null international flag is treated as not international.
    return fareOptions?.isInternational ?: false
}

/**
 * Both conditions are required: the trip type NS_ACCESSIBLE alone is not enough without a note
 * keyed "ES" on some leg.
 */
val Trip.isAccessible: Boolean
    get() = this.type == TripType.NS_ACCESSIBLE && findNoteByKey("ES") != null

/**
 * Flattens the notes of all legs in leg order and returns the first whose key equals the argument,
 * or null. A new list is built on each call.
 */
private fun Trip.findNoteByKey(key: String) =
    this.legs.flatMap { it.notes }.find { it.key == key }

/**
 * Notes whose key is null never match. Any key with this prefix counts, including
 * RESTRICTION_CORNER_BRIDGE_KEY.
 */
val Trip.travelAssistanceRestrictionNotes: List<Note>
    get() =
        legs.map { it.notes }.flatten()
            .filter { it.key?.startsWith("travelAssistance_restriction_") ?: false }

/**
 * Example: restriction notes with values "Ramp", " ", null and "Ramp" give ["Ramp"]. With no
 * restriction notes, the result is an empty list.
 */
val Trip.restrictionStrings: List<String>
    get() =
        travelAssistanceRestrictionNotes.mapNotNull {
            // Null or blank values are dropped, and distinct keeps the first occurrence of each
            // text in leg order.
            it.value?.takeIf { s -> s.isNotBlank() }
        }.distinct().toList()

/**
 * True when no leg has booking info at either end, and also true for a trip with no legs.
 */
fun Trip.isMissingTravelAssistanceBookingInfo(): Boolean =
        legs.all { leg -> leg.origin.travelAssistanceBookingInfo == null && leg.destination.travelAssistanceBookingInfo == null }

// A leg only blocks booking when both ends carry booking info that neither allows changing nor defaults to assistance
fun Trip.cannotBookTravelAssistance(): Boolean =
    isMissingTravelAssistanceBookingInfo() || legs.all { leg ->
        val canBookTravelAssistanceAtOrigin =
            leg.origin.travelAssistanceBookingInfo?.let { info ->
                info.canChangeAssistance || info.defaultAssistanceValue
            } ?: true
        // A missing booking info at this end counts as bookable, so only an end with info that has
        // both flags false can make the leg non-bookable.
        val canBookTravelAssistanceAtDestination =
            leg.destination.travelAssistanceBookingInfo?.let { info ->
                info.canChangeAssistance || info.defaultAssistanceValue
            } ?: true

        // A leg blocks booking only when both ends are non-bookable; `all` on an empty leg list is
        // true, but empty legs are already caught by isMissingTravelAssistanceBookingInfo().
        !canBookTravelAssistanceAtOrigin && !canBookTravelAssistanceAtDestination
    }

/**
 * The property getter above already compiles to a JVM method named
 * getTravelAssistanceRestrictionNotes that takes a Trip. This function therefore needs another JVM
 * name to avoid a signature clash; Kotlin callers still use the Kotlin name.
 */
@JvmName("travelAssistanceRestrictionNotesOf")
fun Trip.getTravelAssistanceRestrictionNotes(): List<Note> = travelAssistanceRestrictionNotes

/**
 * Same clash as above, this time with the restrictionStrings getter; the function only returns the
 * property.
 */
@JvmName("restrictionStringsOf")
fun Trip.getRestrictionStrings(): List<String> = restrictionStrings

/**
 * Gives one entry per train leg. A null name becomes an empty string, and all spaces are removed;
 * for example, "IC 1234" becomes "IC1234".
 */
fun getRitnummersFromTrip(trip: Trip): List<String> =
    trip.legs.filter { leg -> leg.isTrain }.map { leg -> leg.name.orEmpty() }
        .map { it.replace(" ", "") }

/**
 * Origin and destination of every train leg in leg order; null UIC codes are left out.
 */
fun getUicCodesFromTrip(trip: Trip): List<String> =
    trip.legs.filter { it.isTrain }
        .flatMap { listOfNotNull(it.origin.uicCode, it.destination.uicCode) }

/**
 * The planned departure of every train leg and the planned arrival of the last one, as epoch
 * milliseconds; missing planned times are skipped.
 */
fun getTimestampsFromTrip(trip: Trip): List<String> {
    // Filtered once so that lastIndex refers to the train legs rather than to all legs; a trailing
    // walk leg must not hide the last train's arrival.
    val trainLegs = trip.legs.filter { leg -> leg.isTrain }
    // Example: legs walk, train A, walk, train B give A's departure, B's departure and B's
    // arrival. With no train legs, the result is empty. toInstant drops the zone, so the
    // millisecond value does not depend on it.
    return trainLegs.flatMapIndexed { index, leg ->
        listOfNotNull(
            leg.origin.plannedDateTime,
            leg.destination.plannedDateTime.takeIf { index == trainLegs.lastIndex }
        )
    }.map { it.toInstant().toEpochMilli().toString() }
}
