/*
 * Checks that a CustomToggleButton built from a bare application context reports its new state to
 * its listener when it is clicked. The listener adds every value it receives to a list, so the
 * test compares the whole sequence of calls and not just the last one.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomToggleButtonTest {

    @Test
    fun `a click from off to on tells the listener it is on`() {
        val button = CustomToggleButton(ApplicationProvider.getApplicationContext<Application>())
        val received = mutableListOf<Boolean>()
        button.listener = object : CustomToggleButton.OnToggleListener {
            override fun onToggle(toggle: Boolean) {
                received += toggle
            }
        }

        // A fresh button starts off, so a single click is expected to produce exactly one listener
        // call, with true.
        button.performClick()

        assertEquals(listOf(true), received)
    }
}
