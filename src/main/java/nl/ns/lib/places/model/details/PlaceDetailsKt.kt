/*
 * Provides a shared sample PlaceDetails for tests; the getter returns the same instance each time,
 * with two test locations, so hasMoreThanOneLocation is true and no category check matches.
 */
@file:JvmName("PlaceDetailsKt")

package nl.ns.lib.places.model.details

private val testPlaceDetails = PlaceDetails(
    advertImages = emptyList(),
    description = null,
    headerImage = null,
    infoImages = emptyList(),
    keywords = emptyList(),
    locations = listOf(TEST_LOCATION, TEST_LOCATION_2),
    name = "Service point",
    type = null,
    categories = emptyList(),
    iconUrl = null,
    identifiers = emptyList(),
    open = null,
    primaryColor = null,
    welneTiaMarkerIconName = null
)

val TEST_PLACE_DETAILS
    get() = testPlaceDetails
