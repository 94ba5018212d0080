/*
 * Supplies one sample link whose relative path carries the same line number that the constant
 * below holds.
 */
@file:JvmName("LinkKt")

package nl.ns.lib.travelplanner.domain.model

const val TEST_BTM_LINK_LINE_NUMBER = "7"

private val testLink =
    Link(
        title = "Go to journey",
        url = "btm-api/v1/trips/trips?agency=U-OV&lineNumber=7&departureStopLat=52.088057&departureStopLng=5.109208&arrivalStopLat=52.084938&arrivalStopLng=5.096263&dateTime=2025-06-20T11:25:00Z",
    )

val TEST_LINK
    get() = testLink
