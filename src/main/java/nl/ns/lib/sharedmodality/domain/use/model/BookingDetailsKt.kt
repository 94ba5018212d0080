/*
 * Builds two fixed BookingDetails samples, an active Dott electric bike booking and an active
 * MoveYou paid street parking booking, and exposes them through read-only getters. Each sample is
 * created once when the file's top-level properties are initialised, so bookingTime holds that
 * moment in Amsterdam time and every getter call returns the same instance.
 */
package nl.ns.lib.sharedmodality.domain.use.model

import java.time.ZoneId
import java.time.ZonedDateTime

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

private val testBookingDetailsDott = BookingDetails(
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
 * Same bookingId, state and modality details as the Dott sample, so the two differ only in
 * provider string, shared modality type and a slightly later bookingTime.
 */
private val testBookingDetailsStreetParking = BookingDetails(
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
 * Getter with no backing field that hands out the stored private sample, typed as BookingDetails
 * by inference.
 */
val TEST_BOOKING_DETAILS_DOTT
    get() = testBookingDetailsDott

val TEST_BOOKING_DETAILS_STREET_PARKING
    get() = testBookingDetailsStreetParking
