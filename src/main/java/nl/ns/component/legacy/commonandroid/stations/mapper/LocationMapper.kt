/*
 * Converts locations both ways between the library model in nl.ns.lib.locations and the legacy
 * model in commonandroid.stations. asLegacyLocation picks a branch by library subtype and builds
 * the matching legacy object, then copies latitude and longitude onto whatever it built.
 * asLocation goes the other way, passing coordinates into each constructor, and returns null for a
 * station without a code. Nested addresses of points of interest and zip codes go through the two
 * private address helpers. An unrecognised subtype in either direction throws a plain Exception.
 */
package nl.ns.component.legacy.commonandroid.stations.mapper

import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import nl.ns.component.legacy.commonandroid.stations.models.Address
import nl.ns.component.legacy.commonandroid.stations.models.GpsLocation
import nl.ns.component.legacy.commonandroid.stations.models.Location
import nl.ns.component.legacy.commonandroid.stations.models.Poi
import nl.ns.component.legacy.commonandroid.stations.models.Station
import nl.ns.component.legacy.commonandroid.stations.models.Stop
import nl.ns.component.legacy.commonandroid.stations.models.ZipCode
import nl.ns.lib.locations.Address as LocationsAddress
import nl.ns.lib.locations.GpsLocation as LocationsGpsLocation
import nl.ns.lib.locations.Location as LocationsLocation
import nl.ns.lib.locations.Poi as LocationsPoi
import nl.ns.lib.locations.Station as LocationsStation
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.Stop as LocationsStop
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.ZipCode as LocationsZipCode
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse

/**
 * Fills a fresh legacy Address field by field; used for a top-level address and for the nested
 * addresses of Poi and ZipCode.
 */
private fun LocationsAddress.asLegacyAddress(): Address =
    Address().also {
        it.city = city
        it.street = street
        it.houseNumber = houseNumber
        it.zipCode = zipCode
        it.latitude = latitude
        it.longitude = longitude
    }

/**
 * The trailing also block sets latitude and longitude on every result, so the Poi, Stop and
 * ZipCode branches, which never pass coordinates themselves, still carry them.
 */
fun LocationsLocation.asLegacyLocation(): Location =
    when (this) {
        is LocationsGpsLocation -> {
            // Only a null name gives a plain GpsLocation; any non-null name, including an empty
            // one, gives a NamedGpsLocation holding it.
            if (name == null) {
                GpsLocation(latitude, longitude)
            } else {
                NamedGpsLocation(latitude, longitude).also {
                    it.name = name
                }
            }
        }
        is LocationsStation -> {
            // Names are passed by position in long, middle, short, festive order, and the code is
            // unwrapped to its raw value.
            Station(
                Station.Names(
                    names.long,
                    names.middle,
                    names.short,
                    names.festive
                ),
                code.value,
                latitude,
                longitude
            ).also {
                it.synonyms = synonyms
                // A null library type leaves stationType null rather than picking a default.
                it.stationType = type?.asLegacyType()
                // The UIC code is unwrapped to its raw value here; asLocation wraps it again
                // through UicCode.toUicCode.
                it.uicCode = uicCode.value
                it.radius = radius
                it.approachRadius = approachRadius
                it.country = country
                it.hasTravelAssistance = hasTravelAssistance
                // The id is rebuilt from its value and type as a WelneTiaLocationIdResponse; a
                // missing id stays null.
                it.welneTiaLocationId = welneTiaLocationId?.let { welneTiaLocationId ->
                    WelneTiaLocationIdResponse(welneTiaLocationId.value, welneTiaLocationId.type)
                }
            }
        }
        is LocationsPoi -> {
            Poi().also {
                it.name = name
                it.description = description
                it.address = address?.asLegacyAddress()
            }
        }
        is LocationsStop -> {
            Stop().also {
                it.name = name
                it.code = code
            }
        }
        is LocationsZipCode -> {
            ZipCode().also {
                it.zipCode = zipCode
                it.evaluatedAddress = evaluatedAddress?.asLegacyAddress()
            }
        }
        is LocationsAddress -> {
            // The helper already copies the coordinates, so the trailing block writes the same
            // values a second time.
            asLegacyAddress()
        }
        else -> throw Exception("Trying to map invalid Location type")
    }.also {
        it.latitude = latitude
        it.longitude = longitude
    }

/**
 * The when has no else branch, so it must list every library constant; a new constant makes it
 * fail to compile until it gets a mapping here.
 */
fun LocationsStation.StationType.asLegacyType(): Station.StationType =
    when(this) {
        LocationsStation.StationType.STOPTREIN_STATION -> Station.StationType.STOPTREIN_STATION
        LocationsStation.StationType.KNOOPPUNT_STOPTREIN_STATION -> Station.StationType.KNOOPPUNT_STOPTREIN_STATION
        LocationsStation.StationType.SNELTREIN_STATION -> Station.StationType.SNELTREIN_STATION
        LocationsStation.StationType.KNOOPPUNT_SNELTREIN_STATION -> Station.StationType.KNOOPPUNT_SNELTREIN_STATION
        LocationsStation.StationType.INTERCITY_STATION -> Station.StationType.INTERCITY_STATION
        LocationsStation.StationType.KNOOPPUNT_INTERCITY_STATION -> Station.StationType.KNOOPPUNT_INTERCITY_STATION
        LocationsStation.StationType.MEGA_STATION -> Station.StationType.MEGA_STATION
        LocationsStation.StationType.FACULTATIEF_STATION -> Station.StationType.FACULTATIEF_STATION
    }

@Throws(Exception::class)
fun Location.asLocation(): LocationsLocation? {
    // Checks run top to bottom, so the NamedGpsLocation branch must stay above GpsLocation for any
    // named instance that is also a GpsLocation to keep its name.
    return when (this) {
        is Address -> {
            asLocationAddress()
        }
        is NamedGpsLocation -> {
            // Unlike the other direction, coordinates go straight into the constructor, so no
            // coordinate copy runs after the when.
            LocationsGpsLocation(latitude, longitude, name)
        }
        is GpsLocation -> {
            LocationsGpsLocation(latitude, longitude)
        }
        is Poi -> {
            // A missing address stays null; a present one is converted with its own coordinates,
            // separate from the point's coordinates.
            LocationsPoi(
                name = name,
                description = description,
                address = address?.asLocationAddress(),
                latitude = latitude,
                longitude = longitude
            )
        }
        is Station -> {
            // A station without a code cannot be mapped
            code?.let { stationCode ->
                LocationsStation(
                    synonyms = synonyms,
                    names = LocationsStation.Names(
                        names.long,
                        names.middle,
                        names.short,
                        names.festive
                    ),
                    type = stationType?.let { stationType ->
                        when (stationType) {
                            // This inline table is asLegacyType in reverse; keep both in step when
                            // station type constants change.
                            Station.StationType.STOPTREIN_STATION -> LocationsStation.StationType.STOPTREIN_STATION
                            Station.StationType.KNOOPPUNT_STOPTREIN_STATION -> LocationsStation.StationType.KNOOPPUNT_STOPTREIN_STATION
                            Station.StationType.SNELTREIN_STATION -> LocationsStation.StationType.SNELTREIN_STATION
                            Station.StationType.KNOOPPUNT_SNELTREIN_STATION -> LocationsStation.StationType.KNOOPPUNT_SNELTREIN_STATION
                            Station.StationType.INTERCITY_STATION -> LocationsStation.StationType.INTERCITY_STATION
                            Station.StationType.KNOOPPUNT_INTERCITY_STATION -> LocationsStation.StationType.KNOOPPUNT_INTERCITY_STATION
                            Station.StationType.MEGA_STATION -> LocationsStation.StationType.MEGA_STATION
                            Station.StationType.FACULTATIEF_STATION -> LocationsStation.StationType.FACULTATIEF_STATION
                        }
                    },
                    code = StationCode.toStationCode(stationCode),
                    uicCode = UicCode.toUicCode(uicCode),
                    radius = radius,
                    approachRadius = approachRadius,
                    country = country,
                    hasTravelAssistance = hasTravelAssistance,
                    welneTiaLocationId = welneTiaLocationId?.let { stationWelneTiaLocationId ->
                        LocationsStation.WelneTiaLocationId(
                            stationWelneTiaLocationId.value,
                            stationWelneTiaLocationId.type
                        )
                    },
                    latitude = latitude,
                    longitude = longitude
                )
            }
        }
        is Stop -> {
            // The stop code passes through unchanged, with no wrapping as is done for the station
            // code.
            LocationsStop(
                name = name,
                code = code,
                latitude = latitude,
                longitude = longitude
            )
        }
        is ZipCode -> {
            // The evaluated address is optional, and null passes through unchanged.
            LocationsZipCode(
                zipCode = zipCode,
                evaluatedAddress = evaluatedAddress?.asLocationAddress(),
                latitude = latitude,
                longitude = longitude
            )
        }
        else -> throw Exception("Trying to map invalid Location type")
    }
}

/**
 * Builds the library address with named arguments, copying the same six fields that
 * asLegacyAddress copies the other way.
 */
private fun Address.asLocationAddress(): LocationsAddress =
    LocationsAddress(
        city = city,
        street = street,
        houseNumber = houseNumber,
        zipCode = zipCode,
        latitude = latitude,
        longitude = longitude,
    )
