/*
 * Holds ready-made composable lambdas for the search suggestions screen, each stored once as a
 * value in a singleton object. One renders the sticky section header for the user's own locations
 * inside a lazy list. The other two build the same fixed sample data (own locations, nearby stops
 * and favourites) and pass it to DefaultSearchSuggestions with previewActions. They differ only in
 * the search result they supply.
 */
package nl.ns.feature.search.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import favourites.asFavourite
import nl.ns.feature.search.NearbyLocations
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_HOME
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_NS_HQ
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_POI
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STATION
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_STOP
import nl.ns.lib.places.search.SearchPlacesResult

/**
 * Because every lambda is a val on an object, each instance is created once and the same reference
 * is handed out on every use, so callers get a stable lambda across recompositions.
 */
object DefaultSearchSuggestionsComposableSingletons {
    /**
     * The Int parameter is the item index the lazy list passes in; it is ignored, so every use
     * shows the same localized header text. The LazyItemScope receiver is required because
     * Modifier.animateItem() is only available inside that scope, where it animates the header
     * when the list moves it.
     */
    internal val stickyHeaderLambda: @Composable LazyItemScope.(Int) -> Unit = {
        SuggestionsSectionHeader(
            stringResource(R.string.auto_suggest_mijn_locaties),
            Modifier.animateItem(),
            null,
        )
    }

    /**
     * Renders the suggestions with a Content search result holding an empty string and an empty
     * list, and with isSearching false. The three own locations are copies of sample entries set
     * as favourite and own location, with types HOME, DEFAULT and WORK and display names. Only the
     * names differ among the three stations, which are copies of TEST_STATION. They are grouped
     * with a bus stop copy under NearbyLocations.Available at coordinates (1.0, 2.0). The
     * favourites are two sample entries: a station made favourite through asFavourite() and a
     * point of interest copied with isFavourite true.
     */
    internal val suggestionsPreviewLambda: @Composable () -> Unit = {
        val myLocations = listOf(
            TEST_AUTO_COMPLETE_LOCATION_HOME.copy(
                isFavourite = true,
                isMyLocation = true,
                myLocationType = MyLocationType.HOME,
                myLocationName = "Home",
            ),
            TEST_AUTO_COMPLETE_LOCATION_STOP.copy(
                isFavourite = true,
                isMyLocation = true,
                myLocationType = MyLocationType.DEFAULT,
                myLocationName = "Bus Stop",
            ),
            TEST_AUTO_COMPLETE_LOCATION_NS_HQ.copy(
                address = "Example Street 1, Sampletown",
                isFavourite = true,
                isMyLocation = true,
                myLocationType = MyLocationType.WORK,
                myLocationName = "Work",
            ),
        )
        val latLng = LatLng(1.0, 2.0)
        val station = TEST_STATION.copy(names = Station.Names("Utrecht Centraal"))
        val location = StationAutoCompleteLocation(station)
        val station1 = TEST_STATION.copy(names = Station.Names("Utrecht Vaartsche Rijn"))
        val location1 = StationAutoCompleteLocation(station1)
        val station2 = TEST_STATION.copy(names = Station.Names("Utrecht Maliebaan"))
        val nearby = listOf<AutoCompleteLocation>(
            location,
            location1,
            StationAutoCompleteLocation(station2),
            TEST_AUTO_COMPLETE_LOCATION_STOP.copy(
                address = "Utrecht, Moreelsepark",
                stopCode = "NL:S:50002220",
                stopType = "ONSTREET_BUS",
            ),
        )
        val available = NearbyLocations.Available(latLng, nearby, false)
        val favourites = listOf<AutoCompleteLocation>(
            TEST_AUTO_COMPLETE_LOCATION_STATION.asFavourite(),
            TEST_AUTO_COMPLETE_LOCATION_POI.copy(isFavourite = true),
        )
        val results = emptyList<AutoCompleteLocation>()
        DefaultSearchSuggestions(
            myLocations,
            available,
            favourites,
            isSearching = false,
            searchResult = SearchPlacesResult.Content("", results, false),
            actions = previewActions,
        )
    }

    /**
     * Builds the same own locations, nearby entries and favourites as suggestionsPreviewLambda,
     * passing the nearby group and favourites inline rather than through locals. The only
     * difference is the search result, SearchPlacesResult.Empty carrying the text "Atlantis"
     * instead of an empty Content. Changing the shared sample data means editing both lambdas,
     * since nothing here shares it between them.
     */
    internal val emptyResultsPreviewLambda: @Composable () -> Unit = {
        val myLocations = listOf(
            TEST_AUTO_COMPLETE_LOCATION_HOME.copy(
                isFavourite = true,
                isMyLocation = true,
                myLocationType = MyLocationType.HOME,
                myLocationName = "Home",
            ),
            TEST_AUTO_COMPLETE_LOCATION_STOP.copy(
                isFavourite = true,
                isMyLocation = true,
                myLocationType = MyLocationType.DEFAULT,
                myLocationName = "Bus Stop",
            ),
            TEST_AUTO_COMPLETE_LOCATION_NS_HQ.copy(
                address = "Example Street 1, Sampletown",
                isFavourite = true,
                isMyLocation = true,
                myLocationType = MyLocationType.WORK,
                myLocationName = "Work",
            ),
        )
        val latLng = LatLng(1.0, 2.0)
        val station = TEST_STATION.copy(names = Station.Names("Utrecht Centraal"))
        val location = StationAutoCompleteLocation(station)
        val station1 = TEST_STATION.copy(names = Station.Names("Utrecht Vaartsche Rijn"))
        val location1 = StationAutoCompleteLocation(station1)
        val station2 = TEST_STATION.copy(names = Station.Names("Utrecht Maliebaan"))
        val nearby = listOf<AutoCompleteLocation>(
            location,
            location1,
            StationAutoCompleteLocation(station2),
            TEST_AUTO_COMPLETE_LOCATION_STOP.copy(
                address = "Utrecht, Moreelsepark",
                stopCode = "NL:S:50002220",
                stopType = "ONSTREET_BUS",
            ),
        )
        DefaultSearchSuggestions(
            myLocations,
            NearbyLocations.Available(latLng, nearby, false),
            listOf<AutoCompleteLocation>(
                TEST_AUTO_COMPLETE_LOCATION_STATION.asFavourite(),
                TEST_AUTO_COMPLETE_LOCATION_POI.copy(isFavourite = true),
            ),
            isSearching = false,
            searchResult = SearchPlacesResult.Empty("Atlantis"),
            actions = previewActions,
        )
    }
}
