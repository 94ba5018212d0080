/*
 * Defines one sample booking summary value.
 */
@file:JvmName("TravelAssistanceBookingSummaryKt")

package nl.ns.lib.travelassistance.booking.model

/**
 * Both times are null, so isInFuture and isInPast return false whatever the current time.
 */
val TEST_TRAVEL_ASSISTANCE_BOOKING_OVERVIEW =
    TravelAssistanceBookingSummary(
        arrivalStation = "Station B",
        departureStation = "Station A",
        bookingId = 1,
        bookingNumber = 11,
        cancelled = false,
        cancellable = true,
        departureDateTime = null,
        arrivalDateTime = null
    )
