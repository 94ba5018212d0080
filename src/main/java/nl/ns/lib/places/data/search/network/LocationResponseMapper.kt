/*
 * Turns decoded search results into autocomplete locations for the places model. Every non-station
 * variant goes through one builder with many defaulted parameters, so each branch passes only the
 * fields its response carries. Stations are instead resolved by UIC code through the injected
 * lookup and dropped when it finds nothing. The mapping is suspend because that lookup is called
 * from inside it.
 */
package nl.ns.lib.places.data.search.network

import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.WelneTiaLocationId
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.link.InfoLink

/**
 * Copies the response id's value and type unchanged into the model type.
 */
private fun WelneTiaLocationIdResponse.toWelneTiaLocationId(): WelneTiaLocationId {
    return WelneTiaLocationId(
        value = value,
        type = type
    )
}

/**
 * Nullable strings such as description, street, house number, postal code and city collapse to
 * empty text via orEmpty, so passing null ends up the same as the default. Ids, station code,
 * stock, rates and parking counts keep null when absent.
 */
private fun createBasicAutoCompleteLocation(
    type: PlaceType,
    placeId: String,
    name: String,
    latitude: Double,
    longitude: Double,
    welneTiaLocationId: WelneTiaLocationId? = null,
    description: String? = "",
    openingHours: List<OpeningHours> = emptyList(),
    infoImages: List<InfoImage> = emptyList(),
    infoLinks: List<InfoLink> = emptyList(),
    identifiers: List<String> = emptyList(),
    extra: Map<String, String> = emptyMap(),
    street: String? = "",
    houseNumber: String? = "",
    postalCode: String? = "",
    city: String? = "",
    stationCode: StationCode? = null,
    stopCode: String = "",
    stopType: String = "",
    bicycleStock: Int? = null,
    hourlyRateRegular: String? = null,
    dailyRateRegular: String? = null,
    dailyRateTrainPassenger: String? = null,
    numberOfFreePublicParkingSpaces: Int? = null,
    id: Long? = null,
    isRecentLocation: Boolean = false,
    isMyLocation: Boolean = false,
    myLocationType: MyLocationType? = null,
    myLocationName: String = ""
): BasicAutoCompleteLocation =
    BasicAutoCompleteLocation(
        placeId = placeId,
        welneTiaLocationId = welneTiaLocationId,
        name = name,
        description = description.orEmpty(),
        lat = latitude,
        lng = longitude,
        openingHours = openingHours,
        infoImages = infoImages,
        infoLinks = infoLinks,
        identifiers = identifiers,
        type = type,
        extra = extra,
        street = street.orEmpty(),
        houseNumber = houseNumber.orEmpty(),
        postalCode = postalCode.orEmpty(),
        city = city.orEmpty(),
        stationCode = stationCode,
        stopCode = stopCode,
        stopType = stopType,
        bicycleStock = bicycleStock,
        hourlyRateRegular = hourlyRateRegular,
        dailyRateRegular = dailyRateRegular,
        dailyRateTrainPassenger = dailyRateTrainPassenger,
        numberOfFreePublicParkingSpaces = numberOfFreePublicParkingSpaces,
        id = id,
        isRecentLocation = isRecentLocation,
        isMyLocation = isMyLocation,
        myLocationType = myLocationType,
        myLocationName = myLocationName
    )

/**
 * Returns null only for a station whose UIC code resolves to no known station; every other variant
 * always yields a BasicAutoCompleteLocation.
 */
internal suspend fun LocationResponse.toLocationOrNull(getStationByUicCode: GetStationByUicCode): AutoCompleteLocation? =
    when (this) {
        is AddressResponse -> {
            // Addresses are the only branch that passes a house number and postal code.
            createBasicAutoCompleteLocation(
                type = PlaceType.ADDRESS,
                placeId = id,
                name = name,
                latitude = geoLocation.latitude,
                longitude = geoLocation.longitude,
                welneTiaLocationId = welneTiaLocationId.toWelneTiaLocationId(),
                street = street,
                houseNumber = houseNumber,
                postalCode = postalCode,
                city = city
            )
        }
        is OVFietsResponse -> {
            // OV-fiets results add their description; bicycle stock and rates stay at their null
            // defaults.
            createBasicAutoCompleteLocation(
                type = PlaceType.OV_FIETS,
                placeId = id,
                name = name,
                latitude = geoLocation.latitude,
                longitude = geoLocation.longitude,
                welneTiaLocationId = welneTiaLocationId.toWelneTiaLocationId(),
                description = description
            )
        }
        is PointOfInterestResponse -> {
            // Points of interest always get coordinates 0.0, 0.0 and a null WelneTia id, whatever
            // the response holds.
            createBasicAutoCompleteLocation(
                type = PlaceType.POI,
                placeId = id,
                name = name,
                latitude = .0,
                longitude = .0,
                welneTiaLocationId = null,
                description = description
            )
        }

        is StationResponse -> {
            // The raw uicCode is converted before lookup; the response's own name, id and
            // coordinates are not used, because the looked-up station backs the result.
            val station = getStationByUicCode(UicCode.toUicCode(uicCode))
            // A failed lookup drops this result instead of building a partial location.
            if (station != null) {
                StationAutoCompleteLocation(station = station)
            } else {
                null
            }
        }
        is StopResponse -> {
            // Converted once for the location id, while its raw value is reused as the stop code,
            // so stopCode always equals welneTiaLocationId.value.
            val welneTiaId = welneTiaLocationId.toWelneTiaLocationId()
            // House number and postal code stay empty for stops.
            createBasicAutoCompleteLocation(
                type = PlaceType.STOP,
                placeId = id,
                name = name,
                latitude = geoLocation.latitude,
                longitude = geoLocation.longitude,
                welneTiaLocationId = welneTiaId,
                street = street.orEmpty(),
                city = city.orEmpty(),
                stopCode = welneTiaLocationId.value,
                stopType = stopType
            )
        }
    }
