/*
 * Exercises GetWelneTiaMarkersImpl with the real repository and both mappers over a fake remote
 * data source, using runTest's virtual time. The tests set filters and bounds, then the `markers`
 * state moves from Loading to Success or Error once 500 ms of virtual time have passed. The use
 * case runs in backgroundScope so its long-running work ends with the test. The fake records the
 * filters of each successful request and can be made to throw through its mutable `failure` field.
 */
package nl.ns.lib.welnetia

import io.mockk.mockk
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.framework.result.UnknownError
import nl.ns.lib.welnetia.data.datasource.WelneTiaRemoteDataSource
import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import nl.ns.lib.welnetia.data.mappers.WelneTiaMessageResponseMapper
import nl.ns.lib.welnetia.data.models.WelneTiaFilterResponse
import nl.ns.lib.welnetia.data.models.WelneTiaLocationData
import nl.ns.lib.welnetia.data.models.WelneTiaLocationId
import nl.ns.lib.welnetia.data.models.WelneTiaLocationResponse
import nl.ns.lib.welnetia.data.models.WelneTiaModalityProviderMarkerInfo
import nl.ns.lib.welnetia.data.repository.WelneTiaRepositoryImpl
import nl.ns.lib.welnetia.domain.model.FilterId
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.GetMarkersState
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkersImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class GetWelneTiaMarkersImplTest {

    /**
     * When `failure` is set, every location request throws it before recording anything. Otherwise
     * the fake records the filters and returns a single station.
     */
    private class FakeDataSource(var failure: Exception? = null) : WelneTiaRemoteDataSource {
        val requestedFilters = mutableListOf<List<FilterId>>()

        override suspend fun getWelneTiaFilters(): List<WelneTiaFilterResponse> = emptyList()

        override suspend fun getWelneTiaLocations(
            southWest: LatLng,
            northEast: LatLng,
            zoomLevel: Int,
            filters: List<FilterId>,
        ): WelneTiaLocationResponse {
            failure?.let { throw it }
            // Recorded only on success, so the list counts requests that produced a response.
            requestedFilters += filters
            return WelneTiaLocationResponse(
                messages = emptyList(),
                locations = listOf(
                    WelneTiaLocationData(
                        id = WelneTiaLocationId(value = "UT", type = "stationCode"),
                        lat = 52.09,
                        lng = 5.11,
                        title = "Utrecht Centraal",
                        subTitle = null,
                        thirdRow = null,
                        markerLabel = null,
                        type = "STATION",
                        category = "STATION",
                        modalityProviderMarkerInfo = WelneTiaModalityProviderMarkerInfo("https://markers.example"),
                    ),
                ),
            )
        }
    }

    private val bounds = LatLngBounds(LatLng(52.0, 5.0), LatLng(52.2, 5.2))

    /**
     * `userLocation` is a relaxed mock, so any call on it returns default values instead of
     * throwing.
     */
    private fun markers(dataSource: FakeDataSource, scope: kotlinx.coroutines.CoroutineScope) = GetWelneTiaMarkersImpl(
        externalScope = scope,
        welneTiaRepository = WelneTiaRepositoryImpl(dataSource, WelneTiaMessageResponseMapper(), WelneTiaLocationResponseMapper()),
        userLocation = mockk(relaxed = true),
    )

    @Test
    fun `markers load once the bounds settle, with the selected filters`() = runTest {
        val dataSource = FakeDataSource()
        val getMarkers = markers(dataSource, backgroundScope)

        getMarkers.setFilters(listOf(FilterId("STATION")))
        getMarkers.setBounds(bounds, zoomLevel = 14)
        // runCurrent runs only tasks already due without moving the clock; the state is still
        // Loading, so the fetch waits for the bounds to settle.
        runCurrent()
        assertEquals(GetMarkersState.Loading, getMarkers.markers.value)

        // advanceTimeBy runs tasks due before the 500 ms mark, and the following runCurrent runs
        // those due exactly at it.
        advanceTimeBy(500)
        runCurrent()
        val state = getMarkers.markers.value as GetMarkersState.Success
        // The STATION location becomes a Station whose stopCode is the id value "UT".
        val station = state.data.locations.single() as WelneTiaLocation.NavigatableLocation.Station
        assertEquals("UT", station.stopCode)
        // Exactly one request was made, and it carried the filters set before the bounds.
        assertEquals(listOf(listOf(FilterId("STATION"))), dataSource.requestedFilters)
    }

    @Test
    fun `a failing request gives an error and later bounds are still fetched`() = runTest {
        val dataSource = FakeDataSource(failure = IllegalStateException("offline"))
        val getMarkers = markers(dataSource, backgroundScope)

        getMarkers.setBounds(bounds, zoomLevel = 14)
        advanceTimeBy(500)
        runCurrent()
        // The exception from the data source surfaces as Error(UnknownError) in the state, not as
        // a thrown failure.
        assertEquals(GetMarkersState.Error(UnknownError), getMarkers.markers.value)

        dataSource.failure = null
        // After the failure, new bounds still trigger a fetch, so the error did not stop the flow.
        getMarkers.setBounds(bounds.copy(northEast = LatLng(52.3, 5.3)), zoomLevel = 13)
        advanceTimeBy(500)
        runCurrent()
        assertTrue(getMarkers.markers.value is GetMarkersState.Success)
    }
}
