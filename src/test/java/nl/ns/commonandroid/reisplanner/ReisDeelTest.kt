/*
 * Checks that a ReisDeel with the ov9292 travel method and the transport type taxi maps to a
 * transport type whose text resource reads Taxi. The label comes from the app's resources through
 * Robolectric's default locale.
 */
package nl.ns.commonandroid.reisplanner

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReisDeelTest {

    @Test
    fun `a 9292 taxi leg is labelled as a taxi`() {
        val reisDeel = ReisDeel().apply {
            reisSoort = ReisMethode.ov9292
            transportType = "taxi"
        }

        val label = ApplicationProvider.getApplicationContext<Application>()
            .getString(reisDeel.transportTypeEnum.textResource)

        assertEquals("Taxi", label)
    }
}
