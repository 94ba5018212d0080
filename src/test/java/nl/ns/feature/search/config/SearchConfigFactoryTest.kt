package nl.ns.feature.search.config

import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchConfigFactoryTest {

    private fun config(type: SearchType?, placeTypes: Set<PlaceType> = emptySet(), assistance: Boolean = false) =
        SearchConfigFactory(
            type,
            placeTypes,
            object : TravelAssistanceEnabled {
                override var isEnabled = assistance
                override val stream = MutableStateFlow(assistance)
            },
        ).create()

    private val stations = AutoSuggestFilter(setOf(PlaceType.STATION))

    @Test
    fun `the search type and travel assistance decide the places searched, current location and accessible locations`() {
        assertEquals(SearchConfig(AutoSuggestFilter.default(), true, false), config(SearchType.TRIP_ORIGIN))
        assertEquals(SearchConfig(stations, false, false), config(SearchType.TRIP_VIA_STATION, setOf(PlaceType.ADDRESS)))
        assertEquals(SearchConfig(stations, false, true), config(SearchType.TRIP_DESTINATION, assistance = true))
        assertEquals(SearchConfig(AutoSuggestFilter(setOf(PlaceType.STOP)), false, false), config(SearchType.DEPARTURES, setOf(PlaceType.STOP), true))
    }
}
