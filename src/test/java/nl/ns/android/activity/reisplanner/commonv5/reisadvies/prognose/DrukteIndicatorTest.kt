/*
 * Checks which colour DrukteIndicator picks for a medium crowd forecast. An anonymous subclass
 * overrides setCircleColor to record the colour passed in before forwarding it. This lets the test
 * see the value that update chose without reading any pixels.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.activity.R
import nl.ns.android.domein.reisplanner.PrognoseCategorie
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrukteIndicatorTest {

    @Test
    fun `a medium crowd gets the middle colour`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        var shown = 0
        val indicator = object : DrukteIndicator(context) {
            override fun setCircleColor(circleColor: Int) {
                shown = circleColor
                // Calling super keeps the view's own handling of the colour while it is being
                // recorded.
                super.setCircleColor(circleColor)
            }
        }

        // The test treats PrognoseCategorie.twee as the medium category and expects the
        // punctualiteit_medium colour, resolved from the same context.
        indicator.update(PrognoseCategorie.twee)

        assertEquals(ContextCompat.getColor(context, R.color.punctualiteit_medium), shown)
    }
}
