/*
 * Converts lib location models into the legacy Android location models. The general map picks the
 * Android class from the runtime subtype of the input and copies the fields of that subtype. It
 * then writes latitude and longitude from the input onto the result, whichever branch was taken.
 * Addresses nested inside a Poi or ZipCode go through the same private address converter, and the
 * Station overload reuses the general map and casts its result.
 */
package nl.ns.android.mivatec.mapper

import nl.ns.android.commonandroid.models.Address
import nl.ns.component.legacy.commonandroid.stations.models.Location
import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.locations.ZipCode
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse

class LegacyLocationMapper {

    /**
     * Builds a new Android Address and copies each field across; used for top-level addresses and
     * for the nested addresses of Poi and ZipCode.
     */
    private fun nl.ns.lib.locations.Address.toAndroidAddress(): Address {
        return Address().also {
            it.city = city
            it.street = street
            it.houseNumber = houseNumber
            it.zipCode = zipCode
            it.latitude = latitude
            it.longitude = longitude
        }
    }

    /**
     * An input whose subtype matches none of the branches throws a plain Exception instead of
     * returning null.
     */
    fun map(data: nl.ns.lib.locations.Location): Location {
        val location: Location = when (data) {
            is nl.ns.lib.locations.Address -> data.toAndroidAddress()

            is GpsLocation -> when (val name = data.name) {
                // A null name selects the plain Android GpsLocation; any non-null name selects
                // NamedGpsLocation, and the name is set after construction.
                null -> nl.ns.android.commonandroid.models.GpsLocation(data.latitude, data.longitude)
                else -> NamedGpsLocation(data.latitude, data.longitude).also { it.name = name }
            }

            is Poi -> nl.ns.android.commonandroid.models.Poi().also {
                it.name = data.name
                it.description = data.description
                it.address = data.address?.toAndroidAddress()
            }

            is Station -> nl.ns.android.commonandroid.models.Station(
                nl.ns.android.commonandroid.models.Station.Names(data.names.long, data.names.middle, data.names.short, data.names.festive),
                data.code?.value,
                data.latitude,
                data.longitude
            ).also { station ->
                station.synonyms = data.synonyms
                // Each lib station type maps to the Android constant of the same name, and a null
                // type stays null.
                station.stationType = when (data.type) {
                    Station.StationType.STOPTREIN_STATION -> nl.ns.android.commonandroid.models.Station.StationType.STOPTREIN_STATION
                    Station.StationType.KNOOPPUNT_STOPTREIN_STATION -> nl.ns.android.commonandroid.models.Station.StationType.KNOOPPUNT_STOPTREIN_STATION
                    Station.StationType.SNELTREIN_STATION -> nl.ns.android.commonandroid.models.Station.StationType.SNELTREIN_STATION
                    Station.StationType.KNOOPPUNT_SNELTREIN_STATION -> nl.ns.android.commonandroid.models.Station.StationType.KNOOPPUNT_SNELTREIN_STATION
                    Station.StationType.INTERCITY_STATION -> nl.ns.android.commonandroid.models.Station.StationType.INTERCITY_STATION
                    Station.StationType.KNOOPPUNT_INTERCITY_STATION -> nl.ns.android.commonandroid.models.Station.StationType.KNOOPPUNT_INTERCITY_STATION
                    Station.StationType.MEGA_STATION -> nl.ns.android.commonandroid.models.Station.StationType.MEGA_STATION
                    Station.StationType.FACULTATIEF_STATION -> nl.ns.android.commonandroid.models.Station.StationType.FACULTATIEF_STATION
                    null -> null
                }
                // The station code above is read null-safely, while uicCode is unwrapped with a
                // plain value access.
                station.uicCode = data.uicCode.value
                station.radius = data.radius
                station.approachRadius = data.approachRadius
                station.country = data.country
                station.hasTravelAssistance = data.hasTravelAssistance
                // A WelneTiaLocationIdResponse is created only when the lib station has an id;
                // otherwise the field is set to null.
                station.welneTiaLocationId = data.welneTiaLocationId?.let {
                    WelneTiaLocationIdResponse(it.value, it.type)
                }
            }

            is Stop -> nl.ns.android.commonandroid.models.Stop().also {
                it.name = data.name
                it.code = data.code
            }

            is ZipCode -> nl.ns.android.commonandroid.models.ZipCode().also { zipCode ->
                zipCode.zipCode = data.zipCode
                zipCode.evaluatedAddress = data.evaluatedAddress?.toAndroidAddress()
            }

            else -> throw Exception("Trying to map invalid Location type")
        }

        // This runs after every branch, so the input coordinates overwrite anything the branch
        // set. For example, an Address that already copied its latitude and longitude gets the
        // same values written again.
        return location.also {
            it.latitude = data.latitude
            it.longitude = data.longitude
        }
    }

    /**
     * The cast holds because the Station branch of the general map always returns an Android
     * Station.
     */
    fun map(data: Station): nl.ns.android.commonandroid.models.Station =
        map(data as nl.ns.lib.locations.Location) as nl.ns.android.commonandroid.models.Station
}
