/*
 * Converts a version-3 zones specification into zone models and zone markers for the map layer.
 * mapZonesV3 and mapZoneMarkers both accept a nullable specification, return an empty list for
 * null, and flatten every zone collection into a single list. Type, colours, z-index and messages
 * come from the collection, while each polygon and each marker yields its own item. A marker is
 * linked to a zone by testing its position against the envelopes of the polygons in the same
 * collection.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.map.domain.PolygonCoordinates
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.map.domain.ZoneParkingMode
import nl.ns.lib.map.domain.ZonePolygon

object ZoneAndMarkerMapper {
    /**
     * Each polygon becomes its own ZoneModel holding a one-element polygon list, so a collection
     * with three polygons yields three models that share its styling, type and messages; each
     * model id equals its polygon id.
     */
    private fun buildZoneModels(zoneCollection: ZoneCollectionV3): List<ZoneModel> {
        return zoneCollection.zonePolygons.map { polygon ->
            ZoneModel(
                zoneModelType = zoneCollection.type.toZoneModelType(),
                id = polygon.id,
                fillColor = zoneCollection.fillColor,
                strokeColor = zoneCollection.strokeColor,
                zIndex = zoneCollection.zIndex,
                zonePolygons = listOf(
                    ZonePolygon(
                        id = polygon.id,
                        coordinates = polygon.coordinates.map {
                            PolygonCoordinates(
                                lat = it.lat,
                                lng = it.lng
                            )
                        },
                        holesCoordinates = polygon.holesCoordinates.map {
                            // Each hole is a separate ring of coordinates, and the order of rings
                            // and of points within them is preserved.
                            it.map { coordinate ->
                                PolygonCoordinates(
                                    lat = coordinate.lat,
                                    lng = coordinate.lng
                                )
                            }
                        },
                        zoneParkingMode = polygon.parkingMode?.let {
                            ZoneParkingMode(
                                code = it.code,
                                message = it.message
                            )
                        }
                    )
                ),
                zoneInteraction = zoneCollection.messages?.zoneInteraction.toZoneInfo(),
                locationAware = zoneCollection.messages?.locationAware.toZoneInfo()
            )
        }
    }

    /**
     * Extension on a nullable receiver, so a missing messages block and a missing message both map
     * to null; the text field becomes the ZoneInfo message.
     */
    private fun ZoneMessageV3?.toZoneInfo(): ZoneInfo? =
        this?.let { ZoneInfo(title = it.title, message = it.text) }

    private fun ZoneTypeV3.toZoneModelType(): ZoneModelType =
        when (this) {
            ZoneTypeV3.PARKING_ZONE -> ZoneModelType.PARKING_ZONE
            ZoneTypeV3.NON_PARKING_ZONE -> ZoneModelType.NON_PARKING_ZONE
            ZoneTypeV3.SPEED_LIMIT_ZONE -> ZoneModelType.SPEED_LIMIT_ZONE
            ZoneTypeV3.OPERATIONAL_ZONE -> ZoneModelType.OPERATIONAL_ZONE
            ZoneTypeV3.NON_OPERATIONAL_ZONE -> ZoneModelType.NON_OPERATIONAL_ZONE
            ZoneTypeV3.UNKNOWN -> ZoneModelType.UNKNOWN
        }

    fun mapZoneMarkers(zones: ZonesSpecificationV3?): List<ZoneMarker> {
        zones ?: return emptyList()

        return zones.zoneCollections.flatMap { collection ->
            val modelType = collection.type.toZoneModelType()
            collection.zoneMarkers.map { it ->
                val position = LatLng(it.lat, it.lng)
                // Uses the first polygon in the collection whose envelope contains the marker, so
                // with overlapping envelopes the earlier polygon wins; with no match, zoneId is
                // null.
                val zoneId: String? =
                    collection.zonePolygons.firstOrNull { polygon -> polygon.envelope.contains(position) }?.id
                with(it) {
                    ZoneMarker(
                        zoneType = modelType,
                        itemId = id,
                        name = label.orEmpty(),
                        long = lng,
                        lat = lat,
                        zoneId = zoneId,
                        nessieIconName = nessieIconName
                    )
                }
            }
        }
    }

    fun mapZonesV3(zones: ZonesSpecificationV3?): List<ZoneModel> {
        zones ?: return emptyList()

        return zones.zoneCollections.flatMap { collection -> buildZoneModels(collection) }
    }
}
