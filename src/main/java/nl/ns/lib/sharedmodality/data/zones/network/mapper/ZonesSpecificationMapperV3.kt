/*
 * Converts a network zones response into the domain zone specification. The only entry point is
 * the map extension on GetZonesResponseV3, which passes each zone to mapZone; mapZone then hands
 * messages, markers, polygon coordinates and parking modes to the small private mappers. Colors
 * are reordered along the way, and unknown zone types fall back to UNKNOWN. The object keeps no
 * state, so calls can happen in any order.
 */
package nl.ns.lib.sharedmodality.data.zones.network.mapper

import nl.ns.lib.sharedmodality.data.zones.network.response.GetZonesResponseV3
import nl.ns.lib.sharedmodality.data.zones.network.response.ParkingMode
import nl.ns.lib.sharedmodality.data.zones.network.response.PolygonCoordinatesResponseV3
import nl.ns.lib.sharedmodality.data.zones.network.response.ZoneMarkerResponseV3
import nl.ns.lib.sharedmodality.data.zones.network.response.ZoneMessageResponseV3
import nl.ns.lib.sharedmodality.data.zones.network.response.ZoneMessagesResponseV3
import nl.ns.lib.sharedmodality.data.zones.network.response.ZoneResponseV3
import nl.ns.lib.sharedmodality.domain.zones.model.PolygonCoordinatesV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneCollectionV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMarkerV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMessageV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMessagesV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneParkingModeV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZonePolygonV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneTypeV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3
import timber.log.Timber

object ZonesSpecificationMapperV3 {

    // Moves the trailing alpha component to the front: #RRGGBBAA -> #AARRGGBB
    private fun reformatColor(color: String): String {
        // For example, "#11223344" gives head "112233" and tail "44", so the result is
        // "#44112233". A seven-character "#112233" comes back unchanged, and anything shorter
        // makes substring throw.
        val head = color.substring(1, 7)
        val tail = color.substring(7)
        return "#$tail$head"
    }

    private fun mapPolygonCoordinates(coordinates: PolygonCoordinatesResponseV3): PolygonCoordinatesV3 =
        PolygonCoordinatesV3(
            lat = coordinates.lat,
            lng = coordinates.lng,
        )

    private fun mapMarker(marker: ZoneMarkerResponseV3): ZoneMarkerV3 =
        ZoneMarkerV3(marker.id, marker.lat, marker.lng, marker.label, marker.nessieIconName)

    private fun mapMessage(message: ZoneMessageResponseV3): ZoneMessageV3 =
        ZoneMessageV3(message.title, message.text)

    private fun mapMessages(messages: ZoneMessagesResponseV3): ZoneMessagesV3 =
        ZoneMessagesV3(
            mapMessage(messages.zoneInteraction),
            mapMessage(messages.locationAware),
            messages.orderOfImportance,
        )

    private fun mapParkingMode(parkingMode: ParkingMode): ZoneParkingModeV3 =
        ZoneParkingModeV3(parkingMode.code, parkingMode.message)

    private fun mapZone(zone: ZoneResponseV3): ZoneCollectionV3 {
        val type: ZoneTypeV3 =
            try {
                // valueOf matches names exactly and throws when none fits; catching here lets one
                // unrecognised type become UNKNOWN instead of failing the whole response.
                ZoneTypeV3.valueOf(zone.type)
            } catch (exception: Throwable) {
                Timber.w("Unknown type: ${zone.type}")
                ZoneTypeV3.UNKNOWN
            }

        val zIndex = zone.zIndex
        val fillColor = reformatColor(zone.fillColor)
        val strokeColor = reformatColor(zone.strokeColor)
        // A zone without messages keeps null here; no default messages are made.
        val messages = zone.messages?.let(::mapMessages)
        val markers = zone.zoneMarkers.map(::mapMarker)
        val polygons = zone.zonePolygons.map { polygon ->
            ZonePolygonV3(
                id = polygon.id,
                coordinates = polygon.coordinates.map(::mapPolygonCoordinates),
                holesCoordinates = polygon.holesCoordinates?.map { holeCoordinates ->
                    holeCoordinates.map(::mapPolygonCoordinates)
                } ?: emptyList(),
                parkingMode = polygon.parkingMode?.let(::mapParkingMode),
            )
        }

        return ZoneCollectionV3(
            type,
            zIndex,
            fillColor,
            strokeColor,
            messages,
            polygons,
            markers,
        )
    }

    /**
     * Zones keep their response order. Because this extension is declared inside the object,
     * callers need it imported or the object in scope.
     */
    fun GetZonesResponseV3.map(): ZonesSpecificationV3 = ZonesSpecificationV3(
        zoneCollections = zones.map(::mapZone),
    )
}
