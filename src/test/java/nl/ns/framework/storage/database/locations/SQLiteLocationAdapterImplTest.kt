/*
 * Exercises the SQLite location adapter on Robolectric with the real row mapper and Gson. One
 * address is inserted twice, marked as a favourite, kept when the recent locations are cleared,
 * and then found by a prefix of its city. The row mapper's first dependency is an unconfigured
 * MockK mock.
 */
package nl.ns.framework.storage.database.locations

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.mockk.mockk
import nl.ns.framework.storage.database.locations.mapper.AutoCompleteLocationRowMapper
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SQLiteLocationAdapterImplTest {

    private val adapter = SQLiteLocationAdapterImpl(
        ApplicationProvider.getApplicationContext(),
        AutoCompleteLocationRowMapper(mockk(), Gson()),
        Gson(),
    )

    /**
     * A recent, non-favourite address; fromDatabaseValues takes its columns by position, so the
     * order of these arguments must match that factory.
     */
    private val address = BasicAutoCompleteLocation.fromDatabaseValues(
        "Dorpsstraat 1", null, 52.09, 5.12, emptyList(), PlaceType.ADDRESS, emptyMap(),
        "Dorpsstraat", "1", "3511AB", "Utrecht", null,
        isRecentLocation = true, isMyLocation = false, myLocationType = null, myLocationName = "",
    )

    @Test
    fun `a picked address is stored once, kept as my home when the recent ones are cleared, and found by its city`() {
        val id = adapter.insertLocation(address)
        // Inserting the same address again returns the existing id instead of adding a row, so the
        // recent list holds a single entry.
        assertEquals(id, adapter.insertLocation(address))
        assertEquals(listOf(id), adapter.retrieveRecentLocations(null).map { it.id })

        adapter.markAsFavorite(id, "Home", MyLocationType.HOME)
        // The favourite is marked before recents are cleared, which shows that clearing keeps a
        // favourite row; in the other order the row would already be gone.
        adapter.removeAllRecentLocations()

        assertTrue(adapter.retrieveRecentLocations(null).isEmpty())
        val home = adapter.retrieveMyLocations(null).single()
        assertEquals("Home" to MyLocationType.HOME, home.myLocationName to home.myLocationType)
        // "Utr" occurs in neither the street, the house number nor the postal code, so this match
        // can only come from the city.
        assertEquals(listOf(id), adapter.searchForLocations("Utr", null).map { it.id })
    }
}
