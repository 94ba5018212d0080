/*
 * Tests how AutoSuggestFilter parses place types from comma-separated text and decides whether
 * suggestions are fetched from the API.
 */
package nl.ns.lib.autosuggest

import nl.ns.lib.places.model.PlaceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AutoSuggestFilterTest {

    @Test
    fun `codes from a comma separated text are matched case-insensitively and unknown ones become UNKNOWN`() {
        // "station" appears twice in different case and collapses into one STATION, and "nonsense"
        // maps to UNKNOWN, which leaves a three-element set.
        val filter = AutoSuggestFilter.from("STATION,qpark,nonsense,station")

        assertEquals(setOf(PlaceType.STATION, PlaceType.Q_PARK, PlaceType.UNKNOWN), filter.placeTypes)
        assertTrue(AutoSuggestFilter.from("").placeTypes.isEmpty())
    }

    @Test
    fun `the api is asked only for an empty filter or one with an api backed type`() {
        assertTrue(AutoSuggestFilter.create().shouldRetrieveSuggestionsFromApi())
        assertTrue(AutoSuggestFilter.create(PlaceType.STATION, PlaceType.ADDRESS).shouldRetrieveSuggestionsFromApi())
        // Pairing STATION with CONTACT gives false, while STATION with ADDRESS stays true.
        assertFalse(AutoSuggestFilter.create(PlaceType.STATION, PlaceType.CONTACT).shouldRetrieveSuggestionsFromApi())
    }
}
