/*
 * Checks the spoken description that createDepartureTimeDescription builds for a bus departure:
 * route short name, headsign, then either the minutes until departure or a clock time. A fixed
 * Clock at ten o'clock Amsterdam time makes "now" deterministic. The helper fills every field
 * except the planned and actual departure with constants.
 */
package nl.ns.component.btm.departures

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmRouteType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BtmDepartureTimeDescriptionTest {

    private val now = ZonedDateTime.of(2026, 3, 2, 10, 0, 0, 0, ZoneId.of("Europe/Amsterdam"))
    /**
     * The clock is passed into the description function, so all three cases measure from the same
     * instant.
     */
    private val clock = Clock.fixed(now.toInstant(), now.zone)

    /**
     * Planned arrival reuses the planned departure, so only the departure fields differ between
     * cases.
     */
    private fun departure(planned: ZonedDateTime, actual: ZonedDateTime? = null) = BtmDepartureTime(
        realtimeTripId = "trip",
        routeShortName = "40",
        headsign = "Utrecht Centraal",
        type = BtmRouteType.BUS,
        plannedDeparture = planned,
        actualDeparture = actual,
        plannedArrival = planned,
    )

    @Test
    fun `a departure within the hour is told in minutes, a later one by its clock time`() {
        val context = ApplicationProvider.getApplicationContext<Application>()

        // The realtime departure counts, not the planned one.
        assertEquals(
            "40 Utrecht Centraal 7 minutes",
            createDepartureTimeDescription(context, departure(now.plusMinutes(5), now.plusMinutes(7)), clock),
        )
        // A departure two minutes in the past reads as 0 minutes, not as a negative count.
        assertEquals(
            "40 Utrecht Centraal 0 minutes",
            createDepartureTimeDescription(context, departure(now.minusMinutes(2)), clock),
        )
        // At 75 minutes ahead the departure is beyond the hour, so the clock time is shown
        // instead: 10:00 plus 1:15 gives 11:15.
        assertEquals(
            "40 Utrecht Centraal 11:15",
            createDepartureTimeDescription(context, departure(now.plusMinutes(75)), clock),
        )
    }
}
