/*
 * Checks the travel-history repository against an in-memory Room database. The repository is
 * created fresh for each test over a new database, which is closed afterwards. Each save takes a
 * fixed clock, so the tests can set save times exactly, and reads return rows newest first. The
 * tests cover replacing an equal trip, ignoring requests without a destination, and emptying the
 * history.
 */
package nl.ns.lib.travelhistory

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import nl.ns.lib.locations.Address
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.database.TravelHistoryDatabase
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric with a plain Application provides the Android context that Room needs on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TravelHistoryRepositoryTest {

    private lateinit var db: TravelHistoryDatabase
    private lateinit var repository: TravelHistoryRepository

    private val home = Address(city = "Utrecht", street = "Dorpstraat", houseNumber = "1", latitude = 52.09, longitude = 5.12)
    private val work = GpsLocation(latitude = 52.37, longitude = 4.89)
    private val school = GpsLocation(latitude = 51.92, longitude = 4.47)

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), TravelHistoryDatabase::class.java).build()
        // The locations used are an address and GPS points, so the station lookup always returns
        // null and is never needed.
        val noStations = object : GetStationByCode {
            override suspend fun invoke(code: StationCode) = null
        }
        repository = TravelHistoryRepositoryImpl(db, TravelRequestLocationMapper(noStations))
    }

    @After
    fun tearDown() = db.close()

    /**
     * Each save is timestamped at the given epoch second in UTC, so a higher number means a newer
     * entry.
     */
    private fun at(second: Long) = Clock.fixed(Instant.ofEpochSecond(second), ZoneOffset.UTC)

    @Test
    fun `saved requests come back newest first and an equal trip replaces the older one`() = runBlocking {
        // This and the third save differ only in excludeHighSpeedTrains. They count as the same
        // trip, so the third save replaces this row and two rows remain.
        repository.save(TravelRequest(origin = home, destination = work, excludeHighSpeedTrains = true), at(100))
        repository.save(TravelRequest(origin = home, destination = school), at(200))
        repository.save(TravelRequest(origin = home, destination = work), at(300))

        val all = repository.getAll()

        assertEquals(2, all.size)
        // Newest first: work was saved at 300 and school at 200.
        assertEquals(listOf(work, school), all.map { it.destination })
        assertEquals(home, all[0].origin)
        // The replacing save carries its own settings, not those of the older row.
        assertEquals(false, all[0].excludeHighSpeedTrains)
        assertEquals(work, repository.getLatest().destination)
    }

    @Test
    fun `a request without destination is not stored and clear empties the history`() = runBlocking {
        // A request without a destination must leave the history empty.
        repository.save(TravelRequest(origin = home), at(100))
        assertTrue(repository.getAll().isEmpty())

        repository.save(TravelRequest(origin = home, destination = work), at(200))
        repository.clear()

        assertTrue(repository.getAll().isEmpty())
        // getLatest throws NoSuchElementException on an empty history. It is a suspend function,
        // so it needs its own runBlocking inside the lambda.
        assertThrows(NoSuchElementException::class.java) { runBlocking { repository.getLatest() } }
        // Without this, runBlocking would return the thrown exception from assertThrows, and a
        // JUnit test method must return nothing.
        Unit
    }
}
