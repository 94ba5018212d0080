/*
 * Hosts a Compose screen that shows trips for the current travel request held by
 * TravelPossibilitiesViewModel. Composition reads the view model's LiveData and StateFlow values
 * and forwards every user interaction back to view model methods. The view model then emits
 * navigation destinations, which this activity turns into NavigationManager calls. Results from
 * the auto-suggest and travel-option screens come back through callbacks registered in onCreate
 * and removed in onDestroy, while the time picker returns its result through a direct callback.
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
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.TravelPossibilitiesViewModel.State
import nl.ns.android.domein.autocomplete.ReisVraagLocationFactoryImpl
import nl.ns.android.util.DateTimeUtil
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.legacy.baseactivity.BaseActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.AutoSuggestDestination
import nl.ns.component.navigation.destinations.PlannerDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.planner.form.PlanHeaderInteraction
import nl.ns.component.planner.form.getLocationErrorMessage
import nl.ns.component.planner.options.PlanDateAndOptionsInteraction
import nl.ns.component.planner.validation.getMessage
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trips.list.MivaTecErrorMessage
import nl.ns.feature.planner.trips.list.TravelPossibilitiesListInteraction
import nl.ns.feature.planner.trips.list.TravelPossibilitiesScreen
import nl.ns.feature.planner.trips.list.TravelPossibilitiesTopBarInteraction
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.isPublicTransport
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import nl.ns.nessie.theme.NesTheme
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.spaghetti.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravelPossibilitiesActivity : BaseActivity() {

    /**
     * The plan-direct flag is read from the launch intent, falling back to false when the extra is
     * absent, and is passed to the view model's Koin definition. It is read lazily, on first
     * access inside setContent.
     */
    private val viewModel: TravelPossibilitiesViewModel by viewModel { parametersOf(intent.getBooleanExtra(INTENT_EXTRA_PLAN_DIRECT, false)) }
    /**
     * Only its viewState is used, collected in composition and passed on to the screen.
     */
    private val modalitiesViewModel by inject<ModalitiesViewModel>()
    /**
     * Converts the legacy commonandroid Location into the lib.locations Location that the view
     * model accepts.
     */
    private val legacyToLocationMapper: nl.ns.android.mivatec.mapper.LocationMapper by inject()

    /**
     * Both managers are resolved with this activity as their parameter.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }
    private val bottomNavigationManager by inject<BottomNavigationManager> { parametersOf(this) }

    private fun bindViewModel() {
        // Observes with the activity as lifecycle owner, so each emitted destination reaches
        // navigate only while the activity is at least started.
        viewModel.navigationDestination.observe(this) { navigate(it) }
    }

    private fun getAsLocation(location: nl.ns.android.commonandroid.models.Location): Location {
        return legacyToLocationMapper.map(location)
    }

    /**
     * Maps each view-model destination onto a NavigationManager destination. The time picker
     * passes onDateTimeSelected as its callback. Auto-suggest and travel-options changes instead
     * arrive through the navigation results registered in onCreate.
     */
    private fun navigate(destination: TravelPossibilitiesNavigationDestination) {
        when (destination) {
            is TravelPossibilitiesNavigationDestination.TimePicker -> navigationManager.navigateTo(
                destination = PlannerDestination.TimePicker(
                    forDeparture = destination.isDeparture,
                    currentDate = destination.date,
                    onDatePicked = ::onDateTimeSelected
                )

            )
            is TravelPossibilitiesNavigationDestination.TripDetails -> navigateToTripDetails(destination.selectedTrip, destination.trips)
            is TravelPossibilitiesNavigationDestination.AutoSuggest -> navigationManager.navigateTo(
                destination = AutoSuggestDestination.AutoSuggest(
                    searchType = destination.searchType
                )

            )
            is TravelPossibilitiesNavigationDestination.ChangeTravelOptions -> navigationManager.navigateTo(destination = PlannerDestination.ChangeTravelOptions)

            // Matched by equality rather than `is`, so this branch is a single object instance.
            TravelPossibilitiesNavigationDestination.CustomizeDisplayOptions -> navigationManager.navigateTo(destination = PlannerDestination.AdviceDisplayOptions)
        }
    }

    private fun navigateToTripDetails(trip: Trip, trips: List<Trip>) {
        navigationManager.navigateTo(
            destination = PlannerDestination.TripDetails(trips, trip)
        )
        // The view model is told about the navigation only after navigateTo has been called.
        viewModel.onNavigateToTripDetails()
    }

    private fun onDateTimeSelected(dateTime: LocalDateTime, isDeparture: Boolean) {
        viewModel.onDateTimeSelected(dateTime, isDeparture)
    }

    /**
     * Conversion goes through two steps: from the auto-suggest result to the legacy model, then
     * through getAsLocation. When toLocation returns null, the selection is dropped and the view
     * model is not called.
     */
    private fun onLocationSelected(results: NavigationResult.AutoSuggestLocationSelected) {
        ReisVraagLocationFactoryImpl.toLocation(results.location)?.let {
            viewModel.onLocationSelected(getAsLocation(it), results.searchType)
        }
    }

    private fun onTravelPreferencesChanged(results: NavigationResult.TravelPrefsChanged) {
        // The whole updated travel request replaces the current one in the view model.
        viewModel.onTravelRequestUpdated(results.travelRequest)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the planner tab as selected before any content is set.
        bottomNavigationManager.setSelectedTab(Tab.Planner)

        setContent {
            NesTheme {
                // Kept as a State object rather than a delegate, so the error mapping and the trip
                // cast below can both read its value.
                val travelPossibilitiesState = viewModel.state.observeAsState()
                // Reports not-loading until the LiveData emits its first value.
                val loading by viewModel.loading.observeAsState(false)
                // Any state other than MivaTecAvailable (error, invalid request, not yet
                // emitted) yields null here, so the trip list falls back to empty and no trip is
                // selected.
                val state = travelPossibilitiesState.value as? State.MivaTecAvailable
                // These StateFlows are collected without lifecycle awareness. Only the modalities
                // view state below uses collectAsStateWithLifecycle.
                val travelRequest by viewModel.travelRequest.collectAsState()
                val customizationOptions by viewModel.customizationOptions.collectAsState()
                val activatedSubmodalitiesCount by viewModel.optionsFilterCounterFlow.collectAsState()
                val tipText by viewModel.featureTipText.observeAsState()
                val travelAssistanceEnabled by viewModel.travelAssistanceEnabledFlow.collectAsState()
                // Bottom bar state comes from the manager itself, not from the view model.
                val bottomBarState by bottomNavigationManager.observeBottomNavigationBarState()
                val modalitiesViewState by modalitiesViewModel.viewState.collectAsStateWithLifecycle()
                val toastMessage by viewModel.warningMessageToast.collectAsState()
                // The dateTime argument converts the request's date to an instant and reads it in
                // DateTimeUtil.DEFAULT_ZONE_ID, and it stays null when the request has no date.
                // Terminus is DESTINATION for arrival requests (isDeparture false) and ORIGIN
                // otherwise. Pull-to-refresh forces a refresh, while previous and next page load
                // trips at the START and END positions.
                TravelPossibilitiesScreen(
                    travelPossibilitiesError = when (val currentState = travelPossibilitiesState.value) {
                        is State.InvalidTravelRequest -> MivaTecErrorMessage(
                            message = currentState.error.getMessage().let {
                                // Wraps the validation error's message text as a ResString so it
                                // takes the same shape as State.Error messages.
                                ResString.String(it)
                            }
                        )
                        is State.Error -> currentState.message
                        is State.MivaTecAvailable -> null
                        // Before the LiveData emits, no error is shown.
                        null -> null
                    },
                    origin = travelRequest.origin,
                    destination = travelRequest.destination,
                    viaStation = travelRequest.viaStation,
                    plannerErrorMessage = travelRequest.getLocationErrorMessage(),
                    trips = state?.mivaTec?.trips.orEmpty(),
                    selectedTrip = state?.selectedTrip,
                    loading = loading,
                    warningMessageToast = toastMessage,
                    customizationOptions = customizationOptions,
                    isPublicTransport = travelRequest.isPublicTransport(),
                    activatedSubModalitiesCount = activatedSubmodalitiesCount,
                    dateTime = travelRequest.dateTime?.toInstant()?.atZone(DateTimeUtil.DEFAULT_ZONE_ID)?.toLocalDateTime(),
                    terminus = if (travelRequest.isDeparture.not()) Terminus.DESTINATION else Terminus.ORIGIN,
                    bottomBarState = bottomBarState,
                    bottomNavigationManager = bottomNavigationManager,
                    travelExitToomText = tipText?.resolve(),
                    listener = PlanDateAndOptionsInteraction(
                        viewModel::onOptionsClicked,
                        viewModel::onTimeClicked,
                        viewModel::onFeatureTipDismissed,
                    ),
                    planHeaderInteraction = PlanHeaderInteraction(
                        viaRemoved = viewModel::viaRemoved,
                        onSwitchFromToClicked = viewModel::onSwitchFromToClicked,
                        fromClicked = viewModel::fromClicked,
                        toClicked = viewModel::toClicked,
                        viaClicked = viewModel::viaClicked
                    ),
                    refreshListener = TravelPossibilitiesListInteraction(
                        refreshTrips = { viewModel.refreshTrips(RetrieveMivaTec.Action.ForceRefresh) },
                        previousPageClicked = { viewModel.loadTrips(MivaTecUpdatePosition.START) },
                        nextPageClicked = { viewModel.loadTrips(MivaTecUpdatePosition.END) },
                        onItemClicked = viewModel::onTripSelected,
                        onMessageToastDismissed = viewModel::onMessageToastDismissed
                    ),
                    topAppBarListener = TravelPossibilitiesTopBarInteraction(
                        onCustomizeOptionsClicked = viewModel::onCustomizeDisplayOptionsClicked,
                        onBackClicked = onBackPressedDispatcher::onBackPressed
                    ),
                    onModalityClicked = viewModel::modalityChanged,
                    travelAssistanceEnabled = travelAssistanceEnabled,
                    modalitiesViewState = modalitiesViewState
                )
            }
        }

        // Called after setContent, so navigation observation starts once the UI is defined.
        bindViewModel()

        // Result registrations are paired with the unregister calls in onDestroy. Both callbacks
        // forward to the view model.
        navigationManager.registerForNavigationResult<NavigationResult.TravelPrefsChanged>(::onTravelPreferencesChanged)
        navigationManager.registerForNavigationResult<NavigationResult.AutoSuggestLocationSelected>(::onLocationSelected)
    }

    /**
     * The menu is cleared after super, so only items from this menu resource remain. Returning
     * true lets the menu be displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.clear()
        menuInflater.inflate(R.menu.reismogelijkheden_optionsmenu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both result callbacks registered in onCreate.
        navigationManager.unregisterForNavigationResult<NavigationResult.TravelPrefsChanged>()
        navigationManager.unregisterForNavigationResult<NavigationResult.AutoSuggestLocationSelected>()
    }

    /**
     * The customize item follows the same view-model path as the top bar's customize button. Home
     * goes through the back dispatcher, matching the top bar back action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.customize_reismogelijkheden -> {
            viewModel.onCustomizeDisplayOptionsClicked()
            true
        }
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including a return from any destination opened
        // here.
        trackScreen("ReisMogelijkheid")
        // Each resume requests an optional refresh, whereas pull-to-refresh uses ForceRefresh.
        viewModel.refreshTrips(RetrieveMivaTec.Action.OptionalRefresh)
    }

    companion object {
        /**
         * The key is private, so getIntent is the only way shown to set the flag that the view
         * model definition reads.
         */
        private const val INTENT_EXTRA_PLAN_DIRECT = "INTENT_EXTRA_PLAN_DIRECT"

        /**
         * With the default of false, this produces the same view-model parameter as an intent
         * without the extra.
         */
        fun getIntent(context: Context, planDirect: Boolean = false): Intent {
            val intent = Intent(context, TravelPossibilitiesActivity::class.java)
            intent.putExtra(INTENT_EXTRA_PLAN_DIRECT, planDirect)
            return intent
        }
    }
}
