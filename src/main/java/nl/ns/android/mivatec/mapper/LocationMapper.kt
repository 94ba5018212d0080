/*
 * Converts the legacy Android location models back into lib location models, the reverse of
 * LegacyLocationMapper. The branch is chosen by the runtime subtype, and each lib object is built
 * through its constructor. Coordinates are passed into each constructor instead of being set
 * afterwards, and nested addresses reuse the private address converter.
 */
package nl.ns.android.mivatec.mapper

import nl.ns.android.commonandroid.models.Poi
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.commonandroid.models.Stop
import nl.ns.android.commonandroid.models.ZipCode
import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import nl.ns.lib.locations.Address
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Location

class LocationMapper {

    /**
     * The arguments are positional, so their order must match the parameter order of the lib
     * Address constructor.
     */
    private fun nl.ns.android.commonandroid.models.Address.toLibAddress() = Address(
        city, street, houseNumber, zipCode, latitude, longitude
    )

    /**
     * Any subtype not listed below throws a plain Exception.
     */
    fun map(data: nl.ns.android.commonandroid.models.Location): Location {
        // when tests its branches from top to bottom, so NamedGpsLocation is checked before the
        // plain GpsLocation, and a named point reaches the lib GpsLocation together with its name.
        val location: Location = when (data) {
            is nl.ns.android.commonandroid.models.Address -> data.toLibAddress()

            is NamedGpsLocation -> GpsLocation(
                data.latitude, data.longitude, data.name
            )

            is nl.ns.android.commonandroid.models.GpsLocation -> GpsLocation(
                data.latitude, data.longitude
            )

            is Poi -> nl.ns.lib.locations.Poi(
                data.name, data.description, data.address?.toLibAddress(), latitude = data.latitude, longitude = data.longitude
            )

            is Station -> nl.ns.lib.locations.Station(
                data.synonyms,
                nl.ns.lib.locations.Station.Names(data.names.long, data.names.middle, data.names.short, data.names.festive),
                when (data.stationType) {
                    // Each Android station type maps to the lib constant of the same name, and
                    // null stays null. After this block, orEmpty turns a missing station code into
                    // a StationCode built from an empty string instead of null.
                    Station.StationType.STOPTREIN_STATION -> nl.ns.lib.locations.Station.StationType.STOPTREIN_STATION
                    Station.StationType.KNOOPPUNT_STOPTREIN_STATION -> nl.ns.lib.locations.Station.StationType.KNOOPPUNT_STOPTREIN_STATION
                    Station.StationType.SNELTREIN_STATION -> nl.ns.lib.locations.Station.StationType.SNELTREIN_STATION
                    Station.StationType.KNOOPPUNT_SNELTREIN_STATION -> nl.ns.lib.locations.Station.StationType.KNOOPPUNT_SNELTREIN_STATION
                    Station.StationType.INTERCITY_STATION -> nl.ns.lib.locations.Station.StationType.INTERCITY_STATION
                    Station.StationType.KNOOPPUNT_INTERCITY_STATION -> nl.ns.lib.locations.Station.StationType.KNOOPPUNT_INTERCITY_STATION
                    Station.StationType.MEGA_STATION -> nl.ns.lib.locations.Station.StationType.MEGA_STATION
                    Station.StationType.FACULTATIEF_STATION -> nl.ns.lib.locations.Station.StationType.FACULTATIEF_STATION
                    null -> null
                },
                nl.ns.lib.locations.StationCode(data.code.orEmpty()),
                nl.ns.lib.locations.UicCode(data.uicCode),
                data.radius,
                data.approachRadius,
                data.country,
                data.hasTravelAssistance,
                data.welneTiaLocationId?.let {
                    // A WelneTiaLocationId is created only when the Android station has one;
                    // otherwise null is passed.
                    nl.ns.lib.locations.Station.WelneTiaLocationId(it.value, it.type)
                },
                data.latitude,
                data.longitude
            )

            is Stop -> nl.ns.lib.locations.Stop(
                data.name, data.code, latitude = data.latitude, longitude = data.longitude
            )

            is ZipCode -> nl.ns.lib.locations.ZipCode(
                data.zipCode,
                data.evaluatedAddress?.toLibAddress(),
                latitude = data.latitude,
                longitude = data.longitude
            )

            else -> throw Exception("Trying to map invalid Location type")
        }

        // No coordinate step is needed here, because every branch already passed latitude and
        // longitude to its constructor.
        return location
    }
}
