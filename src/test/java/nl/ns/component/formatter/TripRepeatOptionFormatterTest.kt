/*
 * Checks getConcatenatedString on a list of TripRepeatOption against the app's own string
 * resources, so the expected texts hold in any locale. The function is called inside setContent,
 * so concatenated captures its result in a local and idles the main looper before reading the
 * value. Expected texts follow these rules: day names in lower case, commas between days, the
 * concatenator before the last day, and a separate every-day text when all options are selected.
 */
package nl.ns.component.formatter

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.ns.component.formatter.TripRepeatOptionFormatter.getConcatenatedString
import nl.ns.framework.localization.content.R
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption.FRIDAY
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption.MONDAY
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption.WEDNESDAY
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripRepeatOptionFormatterTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Each call replaces the activity's content, so calls run one after another on the same
     * activity.
     */
    private fun concatenated(options: List<TripRepeatOption>): String {
        var text = ""
        activity.setContent { text = options.getConcatenatedString() }
        shadowOf(Looper.getMainLooper()).idle()
        return text
    }

    /**
     * Lowercased because days inside the joined text are expected in lower case, unlike the
     * resource itself.
     */
    private fun day(res: Int) = activity.getString(res).lowercase()

    @Test
    fun `repeat days are joined with commas and the last with the conjunction, all seven read as every day`() {
        val and = activity.getString(R.string.extra_notification_options_repeat_trip_concatenator)
        val monday = day(R.string.extra_notification_options_repeat_trip_monday)
        val wednesday = day(R.string.extra_notification_options_repeat_trip_wednesday)
        val friday = day(R.string.extra_notification_options_repeat_trip_friday)

        // With three days, the first two are joined by a comma and the concatenator goes before
        // friday, with no comma in front of it.
        assertEquals("$monday, $wednesday $and $friday", concatenated(listOf(MONDAY, WEDNESDAY, FRIDAY)))
        // A single day is returned alone, without any separator.
        assertEquals(monday, concatenated(listOf(MONDAY)))
        // TripRepeatOption.entries holds every option, and that full set must collapse into the
        // every-day text rather than a list of days.
        assertEquals(
            activity.getString(R.string.extra_notification_options_repeat_every_day),
            concatenated(TripRepeatOption.entries),
        )
    }
}
