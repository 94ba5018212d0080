/*
 * Looks up stations through the real stations and cache modules, so the lookups run against the
 * app's bundled station list. Code lookup ignores case. Name lookup ignores case and matches one
 * of a station's whole names, not a prefix.
 */
package nl.ns.lib.locations.stations

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import nl.ns.framework.storage.cache.cacheModule
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.UicCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationLookupTest {

    /**
     * Global Koin with the Robolectric context; stopKoin in tearDown lets later tests start it
     * again.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(stationsModule, cacheModule)
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the bundled stations are found by code, by any of their names and by UIC code, ignoring case`() = runBlocking {
        // Lowercase "asd" still finds Amsterdam Centraal, so code lookup ignores case.
        assertEquals("Amsterdam Centraal", koin.get<GetStationByCode>()(StationCode("asd"))?.name)
        // "utrecht c." matches UT, so name lookup checks a station's other names as well, ignoring
        // case.
        assertEquals(StationCode("UT"), koin.get<GetStationByName>()("utrecht c.")?.code)
        assertEquals(StationCode("UT"), koin.get<GetStationByUicCode>()(UicCode(8400621))?.code)
        // The partial name "Utrecht" finds nothing.
        assertNull(koin.get<GetStationByName>()("Utrecht"))
    }
}
