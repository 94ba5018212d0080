/*
 * Turns an autocomplete suggestion into the matching legacy Location subtype by testing its kind
 * in a fixed order. Stations go through the injected mapper, POIs and stops are built field by
 * field, and other places become an address or bare coordinates. The address helper fills both
 * plain addresses and the address inside a POI.
 */
package nl.ns.android.domein.autocomplete

import nl.ns.android.commonandroid.models.Address
import nl.ns.android.commonandroid.models.GpsLocation
import nl.ns.component.legacy.commonandroid.stations.models.Location
import nl.ns.android.commonandroid.models.Poi
import nl.ns.android.commonandroid.models.Stop
import nl.ns.android.mivatec.mapper.LegacyLocationMapper
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ReisVraagLocationFactoryImpl : ReisVraagLocationFactory, KoinComponent {
    /**
     * Koin resolves this on first access, so Koin must be started before the first station is
     * converted.
     */
    private val locationMapper: LegacyLocationMapper by inject()

    private fun createAddress(location: AutoCompleteLocation) = Address().apply {
        street = location.street
        city = location.city
        zipCode = location.postalCode
        latitude = location.lat
        longitude = location.lng
        houseNumber = location.houseNumber
    }

    /**
     * Never returns null, although the interface allows it. The station check runs first, so a
     * station suggestion is mapped as a station whatever its type says.
     */
    override fun toLocation(location: AutoCompleteLocation): Location =
        if (location is StationAutoCompleteLocation) {
            locationMapper.map(location.station)
        } else if (location.type == PlaceType.POI) {
            Poi().apply {
                latitude = location.lat
                longitude = location.lng
                address = createAddress(location)
                name = location.name
                description = location.description
            }
        } else if (location.type == PlaceType.STOP) {
            Stop().apply {
                name = location.myLocationName
                latitude = location.lat
                longitude = location.lng
                code = location.stopCode
            }
        } else if (location.street.isNotEmpty() && location.city.isNotEmpty()) {
            createAddress(location)
        } else {
            // Without a street and city, fall back to the bare coordinates
            GpsLocation(location.lat, location.lng)
        }
}
