/*
 * Checks that the StationsCache singleton finds stations by code or name without regard to case,
 * and that repopulating it with an empty list does not wipe the stations it holds.
 */
package nl.ns.commonandroid.stations.v2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import nl.ns.commonandroid.reisplanner.Station
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationsCacheTest {

    @Test
    fun `stations are found by code or name ignoring case, and an empty list keeps the stations held`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val cache = StationsCache.getInstance()
        cache.clearAndPopulate(listOf(Station("Utrecht Centraal", "UT", 52.09, 5.11), Station("Amersfoort", "AMF", 52.15, 5.37)), context)
        // An empty list leaves the two stations from the previous call in place.
        cache.clearAndPopulate(emptyList(), context)

        // "ut" matches the code UT, and "AMERSFOORT" matches the name Amersfoort. An unknown name
        // and null both give an empty Optional.
        assertEquals("Utrecht Centraal", cache.getStationByCodeOrNaam("ut").get().naam)
        assertEquals("AMF", cache.getStationByCodeOrNaam("AMERSFOORT").get().code)
        assertFalse(cache.getStationByCodeOrNaam("Zwolle").isPresent)
        assertFalse(cache.getStationByCodeOrNaam(null).isPresent)
        // The context overload returns the same instance, still holding both stations.
        assertEquals(2, StationsCache.getInstance(context).getStations(context).size)
    }
}
