/*
 * Checks spoken time descriptions. Absolute departure or arrival times may carry a delay, and
 * relative times are counted from a fixed clock. Expected absolute descriptions are built from the
 * same string resources, so that test follows the resource wording. The relative times are
 * compared to literal English text.
 */
package nl.ns.component.time

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import nl.ns.framework.localization.content.legacy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeDescriptionTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val now = ZonedDateTime.of(2026, 3, 2, 9, 5, 0, 0, ZoneId.of("Europe/Amsterdam"))
    /**
     * A clock fixed at now makes relative times exact, so seven minutes later is always seven
     * minutes.
     */
    private val clock = Clock.fixed(now.toInstant(), now.zone)

    @Test
    fun `a time is spoken with its delay in minutes, a cancelled one without it`() {
        val at = context.getString(R.string.departure_content_description_arrival_at_format, "09:05")
        val departure = context.getString(R.string.departure_content_description_departure) + " " + at
        val arrival = context.getString(R.string.departure_content_description_arrival) + " " + at
        val delay = context.getString(
            nl.ns.framework.localization.content.R.string.travel_planner_trips_list_delay,
            "5 minutes",
        )

        // With no delay only the departure label and the time are spoken.
        assertEquals(departure, createTimeDescription(context, now, Duration.ZERO, isArrival = false, canceled = false))
        // A 5 minute delay on an arrival follows a comma, with the minutes put into the delay
        // string.
        assertEquals("$arrival, $delay", createTimeDescription(context, now, Duration.ofMinutes(5), isArrival = true, canceled = false))
        // A cancelled time leaves out its delay even when it has one.
        assertEquals(departure, createTimeDescription(context, now, Duration.ofMinutes(5), isArrival = false, canceled = true))
        // Without a time there is nothing to describe, so the result is null.
        assertNull(createTimeDescription(context, null, Duration.ZERO, isArrival = false, canceled = false))
    }

    @Test
    fun `a relative time counts minutes up to the hour, then gives the clock time, and a passed time is zero`() {
        assertEquals("7 minutes", createRelativeTimeDescription(context, now.plusMinutes(7), short = false, clock = clock))
        // 119 seconds is 1 minute 59 seconds. It rounds down to 1 minute, in the singular.
        assertEquals("1 minute", createRelativeTimeDescription(context, now.plusSeconds(119), short = false, clock = clock))
        // The short form abbreviates minutes to min.
        assertEquals("59 min", createRelativeTimeDescription(context, now.plusMinutes(59), short = true, clock = clock))
        // At 60 minutes the count stops and the clock time is given: 09:05 plus one hour is 10:05.
        assertEquals("10:05", createRelativeTimeDescription(context, now.plusMinutes(60), short = true, clock = clock))
        // A time 3 minutes in the past is clamped to 0 minutes.
        assertEquals("0 minutes", createRelativeTimeDescription(context, now.minusMinutes(3), short = false, clock = clock))
    }
}
