/*
 * Provides two fixed Location values with nonzero coordinates, so hasLatLng is true and
 * hasOpeningHours is false for both.
 */
@file:JvmName("LocationKt")

package nl.ns.lib.places.model.details

val TEST_LOCATION = Location(
    name = "AED",
    lat = 74.75,
    lng = 76.77,
    isOpen = false,
    link = null,
    openingHours = listOf(),
    description = "This is an AED",
    infoImages = listOf(),
    infoUrl = null,
    extra = null,
    parkingSpace = null,
)

/**
 * copy keeps every other field of TEST_LOCATION.
 */
val TEST_LOCATION_2 = TEST_LOCATION.copy(
    name = "Kiosk",
    lat = 74.85,
    lng = 76.87,
    description = "This is a kiosk",
)
