/*
 * Checks that GeoJSON track sections become latitude-longitude coordinates, and that
 * GetTrajectoryForStopsImpl chains one section per pair of consecutive stops. The section source
 * returns the two mapped sections. The station lookup resolves UIC codes to station codes, or to
 * null when a code is unknown. The use case has to match each stop pair to a section stored in
 * either direction, reverse it when needed, and skip stops it cannot resolve.
 */
package nl.ns.lib.trackcoordinates

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.ns.lib.departures.domain.trainjourney.JourneyStop
import nl.ns.lib.departures.domain.trainjourney.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.trackcoordinates.data.network.mapper.SectionCoordinatesMapper
import nl.ns.lib.trackcoordinates.data.network.response.GeoJSONResponse
import nl.ns.lib.trackcoordinates.data.usecase.GetTrajectoryForStopsImpl
import nl.ns.lib.trackcoordinates.domain.model.Coordinate
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import org.junit.Assert.assertEquals
import org.junit.Test

class TrajectoryForStopsTest {

    /**
     * GeoJSON positions are written longitude first. The two sections run ut to asd and rtd to ut.
     */
    private val geoJson = """{"type":"FeatureCollection","features":[
        {"type":"Feature","properties":{"from":"ut","to":"asd"},"geometry":{"type":"LineString","coordinates":[[5.11,52.09],[4.90,52.37]]}},
        {"type":"Feature","properties":{"from":"rtd","to":"ut"},"geometry":{"type":"LineString","coordinates":[[4.47,51.92],[5.11,52.09]]}}]}"""

    private val sections = SectionCoordinatesMapper().map(Json.decodeFromString(GeoJSONResponse.serializer(), geoJson))

    /**
     * Station codes here are upper case while the section properties are lower case, so the
     * expected results rely on matching them regardless of case.
     */
    private val stations = mapOf(8400621 to "UT", 8400058 to "ASD", 8400530 to "RTD")

    private val getTrajectory = GetTrajectoryForStopsImpl(
        object : GetSectionCoordinates {
            override suspend fun invoke() = Result.success(sections)
        },
        object : GetStationByUicCode {
            // Any UIC code missing from the map gives null, as stop "1" does below.
            override suspend fun invoke(uicCode: UicCode) = stations[uicCode.value]?.let { station(it, uicCode) }
        },
    )

    /**
     * Only the code and UIC code matter to the trajectory. All other fields are neutral values.
     */
    private fun station(code: String, uicCode: UicCode) = Station(
        synonyms = emptySet(), names = Station.Names(code), type = null, code = StationCode(code), uicCode = uicCode,
        radius = 0.0, approachRadius = 0.0, country = "NL", hasTravelAssistance = false, welneTiaLocationId = null,
        latitude = 0.0, longitude = 0.0,
    )

    private fun stop(uicCode: String) = JourneyStop().apply { setStop(Location(name = uicCode, uicCode = uicCode)) }

    @Test
    fun `GeoJSON positions become latitude-longitude pairs`() {
        assertEquals(Coordinate(latitude = 52.09, longitude = 5.11), sections.first().coordinates.first())
    }

    @Test
    fun `each stop pair takes its section, reversed when stored the other way, and unknown stops are skipped`() = runBlocking {
        // RTD to UT uses the rtd-ut section as stored, and UT to ASD uses ut-asd. The unknown stop
        // "1" adds nothing. UT's point appears twice because the two sections are concatenated
        // without removing duplicates.
        val trajectory = getTrajectory(listOf(stop("8400530"), stop("8400621"), stop("8400058"), stop("1")))

        assertEquals(
            listOf(
                Coordinate(51.92, 4.47), Coordinate(52.09, 5.11),
                Coordinate(52.09, 5.11), Coordinate(52.37, 4.90),
            ),
            trajectory,
        )
        // ASD to UT exists only as ut-asd, so its coordinates come back in reverse order.
        assertEquals(listOf(Coordinate(52.37, 4.90), Coordinate(52.09, 5.11)), getTrajectory(listOf(stop("8400058"), stop("8400621"))))
    }
}
