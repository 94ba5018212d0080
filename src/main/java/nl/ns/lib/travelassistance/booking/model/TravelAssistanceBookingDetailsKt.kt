/*
 * Defines one fully populated sample booking-details value built from other shared test constants.
 */
@file:JvmName("TravelAssistanceBookingDetailsKt")

package nl.ns.lib.travelassistance.booking.model

import java.time.Duration
import nl.ns.framework.account.model.feature.TEST_SUPPORT_TOOL
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.lib.travelplanner.domain.model.TEST_BOOKING_NUMBER
import nl.ns.lib.travelplanner.domain.model.TEST_CTX_RECON
import nl.ns.lib.travelplanner.domain.model.TEST_TRIP_REQUEST_ID

/**
 * Arrival is set one hour after departure. With a clock before departure, isInFuture is true, and
 * isInPast turns true only after departure plus one hour.
 */
val TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS =
    TravelAssistanceBookingDetails(
        arrivalStation = "Station B",
        departureStation = "Station A",
        bookingId = 1,
        bookingNumber = TEST_BOOKING_NUMBER,
        cancelled = false,
        cancellable = true,
        meetingPoint = "Elevator",
        meetingPointMinutesBefore = 10,
        departureDateTime = TEST_DEPARTURE_TIME.toLocalDateTime(),
        arrivalDateTime = TEST_DEPARTURE_TIME.toLocalDateTime().plus(Duration.ofHours(1L)),
        tripLegs = emptyList(),
        supportTools = listOf(TEST_SUPPORT_TOOL),
        ctxRecon = TEST_CTX_RECON,
        originalTripRequestId = TEST_TRIP_REQUEST_ID,
    )
