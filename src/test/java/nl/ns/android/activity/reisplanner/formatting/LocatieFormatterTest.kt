/*
 * Checks how LocatieFormatter turns the kinds of location a trip request can hold into display
 * text. These are a street address, an address with only a position, a named GPS location and an
 * older Station.
 */
package nl.ns.android.activity.reisplanner.formatting

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.commonandroid.models.Address
import nl.ns.commonandroid.reisplanner.Station
import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocatieFormatterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built on the Robolectric application context, so the current-location text comes from the
     * real string resources.
     */
    private val formatter = LocatieFormatter(context)

    @Test
    fun formatsTheLocationsOfATripRequestForDisplay() {
        val address = Address().apply {
            street = "Stationsplein"
            houseNumber = "12"
            city = "Utrecht"
        }
        // Street and house number are joined by a space, and the city follows after a comma.
        assertEquals("Stationsplein 12, Utrecht", formatter.format(address))

        // Without street and city, an address with a position is the user's current location.
        val position = Address().apply {
            latitude = 52.09
            longitude = 5.11
        }
        // Compared with the localized resource instead of fixed text, so the check does not depend
        // on the test's language.
        assertEquals(context.getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_current_location), formatter.format(position))

        // A named GPS location shows its name, not its coordinates.
        val named = NamedGpsLocation(52.379189, 4.899431).apply { name = "Home" }
        assertEquals("Home", formatter.format(named))

        // The older Locatie types of saved trips are formatted too.
        assertEquals("Amersfoort Centraal", formatter.format(Station("Amersfoort Centraal")))
    }
}
