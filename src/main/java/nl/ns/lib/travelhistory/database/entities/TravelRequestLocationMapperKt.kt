/*
 * Converts a stored travel-request location row into each kind of domain location. Every mapper
 * copies the row's latitude and longitude, and the Poi and ZipCode mappers reuse toAddress for
 * their nested address. Only the station mapper suspends, because it looks the station up by its
 * short code through an injected lookup.
 */
package nl.ns.lib.travelhistory.database.entities

import nl.ns.lib.locations.Address
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.locations.ZipCode
import nl.ns.lib.locations.stations.GetStationByCode

internal fun TravelRequestLocationEntity.toAddress(): Address {
    return Address(
        latitude = this.latitude,
        longitude = this.longitude,
        street = this.street,
        city = this.city,
        houseNumber = this.houseNumber,
        zipCode = this.zipCode
    )
}

internal fun TravelRequestLocationEntity.toGpsLocation(): GpsLocation {
    return GpsLocation(
        latitude = this.latitude,
        longitude = this.longitude,
    )
}

/**
 * The fourth argument is passed by position as null, so the Poi gets nothing from the row for that
 * parameter.
 */
internal fun TravelRequestLocationEntity.toPoi(): Poi {
    return Poi(
        name = this.name,
        description = this.description,
        address = this.toAddress(),
        null,
        latitude = this.latitude,
        longitude = this.longitude
    )
}

/**
 * Returns null without any lookup when stationShortCode is null; otherwise returns whatever the
 * lookup gives, which may itself be null.
 */
internal suspend fun TravelRequestLocationEntity.toStation(getStationByCode: GetStationByCode): Station? {
    return this.stationShortCode?.let { getStationByCode(it) }
}

/**
 * The stop code comes from stopCode, and the third positional argument is always null.
 */
internal fun TravelRequestLocationEntity.toStop(): Stop {
    return Stop(
        name = this.name,
        code = this.stopCode,
        null,
        latitude = this.latitude,
        longitude = this.longitude
    )
}

internal fun TravelRequestLocationEntity.toZipCode(): ZipCode {
    return ZipCode(
        zipCode = this.zipCode,
        evaluatedAddress = this.toAddress(),
        customName = null,
        latitude = this.latitude,
        longitude = this.longitude
    )
}
