/*
 * Backs a trip price card: state holds the trip's ticket state, fetched on demand, while each
 * click handler launches a coroutine that turns a trip into a navigation event. Events pass
 * through a channel and are read from the navigation flow. Buying a supplement first looks up a
 * proposition, then sends either a configure destination or an error toast.
 */
package nl.ns.component.tickets.price

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.component.navigation.destinations.Route
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.buytickets.legacy.domain.model.ConfigureScreen
import nl.ns.lib.buytickets.legacy.domain.trip.GetSupplementByTrip
import nl.ns.lib.buytickets.legacy.domain.trip.GetTripTicketState
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.travelplanner.domain.model.CtxRecon

class TripPriceCardViewModel(
    private val getTripTicketState: GetTripTicketState,
    private val getSupplementByTrip: GetSupplementByTrip
) : ViewModel() {
    /**
     * Holds null until the first refreshTicketState lookup finishes.
     */
    private val mutableState: MutableLiveData<TripTicketState?> = MutableLiveData(null)
    val state: LiveData<TripTicketState?> = mutableState

    /**
     * A rendezvous channel with no buffer: each send suspends its coroutine until a collector of
     * navigation receives the event, and receiveAsFlow hands each event to only one collector.
     */
    private val navigationChannel: Channel<Navigation?> = Channel()
    internal val navigation: Flow<Navigation?> = navigationChannel.receiveAsFlow()

    fun onBuyTicketClick(trip: Trip) {
        viewModelScope.launch {
            navigationChannel.send(
                Navigation.OpenConfigureTicketDestination(
                    CtxRecon(trip.ctxRecon.value)
                )
            )
        }
    }

    fun onMorePricesButtonClick(trip: Trip) {
        viewModelScope.launch {
            navigationChannel.send(Navigation.OpenTicketPricesDestination(trip))
        }
    }

    fun onPurchaseSupplementClicked(trip: Trip) {
        viewModelScope.launch {
            val proposition = getSupplementByTrip(trip)
            val configureOrderScreen = proposition?.configureScreen
            // Building the destination needs both the proposition and its configure screen; if
            // either is null, the error toast event is sent instead.
            if (proposition != null && configureOrderScreen != null) {
                val destination = buildConfigurePropositionDestination(
                    configureOrderScreen = configureOrderScreen,
                    travelDate = trip.departureDateTime?.toLocalDate(),
                    routes = proposition.routes
                )
                navigationChannel.send(destination)
            } else {
                navigationChannel.send(Navigation.ErrorToastTicketShop)
            }
        }
    }

    fun refreshTicketState(trip: Trip) {
        viewModelScope.launch {
            // Each call starts a new lookup without cancelling earlier ones, so the value comes
            // from whichever lookup finishes last.
            mutableState.value = getTripTicketState(trip)
        }
    }

    fun resetNavigation() {
        viewModelScope.launch {
            // Null travels through the same channel, so it also waits for a collector.
            navigationChannel.send(null)
        }
    }

    private fun buildConfigurePropositionDestination(
        configureOrderScreen: ConfigureScreen,
        travelDate: LocalDate?,
        routes: List<nl.ns.lib.buytickets.legacy.domain.model.Route>?
    ): Navigation.OpenConfigurePropositionDestination {
        // The route is set only when the first route has both codes. A null or empty list gives a
        // null route, as does a first route that has a from code but a null to code.
        return Navigation.OpenConfigurePropositionDestination(
            propositionId = configureOrderScreen.propositionId,
            propositionTitle = configureOrderScreen.title,
            propositionSkeletonLoadingSize = configureOrderScreen.skeletonLoadingSize,
            travelDate = travelDate,
            route = routes?.firstOrNull()?.fromUicCdCode?.let { from ->
                routes.firstOrNull()?.toUicCdCode?.let { to ->
                    Route(from, to)
                }
            },
            buyingFlow = Avo.BuyingFlow.REISPLANNER.underlying
        )
    }
}
