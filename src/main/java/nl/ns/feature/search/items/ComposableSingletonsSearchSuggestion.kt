/*
 * Builds sample search suggestions for station, address, point-of-interest, work and stop
 * locations and renders each one through SearchSuggestion. The public lambda fields are the entry
 * points, and each wraps a private builder in a Surface with the default content background. Each
 * builder wraps its location in a SearchSuggestionItem together with a fixed short string, and
 * passes a no-op click handler and the shared dummyActionCallback. The locations come from test
 * constants changed with copy, so only the named fields differ from the constant.
 */
package nl.ns.feature.search.items

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_NS_HQ
import nl.ns.nessie.theme.NesTokens

object ComposableSingletonsSearchSuggestion {
    @JvmField
    val stationPreviewLambda: @Composable () -> Unit = @Composable {
        // copy keeps every other field of the station location and only sets isFavorite to true.
        val stationAutoCompleteLocation = StationAutoCompleteLocation(TEST_STATION).copy(isFavorite = true)
        Surface(color = NesTokens.colors.contentBackgroundDefault, content = @Composable { stationSuggestion(stationAutoCompleteLocation) })
    }

    @JvmField
    val addressPreviewLambda: @Composable () -> Unit = @Composable {
        // The address type, street, house number, postal code and city replace the constant's
        // values, and name and displayName get the same text.
        val testAutoCompleteLocation = TEST_AUTO_COMPLETE_LOCATION.copy(name = "Blijdorplaan, Rotterdam", type = PlaceType.ADDRESS, street = "Blijdorplaan", houseNumber = "5", postalCode = "3041JG", city = "Rotterdam",
            displayName = "Blijdorplaan, Rotterdam")
        Surface(color = NesTokens.colors.contentBackgroundDefault, content = @Composable { addressSuggestion(testAutoCompleteLocation) })
    }

    @JvmField
    val poiPreviewLambda: @Composable () -> Unit = @Composable {
        // Overrides id, description and type POI, while street, house number and postal code keep
        // the constant's values.
        val testAutoCompleteLocation = TEST_AUTO_COMPLETE_LOCATION.copy(id = "CcIJwCb-rA0xEcR26BF8Q2jXfE", name = "Blijdorplaan Rotterdam Zoo", description = "Blijdorplaan, Rotterdam",
            type = PlaceType.POI, displayName = "Blijdorplaan Rotterdam Zoo")
        Surface(color = NesTokens.colors.contentBackgroundDefault, content = @Composable { poiSuggestion(testAutoCompleteLocation) })
    }

    @JvmField
    val workPreviewLambda: @Composable () -> Unit = @Composable {
        // Starts from a different constant than the other previews and marks it as a favourite
        // with myLocationType WORK and a short displayName.
        val testAutoCompleteLocation = TEST_AUTO_COMPLETE_LOCATION_NS_HQ.copy(name = "Voorbeeldweg 1, Teststad",
            isFavorite = true, myLocationType = MyLocationType.WORK, displayName = "VBW")
        Surface(color = NesTokens.colors.contentBackgroundDefault, content = @Composable { workSuggestion(testAutoCompleteLocation) })
    }

    @Composable
    private fun stationSuggestion(autoCompleteLocation: StationAutoCompleteLocation) {
        // Each builder passes its own short string as the second argument, here lon.
        val searchSuggestionItem = SearchSuggestionItem(autoCompleteLocation, "lon")
        SearchSuggestion(searchSuggestionItem, onClick = {
            onStationSuggestionClick()
        }, actionCallback = dummyActionCallback)
    }

    private fun onStationSuggestionClick() {
        // This is a no-op onClick.
    }

    @Composable
    private fun panStationSuggestion() {
        // Unlike stationSuggestion, this builds the station location directly and leaves
        // isFavorite as it is.
        val searchSuggestionItem = SearchSuggestionItem(StationAutoCompleteLocation(TEST_STATION), "pan")
        SearchSuggestion(searchSuggestionItem, onClick = {
            onPanStationSuggestionClick()
        }, actionCallback = dummyActionCallback)
    }

    private fun onPanStationSuggestionClick() {
        // This is a no-op onClick.
    }

    @Composable
    private fun panStationSurface() {
        // panStationSuggestionLambda is declared later in the object, but this function only runs
        // during composition, after all the fields are initialized.
        Surface(color = NesTokens.colors.contentBackgroundDefault, content = panStationSuggestionLambda)
    }

    @Composable
    private fun addressSuggestion(searchSuggestionItem: BasicAutoCompleteLocation) {
        val searchSuggestionItem2 = SearchSuggestionItem(searchSuggestionItem, "Blijd")
        SearchSuggestion(searchSuggestionItem2, onClick = {
            onAddressSuggestionClick()
        }, actionCallback = dummyActionCallback)
    }

    private fun onAddressSuggestionClick() {
        // This is a no-op onClick.
    }

    @Composable
    private fun poiSuggestion(searchSuggestionItem: BasicAutoCompleteLocation) {
        val searchSuggestionItem2 = SearchSuggestionItem(searchSuggestionItem, "Blijdo")
        SearchSuggestion(searchSuggestionItem2, onClick = {
            onPoiSuggestionClick()
        }, actionCallback = dummyActionCallback)
    }

    private fun onPoiSuggestionClick() {
        // This is a no-op onClick.
    }

    @Composable
    private fun workSuggestion(searchSuggestionItem: BasicAutoCompleteLocation) {
        val searchSuggestionItem2 = SearchSuggestionItem(searchSuggestionItem, "Voorbeeld")
        SearchSuggestion(searchSuggestionItem2, onClick = {
            onWorkSuggestionClick()
        }, actionCallback = dummyActionCallback)
    }

    private fun onWorkSuggestionClick() {
        // This is a no-op onClick.
    }

    /**
     * Wraps the private builder so that panStationSurface can hand it to Surface as content.
     */
    @JvmField
    val panStationSuggestionLambda: @Composable () -> Unit = @Composable {
        panStationSuggestion()
    }

    @JvmField
    val panStationPreviewLambda: @Composable () -> Unit = @Composable {
        panStationSurface()
    }

    @Composable
    private fun blijdorpSuggestion(searchSuggestionItem: BasicAutoCompleteLocation) {
        val searchSuggestionItem2 = SearchSuggestionItem(searchSuggestionItem, "Blij")
        SearchSuggestion(searchSuggestionItem2, onClick = {
            onBlijdorpSuggestionClick()
        }, actionCallback = dummyActionCallback)
    }

    private fun onBlijdorpSuggestionClick() {
    }

    @JvmField
    val blijdorpPreviewLambda: @Composable () -> Unit = @Composable {
        // Sets type STOP along with a stopId and stopType, which are passed on unchanged, and
        // street and city.
        val testAutoCompleteLocation = TEST_AUTO_COMPLETE_LOCATION.copy(name = "Rotterdam, Blijdorp", type = PlaceType.STOP, street = "Statenweg", city = "Rotterdam",
            stopId = "NS:S:31008703", stopType = "METRO_STATION", displayName = "Rotterdam, Blijdorp")
        Surface(color = NesTokens.colors.contentBackgroundDefault, content = @Composable { blijdorpSuggestion(testAutoCompleteLocation) })
    }
}
