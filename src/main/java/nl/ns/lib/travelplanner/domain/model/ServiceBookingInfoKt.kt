/*
 * Holds two sample ServiceBookingInfo values for trip leg "0" at different stations, reachable
 * from Java through ServiceBookingInfoKt. Their assistance flags are set in opposite ways.
 */
@file:JvmName("ServiceBookingInfoKt")

package nl.ns.lib.travelplanner.domain.model

/**
 * Assistance defaults to off and can be changed, and serviceTypeIds is empty.
 */
val TEST_SERVICE_BOOKING_INFO_ENTER =
    ServiceBookingInfo(
        name = "Instappen",
        tripLegIndex = "0",
        stationUic = "123456",
        serviceTypeIds = listOf(),
        defaultAssistanceValue = false,
        canChangeAssistance = true,
        message = "Station and train are independently accessible, it is possible to travel with Trackline travel assistance.",
    )

/**
 * Assistance defaults to on and cannot be changed, which matches its message that assistance is
 * mandatory.
 */
val TEST_SERVICE_BOOKING_INFO_EXIT =
    ServiceBookingInfo(
        name = "Uitstappen",
        tripLegIndex = "0",
        stationUic = "654321",
        serviceTypeIds = listOf(),
        defaultAssistanceValue = true,
        canChangeAssistance = false,
        message = "A bridge is required, Trackline travel assistance is mandatory.",
    )
