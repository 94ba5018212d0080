/*
 * Turns favorite-stop card clicks into navigation and stores the stop that the user picks. Each
 * click handler emits a Destination onto one shared flow, which the UI collects as navDestination.
 * When the search screen returns a selection, onFavoriteStopSelected writes the chosen stop code
 * into the settings of the card named by the correlation id.
 */
package nl.ns.feature.planner.home.components.widget.card.stops

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import nl.ns.component.navigation.destinations.BtmDeparturesDestination
import nl.ns.component.navigation.destinations.BtmDestination
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.locations.Stop

private const val NO_REPLAY = 0

class FavoriteStopWidgetsViewModel(
    private val repositoryFactory: (String) -> FavoriteStopsCardRepository
) : ViewModel(), FavoriteStopsCardInteraction {

    /**
     * With no replay, an emission made while nothing is collecting is dropped. The one extra
     * buffer slot lets tryEmit succeed without suspending when a collector is slow, and only loses
     * the event if that slot is already taken.
     */
    private val mutableNavDestination = MutableSharedFlow<Destination>(
        replay = NO_REPLAY,
        extraBufferCapacity = 1
    )
    val navDestination: Flow<Destination> = mutableNavDestination.asSharedFlow()

    override fun onDepartureTimeClick(departureTime: BtmDepartureTime) {
        mutableNavDestination.tryEmit(BtmDestination.BtmDepartureDetails(departureTime))
    }

    override fun onAllDepartureTimesClick(stop: Stop) {
        mutableNavDestination.tryEmit(BtmDeparturesDestination.BtmDepartures(stop))
    }

    override fun onSelectFavoriteStopClick(correlationId: String) {
        mutableNavDestination.tryEmit(SearchDestination.SelectFavoriteStop(correlationId))
    }

    fun onFavoriteStopSelected(result: NavigationResult.SelectFavoriteStop) {
        // The correlation id sent out with SelectFavoriteStop comes back in the result and picks
        // which repository's settings are changed and saved.
        repositoryFactory(result.correlationId).run {
            settings.apply {
                setStopCode(result.location.stopCode)
                isShowStopSelectorFirstTime = false
            }.also { saveSettings(it) }
        }
    }
}
