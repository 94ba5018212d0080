/*
 * Runs the trip-options planner screen. A Compose tree reads LiveData and StateFlow values from
 * MivaTecViewModel and ModalitiesViewModel, and hands user actions back as references to viewmodel
 * methods. Navigation runs the other way. The viewmodel emits MivaTecNavigationDestination values,
 * navigate turns each one into a NavigationManager destination, and results from the search and
 * travel-preference screens come back through handlers that are registered in onCreate and
 * unregistered in onDestroy. The boolean passed to getIntent reaches the viewmodel as its Koin
 * construction parameter.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDateTime
import nl.ns.android.util.DateTimeUtil
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.legacy.baseactivity.BaseActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.PlannerDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.planner.form.PlanHeaderInteraction
import nl.ns.component.planner.form.getLocationErrorMessage
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.component.planner.options.PlanDateAndOptionsInteraction
import nl.ns.component.planner.validation.getMessage
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.advice.MivaTecErrorMessage
import nl.ns.feature.planner.advice.MivaTecListInteraction
import nl.ns.feature.planner.advice.MivaTecNavigationDestination
import nl.ns.feature.planner.advice.MivaTecScreen
import nl.ns.feature.planner.advice.MivaTecTopBarInteraction
import nl.ns.feature.planner.advice.MivaTecViewModel
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.isPublicTransport
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MivaTecActivity : BaseActivity() {

    /**
     * The plan-direct flag is read from the launching intent and defaults to false when the intent
     * lacks the extra. It is then passed to the viewmodel as a Koin parameter.
     */
    internal val viewModel by viewModel<MivaTecViewModel> {
        parametersOf(intent.getBooleanExtra(INTENT_EXTRA_PLAN_DIRECT, false))
    }

    internal val modalitiesViewModel: ModalitiesViewModel by inject()

    /**
     * Both managers receive this activity as a Koin parameter, so each instance is built for this
     * activity.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    internal val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The viewmodel is added as a lifecycle observer before the content is set and before any
        // navigation observers are attached.
        lifecycle.addObserver(viewModel)
        bottomNavigationManager.setSelectedTab(Tab.Planner)
        setContent {
            NesTheme {
                val state = viewModel.state.observeAsState()
                val loading = viewModel.loading.observeAsState(initial = false)
                // Only the MivaTecAvailable state carries trips and a selected trip. For every
                // other state this is null, so the screen gets an empty trip list, no selection
                // and no maintenance message.
                val availableState = state.value as? MivaTecViewModel.State.MivaTecAvailable
                val travelRequest = viewModel.travelRequest.collectAsState()
                val customizationOptions = viewModel.customizationOptions.collectAsState()
                val optionsFilterCounter = viewModel.optionsFilterCounterFlow.collectAsState()
                val featureTipText = viewModel.featureTipText.observeAsState()
                val travelAssistanceEnabled = viewModel.travelAssistanceEnabledFlow.collectAsState()
                val bottomNavigationBarState = bottomNavigationManager.observeBottomNavigationBarState().value
                val modalitiesViewState by modalitiesViewModel.viewState.collectAsStateWithLifecycle()
                val warningMessageToast by viewModel.warningMessageToast.collectAsState()

                // Picks the error to show from the state. An Error state passes its message
                // through, and InvalidTravelRequest wraps its validation error's message as a
                // string resource. An available state, or no state emitted yet (null), shows no
                // error.
                val error = when (val uiState = state.value) {
                    is MivaTecViewModel.State.Error -> uiState.message
                    is MivaTecViewModel.State.InvalidTravelRequest ->
                        MivaTecErrorMessage(message = ResString.String(uiState.error.getMessage()))

                    is MivaTecViewModel.State.MivaTecAvailable,
                    null,
                    -> null
                }

                // Several arguments are derived from the travel request. currentTime is the
                // request's dateTime converted to local time in DateTimeUtil.DEFAULT_ZONE_ID, or
                // null when there is no dateTime. terminus is ORIGIN for a departure request and
                // DESTINATION otherwise. Pulling to refresh forces a full reload, while the
                // previous and next actions load more trips at the START or END of the list.
                MivaTecScreen(
                    origin = travelRequest.value.origin,
                    destination = travelRequest.value.destination,
                    viaStation = travelRequest.value.viaStation,
                    locationErrorMessage = getLocationErrorMessage(travelRequestInput = travelRequest.value),
                    trips = availableState?.mivaTec?.trips.orEmpty(),
                    selectedTrip = availableState?.selectedTrip,
                    shouldShowMaintenanceMessage = availableState?.showTestMaintenanceMessage == true,
                    isLoading = loading.value,
                    warningMessageToast = warningMessageToast,
                    customizationOptions = customizationOptions.value,
                    isPublicTransport = travelRequest.value.isPublicTransport,
                    filterCountAdvanced = optionsFilterCounter.value,
                    currentTime = travelRequest.value.dateTime?.toInstant()?.atZone(DateTimeUtil.DEFAULT_ZONE_ID)?.toLocalDateTime(),
                    terminus = if (travelRequest.value.isDeparture) Terminus.ORIGIN else Terminus.DESTINATION,
                    error = error,
                    bottomNavigationState = bottomNavigationBarState,
                    bottomNavigationManager = bottomNavigationManager,
                    featureTip = featureTipText.value?.resolve(),
                    planDateAndOptionsInteraction = PlanDateAndOptionsInteraction(
                        onShowRouteOptionsClicked = viewModel::onOptionsClicked,
                        onDateClicked = viewModel::onTimeClicked,
                        onFeatureTipDismissed = viewModel::onFeatureTipDismissed,
                    ),
                    planHeaderInteraction = PlanHeaderInteraction(
                        onRemoveViaStationClicked = viewModel::viaRemoved,
                        onSwitchFromToClicked = viewModel::onSwitchFromToClicked,
                        onOriginClicked = viewModel::fromClicked,
                        onDestinationClicked = viewModel::toClicked,
                        onViaClicked = viewModel::viaClicked,
                    ),
                    travelResultsInteraction = MivaTecListInteraction(
                        onRefresh = { viewModel.refreshTrips(RetrieveMivaTec.Action.ForceRefresh) },
                        onRefreshPrevious = { viewModel.loadTrips(MivaTecUpdatePosition.START) },
                        onRefreshNext = { viewModel.loadTrips(MivaTecUpdatePosition.END) },
                        onTripClicked = viewModel::onTripSelected,
                        onMessageToastDismissed = viewModel::onMessageToastDismissed,
                    ),
                    topAppBarInteraction = MivaTecTopBarInteraction(
                        onCustomizeDisplayOptionsClicked = viewModel::onCustomizeDisplayOptionsClicked,
                        onBackPressedDispatcher = onBackPressedDispatcher::onBackPressed,
                    ),
                    onModalityChanged = viewModel::modalityChanged,
                    travelAssistanceEnabled = travelAssistanceEnabled.value,
                    travelModalities = modalitiesViewState,
                )
            }
        }

        // Navigation events are observed with this activity as lifecycle owner, so delivery
        // follows this activity's lifecycle.
        bindViewModel()

        // Result handlers are keyed by the result class. onDestroy removes them using the same two
        // classes, so any new result type registered here also needs a matching unregister call.
        navigationManager.registerForNavigationResult(NavigationResult.TravelPrefsChanged::class, ::onTravelPreferencesChanged)
        navigationManager.registerForNavigationResult(NavigationResult.Search::class, ::onLocationSelected)
    }

    private fun bindViewModel() {
        viewModel.navigationDestination.observe(this, ::navigate)
    }

    /**
     * Maps each viewmodel destination onto a NavigationManager destination. The time picker
     * receives onDateTimeSelected as its callback, so the chosen time flows back into the
     * viewmodel. The auto-suggest destination opens search with its search type, and the answer
     * returns through the Search result handler registered in onCreate.
     */
    internal fun navigate(navigationDestination: MivaTecNavigationDestination) {
        when (navigationDestination) {
            is MivaTecNavigationDestination.TimePicker ->
                navigationManager.navigateTo(
                    navigationDestination = PlannerDestination.TimePicker(
                        isDeparture = navigationDestination.isDeparture,
                        date = navigationDestination.date,
                        callback = ::onDateTimeSelected,
                    ),
                )

            is MivaTecNavigationDestination.TripDetails ->
                navigateToTripDetails(navigationDestination.selectedTrip, navigationDestination.trips)

            is MivaTecNavigationDestination.AutoSuggest ->
                navigationManager.navigateTo(navigationDestination = SearchDestination.Search(type = navigationDestination.searchType))

            is MivaTecNavigationDestination.ChangeTravelOptions ->
                navigationManager.navigateTo(navigationDestination = PlannerDestination.ChangeTravelOptions)

            // This branch matches by equality rather than with is, so CustomizeDisplayOptions is a
            // single value and not a class with fields.
            MivaTecNavigationDestination.CustomizeDisplayOptions ->
                navigationManager.navigateTo(navigationDestination = PlannerDestination.AdviceDisplayOptions)
        }
    }

    /**
     * Both the tapped trip and the full trip list are handed to the details destination. The
     * viewmodel is told only after the navigation call has been issued.
     */
    private fun navigateToTripDetails(trip: Trip, trips: List<Trip>) {
        navigationManager.navigateTo(
            navigationDestination = PlannerDestination.TripDetails(
                trip = trip,
                trips = trips,
            ),
        )
        viewModel.onNavigateToTripDetails()
    }

    /**
     * Serves as the time picker's callback, forwarding the chosen time and the departure flag
     * unchanged.
     */
    internal fun onDateTimeSelected(dateTime: LocalDateTime, isDeparture: Boolean) {
        viewModel.onDateTimeSelected(dateTime, isDeparture)
    }

    /**
     * Converts the search result's location to a planner location, then passes it to the viewmodel
     * together with the search type that says which field it fills.
     */
    internal fun onLocationSelected(result: NavigationResult.Search) {
        viewModel.onLocationSelected(result.location.toPlannerLocation(), result.searchType)
    }

    /**
     * Hands the whole updated travel request from the preferences screen to the viewmodel.
     */
    internal fun onTravelPreferencesChanged(result: NavigationResult.TravelPrefsChanged) {
        viewModel.onTravelRequestUpdated(result.travelRequest)
    }

    /**
     * Clearing the menu drops any items the superclass added, so only this screen's menu remains.
     * Returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.clear()
        menuInflater.inflate(R.menu.reismogelijkheden_optionsmenu, menu)
        return true
    }

    /**
     * Drops both result handlers so the navigation manager stops calling into this activity once
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        navigationManager.unregisterForNavigationResult(NavigationResult.TravelPrefsChanged::class)
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
    }

    /**
     * The customize item uses the same viewmodel call as the top bar action, so both lead to the
     * same navigation event. Home goes to the back dispatcher, and any other item falls through to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.customize_reismogelijkheden ->
                true.also { viewModel.onCustomizeDisplayOptionsClicked() }

            android.R.id.home ->
                true.also { onBackPressedDispatcher.onBackPressed() }

            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        /**
         * The extra key shared by getIntent and the viewmodel factory, so both sides read and
         * write the same value.
         */
        private const val INTENT_EXTRA_PLAN_DIRECT = "INTENT_EXTRA_PLAN_DIRECT"

        /**
         * Builds the launch intent for this activity. Callers that omit planDirect send false,
         * which matches the default used when the extra is read.
         */
        fun getIntent(context: Context, planDirect: Boolean = false): Intent =
            Intent(context, MivaTecActivity::class.java)
                .putExtra(INTENT_EXTRA_PLAN_DIRECT, planDirect)
    }
}
