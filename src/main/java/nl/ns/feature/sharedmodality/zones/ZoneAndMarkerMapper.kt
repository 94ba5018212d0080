/*
 * Converts a V3 zones specification into map data: polygon models for drawing zones and marker
 * items for points inside them. Both public entry points accept a null specification or a null
 * collection list and then return an empty list. Each collection's type goes through the same enum
 * mapping, and its colors, z-index and messages are copied onto every polygon model it yields, so
 * one collection can produce many models.
 */
package nl.ns.feature.sharedmodality.zones

import nl.ns.component.map.model.PolygonCoordinates
import nl.ns.component.map.model.ZoneInfo
import nl.ns.component.map.model.ZoneParkingMode
import nl.ns.component.map.model.ZonePolygon
import nl.ns.component.map.model.ZoneUIModelType
import nl.ns.component.map.model.ZoneUiModel
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneCollectionV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMessageV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneTypeV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3
import nl.ns.nessie.components.message.inline.NesMessageInlineType

internal object ZoneAndMarkerMapper {

    /**
     * Emits one ZoneUiModel per polygon, each wrapping a single ZonePolygon with the same id; a
     * collection with three polygons yields three models sharing type, colors, zIndex and zone
     * messages.
     */
    private fun toZoneUiModels(zoneCollection: ZoneCollectionV3): List<ZoneUiModel> {
        val type = toZoneUiModelType(zoneCollection.type)
        val zIndex = zoneCollection.zIndex
        return zoneCollection.zonePolygons.map {
            ZoneUiModel(
                type = type,
                id = it.id,
                fillColor = zoneCollection.fillColor,
                strokeColor = zoneCollection.strokeColor,
                zIndex = zIndex,
                zonePolygons = listOf(
                    ZonePolygon(
                        id = it.id,
                        coordinates = it.coordinates.map { coordinates ->
                            PolygonCoordinates(
                                lat = coordinates.lat,
                                lng = coordinates.lng
                            )
                        },
                        holesCoordinates = it.holesCoordinates.map { holesCoordinates ->
                            holesCoordinates.map { polygonCoordinates ->
                                PolygonCoordinates(
                                    lat = polygonCoordinates.lat,
                                    lng = polygonCoordinates.lng
                                )
                            }
                        },
                        parkingMode = it.parkingMode?.let { parkingMode ->
                            ZoneParkingMode(
                                code = parkingMode.code,
                                message = parkingMode.message
                            )
                        }
                    )
                ),
                zoneInteractionZoneInfo = toZoneInfo(zoneCollection.messages?.zoneInteraction),
                locationAwareZoneInfo = toZoneInfo(zoneCollection.messages?.locationAware)
            )
        }
    }

    /**
     * Maps a zone message to an informative inline message with no click handler; a missing
     * message gives null, so either info field on the model may be absent.
     */
    private fun toZoneInfo(message: ZoneMessageV3?): ZoneInfo? {
        return if (message == null) {
            null
        } else {
            ZoneInfo(
                title = message.title,
                message = message.text,
                inlineType = NesMessageInlineType.informative,
                onClick = null
            )
        }
    }

    /**
     * The when covers every enum value, so adding a ZoneTypeV3 value stops compilation until it is
     * mapped here.
     */
    private fun toZoneUiModelType(type: ZoneTypeV3): ZoneUIModelType {
        return when (type) {
            ZoneTypeV3.PARKING_ZONE -> ZoneUIModelType.PARKING_ZONE
            ZoneTypeV3.NON_PARKING_ZONE -> ZoneUIModelType.NON_PARKING_ZONE
            ZoneTypeV3.SPEED_LIMIT_ZONE -> ZoneUIModelType.SPEED_LIMIT_ZONE
            ZoneTypeV3.OPERATIONAL_ZONE -> ZoneUIModelType.OPERATIONAL_ZONE
            ZoneTypeV3.NON_OPERATIONAL_ZONE -> ZoneUIModelType.NON_OPERATIONAL_ZONE
            ZoneTypeV3.UNKNOWN -> ZoneUIModelType.UNKNOWN
        }
    }

    /**
     * Flattens the markers of every collection, tagging each with the collection's type and the id
     * of its first polygon; a collection without polygons gives markers with a null zoneId, and a
     * missing label becomes an empty name.
     */
    fun mapZoneMarkers(zonesSpecification: ZonesSpecificationV3?): List<ZoneMarker> {
        return zonesSpecification?.zoneCollections?.flatMap { collection ->
            val type = collection.let { toZoneUiModelType(it.type) }
            val zoneId = collection.zonePolygons.firstOrNull()?.id
            collection.zoneMarkers.map {
                ZoneMarker(
                    zoneType = type,
                    name = it.label.orEmpty(),
                    lat = it.lat,
                    long = it.lng,
                    itemId = it.id,
                    zoneId = zoneId,
                    nessieIconName = it.nessieIconName
                )
            }
        } ?: emptyList()
    }

    /**
     * Concatenates the polygon models of all collections in their given order.
     */
    fun mapZonesV3(zonesSpecification: ZonesSpecificationV3?): List<ZoneUiModel> {
        return zonesSpecification?.zoneCollections?.flatMap {
            toZoneUiModels(it)
        } ?: emptyList()
    }
}
