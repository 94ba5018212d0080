/*
 * Provides fixed sample locations for tests: one blank base value and five copies that fill in an
 * address, a stop, a point of interest and a station facility. Each public property returns a
 * private instance built once, so every read yields the same object. The file is named
 * BasicAutoCompleteLocationKt.kt, so without JvmName its Java class would be
 * BasicAutoCompleteLocationKtKt; the annotation keeps it BasicAutoCompleteLocationKt.
 */
@file:JvmName("BasicAutoCompleteLocationKt")

package nl.ns.lib.places.model.autocomplete

import nl.ns.lib.places.model.WelneTiaLocationId
import nl.ns.lib.places.model.PlaceType

/**
 * Each getter only hands out the private instance below; the type is inferred as
 * BasicAutoCompleteLocation, not the interface.
 */
val TEST_AUTO_COMPLETE_LOCATION get() = testAutoCompleteLocation
val TEST_AUTO_COMPLETE_LOCATION_STOP get() = testAutoCompleteLocationStop
val TEST_AUTO_COMPLETE_LOCATION_POI get() = testAutoCompleteLocationPoi
val TEST_AUTO_COMPLETE_LOCATION_HOME get() = testAutoCompleteLocationHome
val TEST_AUTO_COMPLETE_LOCATION_NS_HQ get() = testAutoCompleteLocationNsHq
val TEST_AUTO_COMPLETE_LOCATION_SMULLERS_UTRECHT_CENTRAAL get() = testAutoCompleteLocationSmullers

/**
 * Base for every other sample, so it must stay declared first, as top-level values initialize in
 * file order. All strings are blank, collections empty, nullable fields null and flags false, yet
 * the coordinates are nonzero, so hasValidLocation is true through lat and lng alone.
 */
private val testAutoCompleteLocation = BasicAutoCompleteLocation(
    openingHours = emptyList(),
    welneTiaLocationId = null,
    placeId = "",
    name = "",
    description = "",
    lat = 1.23,
    lng = 4.56,
    identifiers = emptyList(),
    infoLinks = emptyList(),
    type = PlaceType.UNKNOWN,
    extra = emptyMap(),
    street = "",
    houseNumber = "",
    postalCode = "",
    city = "",
    numberOfFreePublicParkingSpaces = null,
    stationCode = null,
    stopCode = "",
    stopType = "",
    id = null,
    bicycleStock = null,
    dailyRateRegular = null,
    dailyRateTrainPassenger = null,
    hourlyRateRegular = null,
    isRecentLocation = false,
    isMyLocation = false,
    myLocationType = null,
    myLocationName = "",
    infoImages = emptyList()
)

/**
 * Has no placeId or stopCode, so hasValidLocation is true only through welneTiaLocationId and its
 * coordinates.
 */
private val testAutoCompleteLocationNsHq = testAutoCompleteLocation.copy(
    welneTiaLocationId = WelneTiaLocationId(
        value = "-qh8vY4B-cjQmCye62lP",
        type = "address"
    ),
    name = "Voorbeeldlaan 1, 1234AB, Voorbeeldstad",
    lat = 52.08811066,
    lng = 5.11300689,
    type = PlaceType.ADDRESS,
    street = "Voorbeeldlaan",
    houseNumber = "1",
    postalCode = "1234AB",
    city = "Voorbeeldstad"
)

/**
 * Has no welneTiaLocationId, so its validity rests on placeId and its coordinates.
 */
private val testAutoCompleteLocationSmullers = testAutoCompleteLocation.copy(
    placeId = "patatje-oorlog",
    name = "Smullers",
    description = "The place to be for kroketten and special frikandels",
    lat = 52.0894243,
    lng = 5.1064544,
    type = PlaceType.STATION_FACILITY,
    street = "Stationsplein",
    houseNumber = "7B",
    postalCode = "3511CE",
    city = "Utrecht"
)

/**
 * Same shape as the headquarters sample but with a different id, address and coordinates, so the
 * two get different keys.
 */
private val testAutoCompleteLocationHome = testAutoCompleteLocation.copy(
    welneTiaLocationId = WelneTiaLocationId(
        value = "hCx5vY4BE1qL4gdrEVK7",
        type = "address"
    ),
    name = "Teststraat 2, 5678CD, Voorbeeldstad",
    lat = 52.089981577,
    lng = 5.11781188,
    type = PlaceType.ADDRESS,
    street = "Teststraat",
    houseNumber = "2",
    postalCode = "5678CD",
    city = "Voorbeeldstad"
)

/**
 * The stop code is repeated in welneTiaLocationId.value because for type "stop" that value holds a
 * stop code.
 */
private val testAutoCompleteLocationStop = testAutoCompleteLocation.copy(
    welneTiaLocationId = WelneTiaLocationId(
        value = "NL:S:40351001",
        type = "stop"
    ),
    name = "Beekbergen, Stoppelbergweg",
    lat = 52.14204251843526,
    lng = 5.96038090060571,
    type = PlaceType.STOP,
    street = "Arnhemseweg",
    city = "Beekberken",
    stopCode = "NL:S:40351001",
    stopType = "ONSTREET_BUS"
)

/**
 * Zero coordinates and no welneTiaLocationId or stopCode leave placeId as the only thing making
 * hasValidLocation true; a blank placeId here would make it false.
 */
private val testAutoCompleteLocationPoi = testAutoCompleteLocation.copy(
    placeId = "ChIJB0P0r6mWxkcRmrhc7bHa00Q",
    name = "Efteling",
    description = "Europlalaan, Kaatsheuvel",
    lat = 0.0,
    lng = 0.0,
    type = PlaceType.POI
)
