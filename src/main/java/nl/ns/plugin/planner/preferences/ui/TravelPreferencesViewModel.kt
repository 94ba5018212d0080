/*
 * Backs the travel-preferences screen. It seeds a MutableStateFlow from the repository's current
 * travel request, the selectable public transport modalities and whether an entire journey can be
 * planned, and each UI callback then edits that state. On save it builds a new travel request from
 * the state, stores it and emits Finish. Modality picks and the public-transport toggle write
 * straight to the repository, so going back restores the request captured at construction before
 * emitting Cancel. One-off actions go through a SharedFlow with tryEmit, and the constructor
 * blocks the calling thread while it loads its initial data.
 */
package nl.ns.plugin.planner.preferences.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.model.isPublicTransport
import nl.ns.lib.mivatec.domain.plannablemodality.CanPlanEntireJourney
import nl.ns.lib.mivatec.domain.plannablemodality.GetPresentableModalities
import nl.ns.lib.mivatec.domain.plannablemodality.getDefaultModality
import nl.ns.lib.mivatec.domain.usecase.GetSelectablePublicTransportModalities
import nl.ns.lib.mivatec.domain.usecase.StoreTravelPreferences
import nl.ns.lib.mivatec.domain.usecase.getDisabledModalities
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled

class TravelPreferencesViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val storeTravelPreferences: StoreTravelPreferences,
    private val travelRequestRepository: TravelRequestRepository,
    private val getPresentableModalities: GetPresentableModalities,
    canPlanEntireJourney: CanPlanEntireJourney,
    getSelectablePublicTransportModalities: GetSelectablePublicTransportModalities,
    travelAssistanceEnabled: TravelAssistanceEnabled
) : ViewModel(),
    DefaultLifecycleObserver,
    TravelPreferencesScreenInteraction {

    /**
     * Built once, at construction, with both use cases run through invokeBlocking. Later changes
     * to the repository reach this state only where a callback copies them in.
     */
    private val mutableState = MutableStateFlow(
        buildViewState(
            travelRequest = travelRequestRepository.currentTravelRequest,
            selectablePublicTransportModalities = getSelectablePublicTransportModalities.invokeBlocking(),
            canPlanEntireJourney = canPlanEntireJourney.invokeBlocking()
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * With replay 0, actions emitted while nothing collects are not kept for later collectors. The
     * single extra buffer slot lets the non-suspending tryEmit calls succeed while a collector is
     * still handling one action.
     */
    private val mutableActions = MutableSharedFlow<Action>(replay = 0, extraBufferCapacity = 1)
    val actions = mutableActions.asSharedFlow()

    /**
     * Snapshot used by onBackButtonClicked to undo the repository writes made by
     * onModalitySelected and onPublicTransportToggleChanged.
     */
    private val initialTravelRequest = travelRequestRepository.currentTravelRequest

    /**
     * Exposes the setting's stream unchanged; it plays no part in the state or the saved request.
     */
    val travelAssistanceEnabledFlow: StateFlow<Boolean> = travelAssistanceEnabled.stream

    private fun buildViewState(
        travelRequest: TravelRequest,
        selectablePublicTransportModalities: List<SelectablePublicTransportModality>,
        canPlanEntireJourney: Boolean
    ): TravelPreferencesViewState {
        // A null addChangeTransferTime is shown as 0 minutes.
        return TravelPreferencesViewState(
            usePublicTransport = travelRequest.isPublicTransport,
            additionalTransferTime = travelRequest.addChangeTransferTime ?: 0,
            publicTransportModalities = selectablePublicTransportModalities,
            viaStation = travelRequest.viaStation,
            accessibilityEnabled = travelRequest.searchForAccessibleTrip,
            hideTrainsWithReservation = travelRequest.excludeHighSpeedTrains,
            showRegionalTrainsOnly = travelRequest.localTrainsOnly,
            canPlanEntireJourney = canPlanEntireJourney,
        )
    }

    override fun onAccessibilityCheckedChanged(accessibilityEnabled: Boolean) {
        mutableState.update { it.copy(accessibilityEnabled = accessibilityEnabled) }
    }

    override fun onBackButtonClicked() {
        // Restoring the snapshot must happen before Cancel is emitted, or the modality choices
        // made on this screen would stay in the repository.
        travelRequestRepository.updateTravelRequest(initialTravelRequest)
        mutableActions.tryEmit(Action.Cancel)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // These lifecycle overrides only delegate to the interface defaults; onResume is the only
        // one with its own behaviour.
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onHideTrainsWithReservationCheckedChanged(hideTrainsWithReservation: Boolean) {
        mutableState.update { it.copy(hideTrainsWithReservation = hideTrainsWithReservation) }
    }

    override fun onModalitySelected(modality: PlannableModality, terminus: Terminus) {
        val travelRequest = travelRequestRepository.currentTravelRequest
        // Terminus.NONE sets the entire-journey modality. ORIGIN replaces only the first-mile id,
        // and DESTINATION replaces only the last-mile id. The view state is not touched here.
        val newTravelRequest = when {
            terminus == Terminus.NONE -> {
                travelRequest.copy(
                    entireJourneyModalityId = modality.id
                )
            }

            else -> {
                travelRequest.copy(
                    firstMileModalityId = if (terminus == Terminus.ORIGIN) modality.id else travelRequest.firstMileModalityId,
                    lastMileModalityId = if (terminus == Terminus.DESTINATION) modality.id else travelRequest.lastMileModalityId
                )
            }
        }
        travelRequestRepository.updateTravelRequest(newTravelRequest)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onPublicTransportModalityClicked(modality: SelectablePublicTransportModality) {
        // The clicked entry is found by equality and its selected flag is flipped; all other
        // entries are kept as they are.
        val newModalities = state.value.publicTransportModalities.map { existingModality ->
            if (modality == existingModality) {
                existingModality.copy(selected = !modality.selected)
            } else {
                existingModality
            }
        }
        val selectedModalitiesCount = newModalities.count { it.selected }
        // Keeps at least one modality selected. If only one is selected and it is clicked again,
        // the count becomes 0 and the state stays unchanged.
        if (selectedModalitiesCount != 0) {
            mutableState.update { it.copy(publicTransportModalities = newModalities) }
        }
    }

    override fun onPublicTransportToggleChanged(usePublicTransport: Boolean) {
        // Blocks the calling thread until the first list of presentable modalities is emitted.
        val presentableModalities = runBlocking { getPresentableModalities().first() }
        val travelRequest = travelRequestRepository.currentTravelRequest
        val newTravelRequest = when {
            usePublicTransport -> {
                // The first mile falls back from its own id, to the entire-journey id, to the
                // default for ORIGIN, and may still end up null. The last mile below does the same
                // with DESTINATION.
                val firstMileModality = travelRequest.firstMileModalityId
                    ?: travelRequest.entireJourneyModalityId
                    ?: presentableModalities.getDefaultModality(Terminus.ORIGIN)?.id

                val lastMileModality = travelRequest.lastMileModalityId
                    ?: travelRequest.entireJourneyModalityId
                    ?: presentableModalities.getDefaultModality(Terminus.DESTINATION)?.id

                travelRequest.copy(
                    firstMileModalityId = firstMileModality,
                    lastMileModalityId = lastMileModality
                )
            }

            else -> {
                // When switching away from public transport, a request that was public transport
                // reuses its first-mile modality as the entire-journey one, or falls back to the
                // NONE default. Otherwise the existing entire-journey id is kept.
                val entireJourneyModality = if (travelRequest.isPublicTransport) {
                    travelRequest.firstMileModalityId
                        ?: presentableModalities.getDefaultModality(Terminus.NONE)?.id
                } else {
                    travelRequest.entireJourneyModalityId
                }
                travelRequest.copy(
                    entireJourneyModalityId = entireJourneyModality
                )
            }
        }
        travelRequestRepository.updateTravelRequest(newTravelRequest)
        // The flag in the state changes only after the repository has been updated, and
        // onSaveButtonClicked uses it to choose between its two branches.
        mutableState.update { it.copy(usePublicTransport = usePublicTransport) }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Tracks the screen view on every resume, not only on the first show.
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVELPLANNER_JOURNEYOPTIONS)
    }

    override fun onSaveButtonClicked() {
        val baseTravelRequest = travelRequestRepository.currentTravelRequest
        // Only the modalities still selected are passed to storeTravelPreferences. The request
        // itself carries the unselected ones through getDisabledModalities.
        val modalities = state.value.publicTransportModalities.filter { it.selected }
            .map { it.publicTransportationModality }
        val newTravelRequest = with(state.value) {
            // The public transport branch copies every screen option into the request and clears
            // the entire-journey modality. The other branch clears the via station, both mile
            // modalities and accessibility, and leaves disabledModalities, localTrainsOnly and
            // excludeHighSpeedTrains as they were in the base request.
            if (this.usePublicTransport) {
                baseTravelRequest.copy(
                    viaStation = viaStation,
                    addChangeTransferTime = additionalTransferTime,
                    entireJourneyModalityId = null,
                    disabledModalities = publicTransportModalities.getDisabledModalities(),
                    localTrainsOnly = showRegionalTrainsOnly,
                    searchForAccessibleTrip = this.accessibilityEnabled,
                    excludeHighSpeedTrains = hideTrainsWithReservation
                )
            } else {
                baseTravelRequest.copy(
                    viaStation = null,
                    addChangeTransferTime = additionalTransferTime,
                    firstMileModalityId = null,
                    lastMileModalityId = null,
                    searchForAccessibleTrip = false
                )
            }
        }
        // This method does not call updateTravelRequest itself; the built request reaches the
        // collector only through the Finish action.
        storeTravelPreferences(newTravelRequest, modalities)

        mutableActions.tryEmit(Action.Finish(newTravelRequest))
    }

    override fun onShowRegionalTrainsOnlyCheckedChanged(showRegionalTrainsOnly: Boolean) {
        mutableState.update { it.copy(showRegionalTrainsOnly = showRegionalTrainsOnly) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onTransferTimeChanged(transferTimeMinutes: Int) {
        mutableState.update { it.copy(additionalTransferTime = transferTimeMinutes) }
    }

    /**
     * Not part of the screen interaction interface. It receives the station picked after the
     * Navigate action sent by onViaStationClicked.
     */
    fun onViaStationChanged(station: Station) {
        mutableState.update { it.copy(viaStation = station) }
    }

    override fun onViaStationCleared() {
        mutableState.update { it.copy(viaStation = null) }
    }

    override fun onViaStationClicked() {
        // Asks the collector to open the search screen in via-station mode. If the emit fails, the
        // tap is dropped.
        mutableActions.tryEmit(Action.Navigate(destination = SearchDestination.Search(SearchType.TRIP_VIA_STATION)))
    }

    /**
     * The one-off results sent to the collector of actions: open a destination, finish with the
     * saved request, or cancel after the repository has been restored.
     */
    sealed interface Action {
        data class Navigate(val destination: Destination) : Action
        data class Finish(val result: TravelRequest) : Action
        data object Cancel : Action
    }
}
