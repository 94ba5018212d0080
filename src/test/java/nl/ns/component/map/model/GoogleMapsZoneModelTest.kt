/*
 * Checks two companion lookups on lists of GoogleMapsZoneModel: whose location-aware info applies
 * at a point, and which parking mode applies there. Both zones cover the square from 0 to 10. The
 * higher zone, at zIndex 2, has a hole from 4 to 6 and no parking mode, while the lower zone has
 * parking mode P1. A point inside a hole counts as outside that polygon, which decides between the
 * two zones.
 */
package nl.ns.component.map.model

import nl.ns.component.map.model.GoogleMapsZoneModel.Companion.getLocationAwareMessage
import nl.ns.component.map.model.GoogleMapsZoneModel.Companion.getParkingMode
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.map.domain.PolygonCoordinates
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.map.domain.ZoneParkingMode
import nl.ns.lib.map.domain.ZonePolygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GoogleMapsZoneModelTest {

    /**
     * Corners run from (from, from) round to (to, from). The same shape serves as an outer ring
     * and as a hole.
     */
    private fun square(from: Double, to: Double) = listOf(
        PolygonCoordinates(from, from),
        PolygonCoordinates(from, to),
        PolygonCoordinates(to, to),
        PolygonCoordinates(to, from),
    )

    /**
     * Each zone has one polygon over the 0 to 10 square, and its info title equals its id, so
     * results can be told apart.
     */
    private fun zone(id: String, zIndex: Int, holes: List<List<PolygonCoordinates>>, parkingMode: ZoneParkingMode?) =
        GoogleMapsZoneModel(
            ZoneModel(
                zoneModelType = ZoneModelType.PARKING_ZONE,
                id = id,
                fillColor = "#33000000",
                strokeColor = "#000000",
                zIndex = zIndex,
                zonePolygons = listOf(ZonePolygon(id, square(0.0, 10.0), holes, parkingMode)),
                zoneInteraction = null,
                locationAware = ZoneInfo(title = id, message = "in $id"),
            )
        )

    private val low = zone("low", zIndex = 1, holes = emptyList(), parkingMode = ZoneParkingMode("P1", "park low"))
    private val high = zone("high", zIndex = 2, holes = listOf(square(4.0, 6.0)), parkingMode = null)

    @Test
    fun `location aware message comes from the highest containing zone and holes are outside`() {
        val zones = listOf(low, high)

        // (2, 2) lies in both zones, and high wins on zIndex even though low comes first in the
        // list.
        assertEquals("high", zones.getLocationAwareMessage(LatLng(2.0, 2.0))?.title)
        // (5, 5) falls inside high's hole, so only low contains it.
        assertEquals("low", zones.getLocationAwareMessage(LatLng(5.0, 5.0))?.title)
        assertNull(zones.getLocationAwareMessage(LatLng(20.0, 20.0)))
    }

    @Test
    fun `parking mode comes from the first containing polygon that has one`() {
        val zones = listOf(high, low)

        // high comes first and contains (2, 2) but has no parking mode, so the lookup moves on and
        // returns low's P1.
        assertEquals("P1", zones.getParkingMode(LatLng(2.0, 2.0))?.code)
        // (-1, -1) lies outside both squares, so there is no parking mode.
        assertNull(zones.getParkingMode(LatLng(-1.0, -1.0)))
    }
}
