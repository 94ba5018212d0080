/*
 * Shows the time picker dialog in a Robolectric activity, switches it to arrival, moves one day on
 * and confirms. It then checks the result the dialog posts under the select-date-time fragment
 * result key.
 */
package nl.ns.component.time.picker

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDateTime
import nl.ns.component.time.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimePickerDialogFragmentTest {

    @Test
    fun `the arrival tab and the next day's button give an arrival time a day later`() {
        // The theme is set before setup() so the activity is created with it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_Material3_DayNight)
        }.setup().get()
        var result: Bundle? = null
        // The listener keeps the last bundle sent under this key. Being tied to the activity, it
        // is delivered only once the activity is started.
        activity.supportFragmentManager.setFragmentResultListener("select-date-time", activity) { _, bundle -> result = bundle }
        val start = LocalDateTime.of(2026, 3, 2, 9, 5)
        val fragment = TimePickerDialogFragment.newInstance(
            TimePickerDialogFragment.DEFAULT_TRAVEL_OPTIONS, TimePickerDialogFragment.Option.DEPARTURE, start, false,
        )
        fragment.show(activity.supportFragmentManager, null)
        // Idling the main looper runs the fragment transaction so the dialog exists before it is
        // read.
        shadowOf(activity.mainLooper).idle()

        val dialog = fragment.requireDialog() as AlertDialog
        dialog.findViewById<View>(R.id.arrival)!!.performClick()
        dialog.findViewById<View>(R.id.nextButton)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(activity.mainLooper).idle()

        // The arrival tab sets is-departure to false. The next button adds exactly one day and
        // keeps the 09:05 time.
        assertFalse(result!!.getBoolean("is-departure"))
        assertEquals(start.plusDays(1), result!!.getSerializable("selected-date-time"))
    }
}
