/*
 * Two preset meeting points that differ in name and minutesBefore, 20 versus 10, so either can be
 * used as an example value.
 */
@file:JvmName("TravelAssistanceMeetingPointKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_TRAVEL_ASSISTANCE_MEETING_POINT_ELEVATOR =
    TravelAssistanceMeetingPoint(
        name = "Elevator",
        minutesBefore = 20,
    )

val TEST_TRAVEL_ASSISTANCE_MEETING_POINT_NEAR_ENTRANCE =
    TravelAssistanceMeetingPoint(
        name = "Near the entrance",
        minutesBefore = 10,
    )
