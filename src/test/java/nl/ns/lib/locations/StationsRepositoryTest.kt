/*
 * Checks StationsRepository with a memory cache and stub sources. Stations come from the bundled
 * source on first use. They are replaced when RefreshStationsImpl gets a non-null list from the
 * remote source. bundledLoads counts reads of the bundled source, and remote decides what the next
 * refresh sees.
 */
package nl.ns.lib.locations

import android.app.Application
import kotlinx.coroutines.runBlocking
import nl.ns.framework.storage.cache.MemoryCache
import nl.ns.lib.locations.stations.GetStationByUicCodeImpl
import nl.ns.lib.locations.stations.GetStationsImpl
import nl.ns.lib.locations.stations.RefreshStationsImpl
import nl.ns.lib.locations.stations.StationsRepository
import nl.ns.lib.locations.stations.local.BundledStationsSource
import nl.ns.lib.locations.stations.remote.RemoteStationsSource
import nl.ns.lib.locations.stations.remote.StationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationsRepositoryTest {

    /**
     * Test stations are built through toStationOrNull, so they pass the same checks as API
     * responses. The !! holds because code and UIC code are both set.
     */
    private fun station(code: String, uic: Int, name: String) =
        StationResponse(names = StationResponse.NamesResponse(long = name), code = code, uicCode = uic).toStationOrNull()!!

    private var bundledLoads = 0
    private val bundled = object : BundledStationsSource {
        override suspend fun get(): List<Station> {
            bundledLoads++
            return listOf(station("UT", 8400621, "Utrecht Centraal"))
        }
    }
    private var remote: List<Station>? = null
    /**
     * The MemoryCache holds the loaded list, which is why the bundled source is read only once.
     */
    private val repository = StationsRepository(MemoryCache(), bundled)
    private val refresh = RefreshStationsImpl(
        object : RemoteStationsSource {
            override suspend fun get() = remote
        },
        repository,
    )

    @Test
    fun `bundled stations are loaded once and fresh stations replace them`() = runBlocking {
        assertEquals(listOf("UT"), GetStationsImpl(repository)().map { it.code.value })
        GetStationsImpl(repository)()
        // Two reads but one bundled load: the second read is served from the cache.
        assertEquals(1, bundledLoads)

        // A null remote list makes refresh return false and leaves the cached stations in place.
        assertFalse(refresh())
        assertEquals(listOf("UT"), GetStationsImpl(repository)().map { it.code.value })

        remote = listOf(station("ASD", 8400058, "Amsterdam Centraal"))
        // A non-null list makes refresh return true and puts its stations in the cache.
        assertTrue(refresh())
        assertEquals("Amsterdam Centraal", GetStationByUicCodeImpl(repository)(UicCode(8400058))?.name)
        // UT's UIC code is no longer found, so the fresh list replaces the old one instead of
        // being merged with it.
        assertNull(GetStationByUicCodeImpl(repository)(UicCode(8400621)))
    }

    @Test
    fun `responses without a code or UIC code are not stations`() {
        // An empty code gives no station, even with a valid UIC code.
        assertNull(StationResponse(names = null, code = "", uicCode = 8400621).toStationOrNull())
        // A UIC code of 0 gives no station, even with a code.
        assertNull(StationResponse(names = null, code = "UT", uicCode = 0).toStationOrNull())
    }
}
