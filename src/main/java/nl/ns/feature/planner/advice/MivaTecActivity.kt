/*
 * Hosts the travel planner screen that shows trip options for one travel request. The view model
 * is built from a plan-direct flag read from the launching intent. The Compose screen is redrawn
 * from the view model's flows. Navigation destinations that the view model emits are routed to the
 * matching navigation manager. Results from travel preferences, location search and the date-time
 * picker are fed back into the view model. Result listeners are registered in onCreate after the
 * content is set, and the two manager callbacks are removed again in onDestroy.
 */
package nl.ns.feature.planner.advice

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.destinations.MivaTecDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.manager.PlannerPreferencesNavigationManager
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.planner.form.locationErrorMessage
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.component.planner.trip.list.item.error.MivaTecErrorMessage
import nl.ns.component.planner.validation.message
import nl.ns.framework.localization.ResString
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.isPublicTransport
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MivaTecActivity : AppCompatActivity() {
    /**
     * The view model is created lazily, so the intent extra is read on first access, which is the
     * addObserver call in onCreate. A missing extra yields false.
     */
    private val mivaTecViewModel by viewModel<MivaTecViewModel> {
        parametersOf(
            intent.getBooleanExtra(
                EXTRA_PLAN_DIRECT,
                false
            )
        )
    }
    private val modalitiesViewModel by inject<ModalitiesViewModel>()
    /**
     * Each navigation manager is resolved from Koin with this activity as its parameter.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }
    private val mivaTecNavigationManager by inject<MivaTecNavigationManager> {
        parametersOf(
            this
        )
    }
    private val plannerPreferencesNavigationManager by inject<PlannerPreferencesNavigationManager> {
        parametersOf(this)
    }
    private val tripDetailsNavigationManager by inject<TripDetailsNavigationManager> {
        parametersOf(
            this
        )
    }
    private val bottomNavigationManager by inject<BottomNavigationManager> { parametersOf(this) }

    private fun registerResultListeners() {
        // Forward navigation requests from the view model while the activity is started
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted from a fresh collect on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mivaTecViewModel.navigationDestination.collect { destination ->
                    when (destination) {
                        is MivaTecDestination -> mivaTecNavigationManager.navigateTo(
                            destination
                        )

                        // Only the ChangeTravelOptions value matches here, by equality. The
                        // explicit cast is needed because an equality branch does not smart-cast
                        // the subject. Any other non-MivaTec, non-trip-details destination falls
                        // to the general navigationManager.
                        PlannerPreferencesDestination.ChangeTravelOptions -> plannerPreferencesNavigationManager.navigateTo(
                            destination as PlannerPreferencesDestination
                        )

                        is TripDetailsDestination -> {
                            tripDetailsNavigationManager.navigateTo(destination)
                            // Only the Home trip-details destination notifies the view model after
                            // navigating. Other trip-details destinations just navigate.
                            if (destination is TripDetailsDestination.Home) {
                                mivaTecViewModel.onNavigateToTripDetails()
                            }
                        }

                        else -> navigationManager.navigateTo(destination)
                    }
                }
            }
        }

        // Changed travel preferences come back as a TravelPrefsChanged result and replace the view
        // model's travel request.
        plannerPreferencesNavigationManager.registerForTravelPreferencesResult(null) {
            onTravelPreferencesChanged(it)
        }

        // Search results are matched by result class. They are removed by the same class key in
        // onDestroy.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class) {
            onLocationSelected(it)
        }
    }

    private fun registerDateTimeResultListener() {
        // Passing this as lifecycle owner ties the listener to the activity. Only
        // DATE_TIME_REQUEST_KEY is registered, so the when has a single branch.
        supportFragmentManager.setFragmentResultListener(
            DATE_TIME_REQUEST_KEY,
            this
        ) { requestKey, result ->
            when (requestKey) {
                DATE_TIME_REQUEST_KEY -> {
                    // On API levels above 33 the type-safe overload is used, and below that the
                    // deprecated one with a safe cast. Either way, a missing or non-LocalDateTime
                    // value throws and aborts the callback.
                    val selectedDateTime = if (Build.VERSION.SDK_INT > 33) {
                        result.getSerializable(ARG_SELECTED_DATE_TIME, LocalDateTime::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.getSerializable(ARG_SELECTED_DATE_TIME) as? LocalDateTime
                    } ?: throw IllegalArgumentException("Required value was null.")
                    // Bundle.getBoolean returns false when the key is absent, so a result without
                    // the flag is treated as not departure.
                    val isDeparture = result.getBoolean(ARG_IS_DEPARTURE)
                    mivaTecViewModel.onDateTimeSelected(selectedDateTime, isDeparture)
                }
            }
        }
    }

    @Composable
    private fun composeRoot(activity: MivaTecActivity) {
        NesTheme {
            composeScreen(activity)
        }
    }

    @Composable
    private fun composeScreen(activity: MivaTecActivity) {
        // Every view model flow is collected with lifecycle awareness, so the screen recomposes
        // whenever any of them emits. Bottom navigation state is observed directly as a Compose
        // State.
        val state = activity.mivaTecViewModel.state.collectAsStateWithLifecycle()
        val loadingState = activity.mivaTecViewModel.loadingState.collectAsStateWithLifecycle()
        val travelRequest = activity.mivaTecViewModel.travelRequest.collectAsStateWithLifecycle()
        val customizationOptions = activity.mivaTecViewModel.customizationOptions.collectAsStateWithLifecycle()
        val optionsFilterCount = activity.mivaTecViewModel.optionsFilterCounterFlow.collectAsStateWithLifecycle()
        val activeFeatureTip = activity.mivaTecViewModel.activeFeatureTip.collectAsStateWithLifecycle()
        val travelAssistanceEnabledFlow = activity.mivaTecViewModel.travelAssistanceEnabledFlow.collectAsStateWithLifecycle()
        val bottomNavigationBarState: State<BottomNavigationBarState> = activity.bottomNavigationManager.observeBottomNavigationBarState()
        val modalitiesViewState = activity.modalitiesViewModel.viewState.collectAsStateWithLifecycle()
        val warningMessageToast = activity.mivaTecViewModel.warningMessageToast.collectAsStateWithLifecycle()

        // This value is non-null only in the available state. Otherwise trips become an empty
        // list, and the selected trip and message become null.
        val stateValue = state.value as? MivaTecViewModel.State.MivaTecAvailable
        // Error passes its message through unchanged. InvalidTravelRequest wraps its validation
        // error text into an InvalidTravelRequest message. Available and Initializing show no
        // error. Any other state throws NoWhenBranchMatchedException, so a new State subtype needs
        // a branch here.
        val errorMessage = when {
            state.value is MivaTecViewModel.State.Error -> {
                (state.value as MivaTecViewModel.State.Error).message
            }

            state.value is MivaTecViewModel.State.InvalidTravelRequest -> {
                val message = (state.value as MivaTecViewModel.State.InvalidTravelRequest).error.message
                MivaTecErrorMessage.InvalidTravelRequest(
                    body = ResString.String(message)
                )
            }

            state.value is MivaTecViewModel.State.MivaTecAvailable ||
                    state.value == MivaTecViewModel.State.Initializing -> {
                null
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // The departure flag picks the anchor: true gives Terminus.ORIGIN and false gives
        // Terminus.DESTINATION. A travel request without a date-time passes null.
        MivaTecScreen(
            origin = travelRequest.value.origin,
            destination = travelRequest.value.destination,
            via = travelRequest.value.viaStation,
            locationErrorMessage = travelRequest.value.locationErrorMessage,
            trips = stateValue?.mivaTec?.trips ?: emptyList(),
            selectedTrip = stateValue?.selectedTrip,
            message = stateValue?.message,
            loadingState = loadingState.value,
            warningMessageToast = warningMessageToast.value,
            customisationOptions = customizationOptions.value,
            isPublicTransport = travelRequest.value.isPublicTransport,
            filterCounter = optionsFilterCount.value,
            dateTime = travelRequest.value.dateTime?.toLocalDateTime(),
            originDestinationOption = if (travelRequest.value.isDeparture) Terminus.ORIGIN else Terminus.DESTINATION,
            errorMessage = errorMessage,
            bottomNavigationBarState = bottomNavigationBarState.value,
            bottomNavigationManager = activity.bottomNavigationManager,
            activeFeatureTip = activeFeatureTip.value,
            tripIntentReceiver = activity.mivaTecViewModel,
            travelAssistanceEnabled = travelAssistanceEnabledFlow.value,
            modalitiesViewState = modalitiesViewState.value
        )
    }

    /**
     * The chosen place is converted to a planner location. The search type tells the view model
     * which field it fills.
     */
    fun onLocationSelected(result: NavigationResult.Search) {
        val location = result.location
        mivaTecViewModel.onLocationSelected(
            location = location.toPlannerLocation(),
            locationType = result.searchType
        )
    }

    fun onTravelPreferencesChanged(result: NavigationResult.TravelPrefsChanged) {
        mivaTecViewModel.onTravelRequestUpdated(result.travelRequest)
    }

    /**
     * Edge-to-edge is enabled before super.onCreate. addObserver is the first touch of the view
     * model, so this is where it is created with the intent flag. The planner tab is marked
     * selected before the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mivaTecViewModel)
        bottomNavigationManager.setSelectedTab(Tab.Planner)
        setContent {
            composeRoot(this)
        }

        // Both result listener setups run on every creation, including after a configuration
        // change, because each new activity instance needs its own registration.
        registerResultListeners()
        registerDateTimeResultListener()
    }

    /**
     * Only the two manager callbacks need explicit removal. The fragment result listener and the
     * lifecycleScope collector end with the activity's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        plannerPreferencesNavigationManager.unregisterForTravelPreferencesResult()
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
    }

    companion object {
        private const val EXTRA_PLAN_DIRECT = "INTENT_EXTRA_PLAN_DIRECT"
        private const val DATE_TIME_REQUEST_KEY = "select-date-time"
        private const val ARG_SELECTED_DATE_TIME = "selected-date-time"
        private const val ARG_IS_DEPARTURE = "is-departure"

        /**
         * For example, getIntent(context) stores false under EXTRA_PLAN_DIRECT, while
         * getIntent(context, true) makes the view model receive true as its parameter.
         */
        fun getIntent(context: Context, planDirect: Boolean = false): Intent {
            return Intent(context, MivaTecActivity::class.java).apply {
                putExtra(EXTRA_PLAN_DIRECT, planDirect)
            }
        }
    }
}
