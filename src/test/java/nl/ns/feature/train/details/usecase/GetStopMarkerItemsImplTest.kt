/*
 * Checks that GetStopMarkerItemsImpl turns a leg's origin and destination into a departure marker
 * and an arrival marker. Station lookup always returns null, so each marker falls back to its
 * node's name. A recording fake computes the angles and a lambda maps each angle to a direction.
 * The assertions check both the marker fields and the neighbour points passed for each angle.
 */
package nl.ns.feature.train.details.usecase

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ORIGIN
import nl.ns.feature.train.details.views.map.stops.TrainStopDirection
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem.TrainStopType
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import org.junit.Assert.assertEquals
import org.junit.Test

class GetStopMarkerItemsImplTest {

    /**
     * Holds the (previous, current, next) points of every angle call, in call order.
     */
    private val angleCalls = mutableListOf<Triple<LatLng?, LatLng, LatLng?>>()

    private val calculateAngle = object : CalculateStopMarkerAngle {
        override fun invoke(previousLatLng: LatLng?, currentLatLng: LatLng, nextLatLng: LatLng?): Int {
            angleCalls += Triple(previousLatLng, currentLatLng, nextLatLng)
            // Worked example: the departure has a next point, so it gets 90 and the lambda maps
            // that to LEFT. The arrival has no next point, so it gets -90, which maps to RIGHT.
            return if (nextLatLng != null) 90 else -90
        }
    }

    private val noStations = object : GetStationByUicCode {
        // Never finds a station, so the marker names must come from the leg nodes themselves.
        override suspend fun invoke(uicCode: UicCode): Station? = null
    }

    /**
     * Same uicCode and coordinates as the first stop, and the destination below matches the last
     * stop.
     */
    private val origin = TEST_LEG_ORIGIN.copy(uicCode = "8400058", latitude = 52.37, longitude = 4.90)
    private val destination = TEST_LEG_DESTINATION.copy(uicCode = "8400530", latitude = 51.92, longitude = 4.47)
    /**
     * The middle stop is the neighbour used for both angles.
     */
    private val stops = listOf(
        Stop(uicCode = "8400058", latitude = 52.37, longitude = 4.90, passing = false),
        Stop(uicCode = "8400561", latitude = 52.16, longitude = 4.48, passing = false),
        Stop(uicCode = "8400530", latitude = 51.92, longitude = 4.47, passing = false),
    )

    private val getStopMarkerItems = GetStopMarkerItemsImpl(
        noStations,
        { angle -> if (angle > 0) TrainStopDirection.LEFT else TrainStopDirection.RIGHT },
        calculateAngle,
    )

    @Test
    fun `departure points to the next stop and arrival to the previous one`() = runBlocking {
        val markers = getStopMarkerItems(TEST_LEG.copy(origin = origin, destination = destination, stops = stops))

        assertEquals(listOf(TrainStopType.DEPARTURE, TrainStopType.ARRIVAL), markers.map { it.trainStopType })
        assertEquals(listOf(TrainStopDirection.LEFT, TrainStopDirection.RIGHT), markers.map { it.trainStopDirection })
        // The departure angle gets no previous point and the middle stop as its next point. The
        // arrival gets the middle stop as its previous point and no next point.
        assertEquals(Triple(null, LatLng(52.37, 4.90), LatLng(52.16, 4.48)), angleCalls[0])
        assertEquals(Triple(LatLng(52.16, 4.48), LatLng(51.92, 4.47), null), angleCalls[1])
        // Without a known station the node's own name is shown.
        assertEquals(listOf(TEST_LEG_ORIGIN.name, TEST_LEG_DESTINATION.name), markers.map { it.name })
    }

    @Test
    fun `a stop without coordinates gets no marker`() = runBlocking {
        // With a null latitude on the origin, no departure marker is made, and the arrival marker
        // is still produced.
        val markers = getStopMarkerItems(
            TEST_LEG.copy(origin = origin.copy(latitude = null), destination = destination, stops = stops),
        )

        assertEquals(listOf(TrainStopType.ARRIVAL), markers.map { it.trainStopType })
    }
}
