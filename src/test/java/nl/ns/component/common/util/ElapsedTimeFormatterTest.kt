/*
 * Checks ElapsedTimeFormatter's text for the span between two ZonedDateTime values. Minutes and
 * seconds always appear, hours appear only from one hour up, and negative spans show as zero. The
 * start lies half an hour before a daylight-saving change in Amsterdam, so the count must follow
 * real seconds rather than wall-clock fields.
 */
package nl.ns.component.common.util

import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ElapsedTimeFormatterTest {

    private val start = ZonedDateTime.of(2024, 3, 31, 1, 30, 0, 0, ZoneId.of("Europe/Amsterdam"))

    private fun elapsed(seconds: Long) =
        ElapsedTimeFormatter().formatElapsedTime(start, start.plusSeconds(seconds))

    @Test
    fun `hours appear only when reached, lower parts are padded, nothing elapsed shows zero`() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving 1:02:05 with minutes and seconds
        // padded to two digits.
        assertEquals("1:02:05", elapsed(3725))
        assertEquals("0:30", elapsed(30))
        assertEquals("12:00", elapsed(720))
        assertEquals("0:00", elapsed(0))
        assertEquals("0:00", elapsed(-5))
    }

    @Test
    fun `elapsed time is counted in real seconds across a clock change and across zones`() {
        // The clocks go forward at 02:00 on this date: one real hour passes.
        assertEquals("1:00:00", elapsed(3600))
        // The same instant in UTC plus 90 minutes is 5400 real seconds later, so the end time's
        // zone must not change the result.
        val sameInstantInUtc = start.withZoneSameInstant(ZoneId.of("UTC")).plusMinutes(90)
        assertEquals("1:30:00", ElapsedTimeFormatter().formatElapsedTime(start, sameInstantInUtc))
    }
}
