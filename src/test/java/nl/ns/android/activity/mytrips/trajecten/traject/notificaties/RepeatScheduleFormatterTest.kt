/*
 * Checks the header text that RepeatScheduleFormatter builds for a repeat schedule: a time window
 * followed by the chosen days in bold. Each schedule is built with the same window, so only the
 * day list varies between the cases.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import java.util.EnumSet
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry.Day
import nl.ns.android.util.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepeatScheduleFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Adapts the Robolectric application context to ResourceProvider, so the formatter resolves
     * the real string resources, format arguments included.
     */
    private val formatter = RepeatScheduleFormatter(object : ResourceProvider {
        override fun getString(resId: Int): String = context.getString(resId)
        override fun getString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)
    })

    /**
     * EnumSet.of needs a separate first element, so the first day is passed twice; the set drops
     * the duplicate, and calling this with no days throws on first().
     */
    private fun schedule(vararg days: Day) = RepeatSchedule(EnumSet.of(days.first(), *days)).apply {
        setFromTime(DateTime.forTimeOnly(7, 30, 0, 0))
        setToTime(DateTime.forTimeOnly(9, 0, 0, 0))
    }

    @Test
    fun `the alert header names the time window and the days, the last two joined by and`() {
        // With three days, the first two are joined by a comma and only the last pair by "and".
        assertEquals(
            "From 07:30 to 09:00 on <b>Mo</b>, <b>We</b> and <b>Fr</b>",
            formatter.format(schedule(Day.MONDAY, Day.WEDNESDAY, Day.FRIDAY)),
        )
        // With two days there is no comma, only "and".
        assertEquals(
            "From 07:30 to 09:00 on <b>Mo</b> and <b>Fr</b>",
            formatter.format(schedule(Day.MONDAY, Day.FRIDAY)),
        )
        // A null schedule gives an empty header instead of a partial sentence.
        assertEquals("", formatter.format(null))
    }
}
