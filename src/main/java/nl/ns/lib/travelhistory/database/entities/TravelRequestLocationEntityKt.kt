/*
 * Converts a domain Location into its flat table row by matching on its runtime subclass and
 * copying only the fields that kind carries, leaving the other columns null.
 */
@file:JvmName("TravelRequestLocationEntityKt")

package nl.ns.lib.travelhistory.database.entities

import nl.ns.lib.locations.Address
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.locations.ZipCode

/**
 * Each branch sets the type tag that TravelRequestLocationMapper switches on when reading back. A
 * Location outside the six listed subclasses throws IllegalStateException through error.
 */
internal fun Location.toEntity(): TravelRequestLocationEntity = when (this) {
    is Address -> TravelRequestLocationEntity(
        type = TravelRequestLocationType.ADDRESS,
        latitude = latitude,
        longitude = longitude,
        street = street,
        houseNumber = houseNumber,
        city = city,
        zipCode = zipCode,
    )

    is GpsLocation -> TravelRequestLocationEntity(
        type = TravelRequestLocationType.GPS_LOCATION,
        latitude = latitude,
        longitude = longitude,
    )

    is Poi -> this.let {
        // A Poi's optional address is spread over the street, house number, city and zip columns,
        // and all four stay null without one. The ZipCode branch below fills them the same way
        // from evaluatedAddress but always keeps its own zipCode.
        TravelRequestLocationEntity(
            type = TravelRequestLocationType.POI,
            latitude = latitude,
            longitude = longitude,
            name = name,
            description = description,
            street = address?.street,
            houseNumber = address?.houseNumber,
            city = address?.city,
            zipCode = address?.zipCode,
        )
    }

    is Station -> TravelRequestLocationEntity(
        type = TravelRequestLocationType.STATION,
        latitude = latitude,
        longitude = longitude,
        stationShortCode = code,
    )

    is Stop -> TravelRequestLocationEntity(
        type = TravelRequestLocationType.STOP,
        latitude = latitude,
        longitude = longitude,
        name = name,
        stopCode = code,
    )

    is ZipCode -> TravelRequestLocationEntity(
        type = TravelRequestLocationType.ZIP_CODE,
        latitude = latitude,
        longitude = longitude,
        street = evaluatedAddress?.street,
        houseNumber = evaluatedAddress?.houseNumber,
        city = evaluatedAddress?.city,
        zipCode = zipCode,
    )

    else -> error("Unexpected Location type: $this")
}
