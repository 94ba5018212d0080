/*
 * Checks the taxi start time validator against a fixed clock, overriding now() so that each case
 * sits at a known distance from noon.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.validation

import hirondelle.date4j.DateTime
import nl.ns.component.common.legacy.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StartTimeValidatorTest {

    private val now = DateTime("2026-03-10 12:00:00")
    private val validator = object : StartTimeValidator() {
        override fun now(): DateTime = now
    }

    /**
     * Returns the resource id of the first validation error, or null when none is reported.
     */
    private fun firstError(startTime: DateTime?): Int? =
        validator.validate(startTime).first.orNull()?.resourceId

    @Test
    fun `a day start at least half an hour ahead is valid`() {
        assertFalse(validator.validate(DateTime("2026-03-10 14:00:00")).hasErrors())
    }

    @Test
    fun `missing, past, too far and too early starts are refused`() {
        assertEquals(R.string.zakelijk_taxi_time_required, firstError(null))
        assertEquals(R.string.zakelijk_taxi_time_past, firstError(DateTime("2026-03-10 11:00:00")))
        // Forty-three days ahead is refused as too far in the future.
        assertEquals(R.string.zakelijk_taxi_time_future, firstError(DateTime("2026-04-22 12:00:00")))
        // Ten minutes ahead is in the future but below the half-hour minimum.
        assertEquals(R.string.zakelijk_taxi_time_too_early, firstError(DateTime("2026-03-10 12:10:00")))
        // Fifteen hours ahead is far beyond the half hour, yet a start at 03:00 at night is
        // refused with its own too-early message.
        assertEquals(R.string.zakelijk_taxi_time_too_early_night, firstError(DateTime("2026-03-11 03:00:00")))
    }
}
