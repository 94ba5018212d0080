/*
 * Drives DefaultGetBtmStops through a hand-written BtmStopsService that records each requested
 * radius and throws when no stops are set. The use case maps responses to BtmStop values and drops
 * those with a null stop code. It returns the service's exception as a failed Result instead of
 * throwing it.
 */
package nl.ns.lib.btm

import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.model.Representation
import nl.ns.lib.btm.data.stops.DefaultGetBtmStops
import nl.ns.lib.btm.data.stops.remote.BtmStopResponse
import nl.ns.lib.btm.data.stops.remote.BtmStopsService
import nl.ns.lib.btm.domain.stops.BtmStop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GetBtmStopsTest {

    /**
     * Null makes the service throw IOException, which models being offline.
     */
    private var stops: List<BtmStopResponse>? = null
    /**
     * The radii passed to the service, in call order, which show the radius is handed on
     * unchanged.
     */
    private val requested = mutableListOf<Int>()

    private val getBtmStops = DefaultGetBtmStops(
        object : BtmStopsService {
            override suspend fun getStops(latitude: Double, longitude: Double, radiusInMeters: Int): Representation<List<BtmStopResponse>> {
                requested += radiusInMeters
                return Representation(stops ?: throw IOException("offline"))
            }
        },
    )

    @Test
    fun `stops without a code are skipped and a failure is returned as such`() = runBlocking {
        stops = listOf(
            BtmStopResponse(stopCode = "3001", stopName = "Neude", lat = 52.09, lng = 5.12),
            BtmStopResponse(stopCode = null, stopName = "Unnamed", lat = 52.1, lng = 5.1),
        )
        assertEquals(listOf(BtmStop(BtmStop.Code("3001"), "Neude", 52.09, 5.12)), getBtmStops(52.09, 5.12, 500).getOrThrow())
        assertEquals(listOf(500), requested)

        stops = null
        // The failure still holds an IOException rather than an exception of some other type.
        assertTrue(getBtmStops(52.09, 5.12, 500).exceptionOrNull() is IOException)
    }
}
