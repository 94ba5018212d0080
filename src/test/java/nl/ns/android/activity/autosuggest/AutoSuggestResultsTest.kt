/*
 * Checks AutoSuggestResults, which merges each batch of suggestions into one ranked, deduplicated
 * list, notifies its observers on every add, and shows or hides the logo view it is given.
 * Locations are built with a name, a type and an origin, added for the query "rijks", and read
 * back by name in their final order.
 */
package nl.ns.android.activity.autosuggest

import android.app.Application
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoSuggestResultsTest {

    private val googleLogo = ImageView(ApplicationProvider.getApplicationContext())

    /**
     * Origin defaults to REMOTE, so in the first test only the stop is local.
     */
    private fun location(name: String, type: PlaceType, origin: Origin = Origin.REMOTE) =
        BasicAutoCompleteLocation(type).apply {
            this.name = name
            this.origin = origin
        }

    @Test
    fun addRanksMergesAndDeduplicatesSuggestions() {
        val results = AutoSuggestResults(googleLogo)
        var notifications = 0
        // Counts notifications; the two add calls below must give exactly two.
        results.addObserver { _, _ -> notifications++ }

        results.add(
            listOf(
                location("Rijksweg 1", PlaceType.ADDRESS),
                location("Rijksmuseum, Amsterdam", PlaceType.POI),
                location("Museumplein", PlaceType.STOP, Origin.LOCAL),
            ),
            "rijks",
            null,
        )
        // A second search with the same museum under another remote suffix adds nothing new.
        results.add(listOf(location("Rijksmuseum, Museumstraat", PlaceType.POI)), "rijks", null)

        // POI 3, stop 20 + 25 (no word starts with the query), address 25.
        assertEquals(
            listOf("Rijksmuseum, Museumstraat", "Rijksweg 1", "Museumplein"),
            results.results.map { it.name },
        )
        // Results from a remote search were added, so the logo is shown.
        assertEquals(View.VISIBLE, googleLogo.visibility)
        assertEquals(2, notifications)
        assertTrue(results.lessThan(2))

        // Removing the suggestions drops the remote ones and leaves only the local stop.
        results.removeAutoSuggestResults()
        assertEquals(listOf("Museumplein"), results.results.map { it.name })
    }

    @Test
    fun addWithoutResultsHidesTheLogoAndKeepsTheList() {
        val results = AutoSuggestResults(googleLogo)
        results.add(listOf(location("Rijksmuseum", PlaceType.POI)), "rijks", null)

        // An empty batch hides the logo but keeps everything that earlier adds put in the list.
        results.add(emptyList(), "rijks", null)

        assertEquals(View.GONE, googleLogo.visibility)
        assertEquals(listOf("Rijksmuseum"), results.results.map { it.name })
    }
}
