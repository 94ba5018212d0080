/*
 * Checks how findBtmStop matches a stop when no platform is given. The trip stop's name, Centraal
 * Station, appears only in the second candidate's name. The expected result therefore shows that
 * the match comes from the name text and not from list order.
 */
package nl.ns.component.planner.trip.rows

import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.lib.btm.domain.stops.BtmStop
import org.junit.Assert.assertEquals
import org.junit.Test

class TripLegsViewModelKtTest {

    private val square = BtmStop(BtmStop.Code("1"), "Amsterdam, Dam", 52.37, 4.89)
    private val station = BtmStop(BtmStop.Code("2"), "Amsterdam, Centraal Station", 52.38, 4.90)

    @Test
    fun `without a platform the stop is found by its name`() {
        val tripStop = Stop(name = "Centraal Station", passing = false)

        assertEquals(station, findBtmStop(listOf(square, station), tripStop, platform = null))
    }
}
