/*
 * Supplies the travel-planner home widgets with state and turns user actions on them into
 * navigation requests. Each public StateFlow is built once during construction and shared in
 * viewModelScope while the UI collects it, starting from a placeholder value of 0, null or
 * Loading. Click handlers write a destination into one MutableStateFlow. The screen reads
 * navigationDestination and, after acting on it, calls onNavigationDestinationOpened to set it
 * back to None. Homepage widgets are reloaded in onResume, which runs only if this object is
 * registered as a lifecycle observer.
 */
package nl.ns.feature.planner.home.components.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.widgets.HomepageWidgetsState
import nl.ns.feature.planner.home.components.widget.banner.DisturbanceBarInteraction
import nl.ns.feature.planner.home.components.widget.card.favoritelocations.FavoriteLocationsCardInteraction
import nl.ns.feature.planner.home.navigation.TravelPlannerNavigationDestination
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.usecase.ObserveCoTravelDiscountState
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.disruption.domain.usecase.GetDisruptionType
import nl.ns.lib.homepage.domain.usecase.GetHomepageWidgets
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.usecase.GetActiveInAppAlert
import nl.ns.lib.inappalerting.domain.usecase.MarkInAppAlertAsClosed
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

internal class WidgetContentViewModel(
    observeCoTravelDiscountState: ObserveCoTravelDiscountState,
    private val getActiveInAppAlert: GetActiveInAppAlert,
    private val getDisruptionCount: GetDisruptionCount,
    private val getDisruptionType: GetDisruptionType,
    private val getHomepageWidgets: GetHomepageWidgets,
    private val markInAppAlertAsClosed: MarkInAppAlertAsClosed,
) : ViewModel(), DefaultLifecycleObserver, DisturbanceBarInteraction, FavoriteLocationsCardInteraction {

    val disruptionCount: StateFlow<Int> = createDisruptionCountFlow()
    /**
     * Only Active states pass the cast; every other co-travel state becomes null.
     */
    val coTravelState: StateFlow<CoTravelDiscountState.Active?> = createCoTravelDiscountStateFlow(
        observeCoTravelDiscountState,
    )
    /**
     * Must be declared before inAppAlert, because createInAppAlertFlow reads it during
     * construction and a later declaration would still be null at that point.
     */
    private val closedAlertFlow = MutableStateFlow<InAppAlert?>(null)
    val inAppAlert: StateFlow<InAppAlert?> = createInAppAlertFlow()

    /**
     * Declared before homepageWidgetsState for the same reason, since the initializer below reads
     * it.
     */
    private val refreshTrigger = RefreshTriggerFlow()
    /**
     * Each value from the trigger calls getHomepageWidgets again and replaces the state with a new
     * Ready; until the first value, collectors see Loading.
     */
    val homepageWidgetsState: StateFlow<HomepageWidgetsState> = refreshTrigger
        .map { HomepageWidgetsState.Ready(content = getHomepageWidgets()) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = HomepageWidgetsState.Loading,
        )

    /**
     * StateFlow drops a value equal to the current one, so setting the same destination twice in a
     * row emits only once.
     */
    private val _navigationDestinationState =
        MutableStateFlow<TravelPlannerNavigationDestination>(value = TravelPlannerNavigationDestination.None)
    val navigationDestination: StateFlow<TravelPlannerNavigationDestination> =
        _navigationDestinationState.asStateFlow()

    private fun createCoTravelDiscountStateFlow(observeCoTravelDiscountState: ObserveCoTravelDiscountState): StateFlow<CoTravelDiscountState.Active?> {
        return observeCoTravelDiscountState()
            .map { it as? CoTravelDiscountState.Active }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )
    }

    private fun createDisruptionCountFlow(): StateFlow<Int> {
        // The count is fetched once each time collection starts. A null result emits nothing, so
        // the value stays at 0 or at the last count.
        return flow { getDisruptionCount().takeIf { it != null }?.let { emit(it) } }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = 0,
            )
    }

    private fun createInAppAlertFlow(): StateFlow<InAppAlert?> {
        // The alert the user closed is hidden until another one becomes active.
        return combine(
            flow {
                // Fetched once per collection start. For example, if A is active and the user
                // closes A, then A equals A and null is emitted. If a later fetch returns B, then
                // B differs from A and B is shown.
                emit(getActiveInAppAlert())
            },
            closedAlertFlow,
        ) { activeAlert, closedAlert ->
            activeAlert.takeIf { activeAlert != closedAlert }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )
    }

    fun onActiveCoTravelDiscountWidgetButtonClicked() {
        // This reads the cached value. If nothing is collecting coTravelState, it is still null
        // and the click is ignored.
        val coTravelState = coTravelState.value ?: return
        _navigationDestinationState.value = when (coTravelState) {
            is CoTravelDiscountState.Active.SingleCard -> {
                TravelPlannerNavigationDestination.DeactivateCoTravelDiscountBottomsheet(
                    coTravelState.ovChipCardNumber.value,
                )
            }
            CoTravelDiscountState.Active.WithMultipleCards -> {
                TravelPlannerNavigationDestination.MijnNS
            }
        }
    }

    override fun onAddFavoriteLocation() {
        // On a MutableStateFlow, tryEmit always succeeds and sets the value, the same as the
        // assignments used elsewhere.
        _navigationDestinationState.tryEmit(TravelPlannerNavigationDestination.SearchAndSaveAsFavorite)
    }

    override fun onDisruptionsClick() {
        _navigationDestinationState.value =
            TravelPlannerNavigationDestination.DisruptionsOverview
    }

    override fun onEditFavoriteLocation(location: AutoCompleteLocation) {
        _navigationDestinationState.tryEmit(TravelPlannerNavigationDestination.EditFavorite(location))
    }

    fun onInAppAlertButtonClicked(alert: InAppAlert) {
        when (alert) {
            is InAppAlert.NonUrgentAlert -> {
                // Navigates only when the alert has a button with a URL; otherwise the click does
                // nothing.
                alert.button?.url?.let {
                    _navigationDestinationState.value = TravelPlannerNavigationDestination.Browser(url = it)
                }
            }
            is InAppAlert.Urgent -> viewModelScope.launch {
                // Runs in a coroutine because the disruption type is looked up by alert id. A null
                // type leaves the destination unchanged.
                getDisruptionType(alert.id)?.let { disruptionType ->
                    _navigationDestinationState.value = TravelPlannerNavigationDestination.DisruptionDetail(
                        disruptionId = alert.id,
                        disruptionType = disruptionType,
                    )
                }
            }
        }
    }

    fun onInAppAlertClosed(alert: InAppAlert) {
        // Marks the alert as closed first, then updates closedAlertFlow so the combined alert flow
        // recomputes and emits null for this alert right away.
        markInAppAlertAsClosed(alertId = alert.id)
        closedAlertFlow.value = alert
    }

    fun onInAppAlertReadMoreClicked(alert: InAppAlert) {
        when (alert) {
            is InAppAlert.NonUrgentAlert -> {
                alert.readMoreUrl?.let {
                    _navigationDestinationState.value = TravelPlannerNavigationDestination.Browser(url = it)
                }
            }
            is InAppAlert.Urgent -> {}
        }
    }

    fun onNavigationDestinationOpened(destination: TravelPlannerNavigationDestination) {
        // Clears only when the opened destination is still the current one, so a newer destination
        // set in between is kept. For example, if DisruptionsOverview is reported opened but
        // Browser is already set, the value stays Browser.
        if (navigationDestination.value == destination) {
            _navigationDestinationState.value = TravelPlannerNavigationDestination.None
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Each resume asks the trigger to refresh, which sends a new value into the map that
        // rebuilds homepageWidgetsState.
        refreshTrigger.refresh()
    }
}
