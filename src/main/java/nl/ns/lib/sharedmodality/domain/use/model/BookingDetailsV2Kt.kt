/*
 * Builds two fixed BookingDetailsV2 samples, an active Dott electric bike booking and an active
 * MoveYou street parking booking, and exposes them through getters. Both are created once at file
 * initialisation and leave location, info links and extra info at their defaults.
 */
package nl.ns.lib.sharedmodality.domain.use.model

import java.time.ZoneId
import java.time.ZonedDateTime

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

/**
 * Its availableOperations resolves to [END_USAGE] because the state is USAGE_ACTIVE and the
 * service type DOTT_ELECTRIC_BIKE.
 */
private val testBookingDetailsV2Dott = BookingDetailsV2(
    bookingId = "bookingId",
    bookingTime = ZonedDateTime.now(ZoneId.of("Europe/Amsterdam")),
    bookingState = BookingState.USAGE_ACTIVE,
    provider = "dott",
    modalityDetails = TEST_ACTIVE_BOOKING_STREET_PARKING_MODALITY_DETAILS,
    sharedModalityType = SharedModalityType(
        provider = SharedModalityProvider.DOTT_BIKE,
        serviceType = SharedModalityServiceType.DOTT_ELECTRIC_BIKE,
    )
)

/**
 * Also resolves availableOperations to [END_USAGE], via the PAID_STREET_PARKING branch.
 */
private val testBookingDetailsV2StreetParking = BookingDetailsV2(
    bookingId = "bookingId",
    bookingTime = ZonedDateTime.now(ZoneId.of("Europe/Amsterdam")),
    bookingState = BookingState.USAGE_ACTIVE,
    provider = "moveyou",
    modalityDetails = TEST_ACTIVE_BOOKING_STREET_PARKING_MODALITY_DETAILS,
    sharedModalityType = SharedModalityType(
        provider = SharedModalityProvider.MOVE_YOU,
        serviceType = SharedModalityServiceType.PAID_STREET_PARKING,
    )
)

/**
 * Each call returns the same cached instance, including its already computed lazy operations.
 */
val TEST_BOOKING_DETAILS_V2_DOTT
    get() = testBookingDetailsV2Dott

val TEST_BOOKING_DETAILS_V2_STREET_PARKING
    get() = testBookingDetailsV2StreetParking
