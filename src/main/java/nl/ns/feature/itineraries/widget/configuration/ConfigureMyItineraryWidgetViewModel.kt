/*
 * Backs the screen where the user picks an origin and destination station for one home-screen
 * itinerary widget. Selections and any pending error toast live in a state flow. One-off
 * navigation events go through a channel that is exposed as a flow. On creation it starts a widget
 * sync. On save it validates the pair, stores it and refreshes the widget on the IO dispatcher,
 * then emits Finish. The host must set appWidgetId before saving, because both the save and the
 * refresh use it.
 */
package nl.ns.feature.itineraries.widget.configuration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.feature.itineraries.widget.data.MaximumWidgetsReachedException
import nl.ns.feature.itineraries.widget.data.MyItineraryWidgetRepository
import nl.ns.feature.itineraries.widget.data.SyncMyItineraryWidgets
import nl.ns.feature.itineraries.widget.update.MyItineraryWidgetUpdater
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.locations.Station

internal class ConfigureMyItineraryWidgetViewModel(
    private val myItineraryWidgetRepository: MyItineraryWidgetRepository,
    private val widgetUpdater: MyItineraryWidgetUpdater,
    private val syncMyItineraryWidgets: SyncMyItineraryWidgets,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(),
    ConfigureMyItineraryWidgetScreenInteraction {
    /**
     * Stays 0 unless the host assigns it, and a save with 0 would store and refresh under that id.
     */
    internal var appWidgetId = 0

    data class State(
        val origin: Station?,
        val destination: Station?,
        val messageToast: MessageToast? = null,
    )

    sealed interface Navigation {
        object Close : Navigation
        object SearchTripOrigin : Navigation
        object SearchTripDestination : Navigation
        data class Finish(val appWidgetId: Int) : Navigation
    }

    /**
     * Both stations start null, so saving before choosing both shows the missing-stations error.
     */
    private val _state = MutableStateFlow(State(origin = null, destination = null))
    val state: StateFlow<State> = _state

    private val _navigation = Channel<Navigation>()
    /**
     * receiveAsFlow hands each event to a single collector, unlike state, which replays its latest
     * value to every collector.
     */
    val navigation = _navigation.receiveAsFlow()

    /**
     * Runs once per ViewModel instance, and clearing the ViewModel cancels it along with
     * viewModelScope.
     */
    init {
        viewModelScope.launch {
            syncMyItineraryWidgets()
        }
    }

    fun setOrigin(station: Station) {
        _state.update { it.copy(origin = station) }
    }

    fun setDestination(station: Station) {
        _state.update { it.copy(destination = station) }
    }

    /**
     * With only one side set, the null moves across: origin A with no destination becomes no
     * origin with destination A.
     */
    override fun onSwapOriginWithDestinationClick() {
        _state.update {
            it.copy(
                origin = state.value.destination,
                destination = state.value.origin
            )
        }
    }

    override fun onChooseOriginClick() {
        _navigation.trySend(Navigation.SearchTripOrigin)
    }

    override fun onChooseDestinationClick() {
        _navigation.trySend(Navigation.SearchTripDestination)
    }

    override fun onCancelClick() {
        _navigation.trySend(Navigation.Close)
    }

    override fun onBackClick() {
        _navigation.trySend(Navigation.Close)
    }

    override fun onSaveClick() {
        viewModelScope.launch {
            submitSelection()
        }
    }

    /**
     * The UI calls this after displaying the toast so that later state emissions don't show it
     * again.
     */
    override fun onMessageToastShown() {
        _state.update { it.copy(messageToast = null) }
    }

    private suspend fun submitSelection() {
        val origin = state.value.origin
        val destination = state.value.destination

        // The missing check comes first, so origin A with no destination reports missing stations,
        // never the same-station error.
        if (origin == null || destination == null) {
            showErrorMessage(R.string.mijnreizen_toevoegenFoutOntbreken)
            return
        }

        // Uses ==, so Station's equals decides what counts as the same station.
        if (origin == destination) {
            showErrorMessage(R.string.mijnreizen_toevoegenFoutDezelfde)
            return
        }

        try {
            // Saving comes before the refresh so the widget redraws from the stored pair, and
            // Finish is sent only if both calls return normally.
            withContext(ioDispatcher) {
                myItineraryWidgetRepository.save(appWidgetId, origin, destination)
                widgetUpdater(appWidgetId)
            }
            _navigation.trySend(Navigation.Finish(appWidgetId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: MaximumWidgetsReachedException) {
            showErrorMessage(R.string.widget_mijn_traject_maximum_reached)
        } catch (e: Exception) {
            // Other failures leave the configuration screen open without a message.
        }
    }

    /**
     * Replaces any toast that is still pending until onMessageToastShown clears it.
     */
    private fun showErrorMessage(stringRes: Int) {
        _state.update {
            it.copy(
                messageToast = MessageToast(
                    ResString.ResId(stringRes),
                    MessageToastType.ERROR
                )
            )
        }
    }
}
