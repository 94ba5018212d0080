/*
 * Maps an autocomplete result onto the planner's Location types. Stations return their wrapped
 * station; other results are checked first by place type, then by whether a street and city are
 * present. Each private builder reuses the same coordinates, and a blank myLocationName becomes a
 * null customName.
 */
@file:JvmName("ToPlannerLocationKt")

package nl.ns.lib.places.model.autocomplete

import nl.ns.lib.locations.Address
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.Stop
import nl.ns.lib.places.model.PlaceType

fun AutoCompleteLocation.toPlannerLocation(): Location = when {
    // The custom name is dropped when it is blank or equals the station name, so a default entry
    // whose myLocationName is the station's own name gives null.
    this is StationAutoCompleteLocation ->
        this.station.copy(customName = myLocationName.takeIf { it.isNotBlank() && it != this.station.name })

    type == PlaceType.POI -> toPoi()
    type == PlaceType.STOP -> toStop()
    // Both fields are needed: a street with city "" falls through to GpsLocation.
    street.isNotEmpty() && city.isNotEmpty() -> toAddress()
    else -> toGpsLocation()
}

private fun AutoCompleteLocation.toAddress() = Address(
    city = city,
    street = street,
    houseNumber = houseNumber,
    zipCode = postalCode,
    latitude = lat,
    longitude = lng,
    customName = myLocationName.takeIf { it.isNotBlank() },
)

private fun AutoCompleteLocation.toGpsLocation() = GpsLocation(
    name = name,
    latitude = lat,
    longitude = lng,
    customName = myLocationName.takeIf { it.isNotBlank() },
)

private fun AutoCompleteLocation.toPoi() = Poi(
    name = name,
    description = description,
    address = toAddress(),
    latitude = lat,
    longitude = lng,
    customName = myLocationName.takeIf { it.isNotBlank() },
)

private fun AutoCompleteLocation.toStop() = Stop(
    name = name,
    code = stopCode,
    latitude = lat,
    longitude = lng,
    customName = myLocationName.takeIf { it.isNotBlank() },
)
