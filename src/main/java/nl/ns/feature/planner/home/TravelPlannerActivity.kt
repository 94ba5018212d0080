package nl.ns.feature.planner.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.destinations.MivaTecDestination
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.component.navigation.manager.PlannerPreferencesNavigationManager
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.component.planner.validation.message
import nl.ns.component.tickets.openorder.OpenOrderViewModel
import nl.ns.component.widgets.mijnns.transactions.TransactionsWidgetViewModel
import nl.ns.feature.planner.home.components.TravelPlannerActivitySheet
import nl.ns.feature.planner.home.components.widget.WidgetContent
import nl.ns.feature.planner.home.components.widget.WidgetContentViewModel
import nl.ns.feature.planner.home.components.widget.card.feedback.FeedbackWidgetViewModel
import nl.ns.feature.planner.home.components.widget.card.history.HistoryCallback
import nl.ns.feature.planner.home.components.widget.card.stops.FavoriteStopWidgetsViewModel
import nl.ns.feature.planner.home.navigation.TravelPlannerNavigationDestination
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.lib.locations.Location
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravelPlannerActivity : AppCompatActivity(), HistoryCallback {
    internal val travelPlannerViewModel: TravelPlannerViewModel by viewModel()
    internal val widgetContentViewModel: WidgetContentViewModel by viewModel()
    internal val favoriteStopWidgetsViewModel: FavoriteStopWidgetsViewModel by viewModel()
    internal val feedbackWidgetViewModel: FeedbackWidgetViewModel by viewModel()
    private val modalitiesViewModel: ModalitiesViewModel by viewModel()
    internal val transactionsWidgetViewModel: TransactionsWidgetViewModel by viewModel()

    private val openOrderViewModel: OpenOrderViewModel by viewModel()
    private val compositeDisposable = CompositeDisposable()

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { onPermissionResult(it) }

    internal val navigationManager: NavigationManager by inject { parametersOf(this) }
    private val coTravelDiscountNavigationManager: CoTravelDiscountNavigationManager by inject { parametersOf(this) }
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    private val tripDetailsNavigationManager: TripDetailsNavigationManager by inject { parametersOf(this) }
    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject { parametersOf(this) }
    private val featureFlagRepository: FeatureFlagRepository by inject()
    private val qualtricsFeedbackManager: QualtricsFeedbackManager by inject { parametersOf(this) }
    private val travelAssistanceNavigationManager: TravelAssistanceNavigationManager by inject { parametersOf(this) }
    private val mivaTecNavigationManager: MivaTecNavigationManager by inject { parametersOf(this) }
    private val plannerPreferencesNavigationManager: PlannerPreferencesNavigationManager by inject { parametersOf(this) }
    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { parametersOf(this) }

    @Composable
    private fun TravelPlannerScaffold() {
        val headerState by travelPlannerViewModel.headerState.collectAsStateWithLifecycle()
        val modalitiesViewState by modalitiesViewModel.viewState.collectAsStateWithLifecycle()
        val validationError by travelPlannerViewModel.validationError.collectAsStateWithLifecycle()
        val scaffoldState = rememberScaffoldState()
        val scrollState = rememberScrollState()

        validationError?.let { error ->
            val message = error.message

            LaunchedEffect(message) {
                val result = scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                    duration = SnackbarDuration.Long,
                )
                when (result) {
                    SnackbarResult.Dismissed,
                    SnackbarResult.ActionPerformed -> travelPlannerViewModel.onValidationErrorShown(error)
                }
            }
        }

        TravelPlannerActivitySheet(
            bottomNavigationManager = bottomNavigationManager,
            scaffoldState = scaffoldState,
            travelPlannerViewModel = travelPlannerViewModel,
            openOrderViewModel = openOrderViewModel,
            scrollState = scrollState,
        ) {
            TravelPlannerScreen(
                headerState = headerState,
                interaction = travelPlannerViewModel,
                modalitiesViewState = modalitiesViewState,
                scrollState = scrollState,
            ) {
                WidgetContent(
                    widgetsContentViewModel = widgetContentViewModel,
                    favoriteStopsCardInteraction = favoriteStopWidgetsViewModel,
                    feedbackWidgetInteraction = feedbackWidgetViewModel,
                    transactionsWidgetInteraction = transactionsWidgetViewModel,
                    travelPlannerInteraction = travelPlannerViewModel,
                    navigationManager = navigationManager,
                    disposable = compositeDisposable,
                )
            }
        }
    }

    private val selectDateTimeListener = FragmentResultListener { requestKey, bundle ->
        when (requestKey) {
            SELECT_DATE_TIME_REQUEST_KEY -> {
                val dateTime = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(ARG_SELECTED_DATE_TIME, LocalDateTime::class.java)
                } else {
                    bundle.getSerializable(ARG_SELECTED_DATE_TIME) as? LocalDateTime
                }
                val isDeparture = bundle.getBoolean(ARG_IS_DEPARTURE)

                travelPlannerViewModel.onDateTimeSelected(requireNotNull(dateTime), isDeparture)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(travelPlannerViewModel)
        lifecycle.addObserver(widgetContentViewModel)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        plannerPreferencesNavigationManager.registerForTravelPreferencesResult(
            null,
            ::onTravelPrefsChanged,
        )

        navigationManager.registerForNavigationResult(
            NavigationResult.Search::class,
            ::onSearchResult,
        )

        navigationManager.registerForNavigationResult(
            NavigationResult.SelectFavoriteStop::class,
            favoriteStopWidgetsViewModel::onFavoriteStopSelected,
        )

        navigationManager.registerForNavigationResult(
            NavigationResult.FavoriteLocationSaved::class,
            ::onFavoriteLocationSaved,
        )

        registerSelectDateTimeListener()
        bottomNavigationManager.setSelectedTab(Tab.Planner)

        setContent {
            NesTheme {
                TravelPlannerScaffold()
            }
        }

        readIntentArguments(intent)

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                NavigationDestinationCollectorSecond(this@TravelPlannerActivity)()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharedFlowNavigationCollectorSecond(this@TravelPlannerActivity)()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                FlowNavigationCollector(this@TravelPlannerActivity)()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                NavigationDestinationCollector(this@TravelPlannerActivity)()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharedFlowNavigationCollector(this@TravelPlannerActivity)()
            }
        }
    }

    override fun onDestroy() {
        plannerPreferencesNavigationManager.unregisterForTravelPreferencesResult()
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
        navigationManager.unregisterForNavigationResult(NavigationResult.FavoriteLocationSaved::class)
        compositeDisposable.clear()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentArguments(intent)
    }

    override fun onResume() {
        super.onResume()
        clearIntentExtras()
    }

    override fun onTravelOptionFromHistoryClicked(travelRequest: TravelRequest) {
        travelPlannerViewModel.onHistoryTripClicked(travelRequest)
    }

    internal fun onSearchResult(result: NavigationResult.Search) {
        travelPlannerViewModel.onLocationSelected(result.location.toPlannerLocation(), result.searchType)
    }

    private fun onFavoriteLocationSaved(result: NavigationResult.FavoriteLocationSaved) {
        // The result is accepted without further handling.
    }

    private fun onPermissionResult(result: Boolean) = Unit

    internal fun onTravelPrefsChanged(result: NavigationResult.TravelPrefsChanged) {
        travelPlannerViewModel.onTravelRequestOptionsChanged(result.travelRequest)
    }

    private fun registerSelectDateTimeListener() {
        supportFragmentManager.setFragmentResultListener(SELECT_DATE_TIME_REQUEST_KEY, this, selectDateTimeListener)
    }

    private fun readIntentArguments(intent: Intent) {
        travelPlannerViewModel.init(
            newTravelRequest = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(ARG_TRAVEL_REQUEST, TravelRequest::class.java)
            } else {
                intent.extras?.getSerializable(ARG_TRAVEL_REQUEST) as? TravelRequest
            },
            fromLocation = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(ARG_REISVRAAG_VAN, Location::class.java)
            } else {
                intent.extras?.getSerializable(ARG_REISVRAAG_VAN) as? Location
            },
            toLocation = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(ARG_REISVRAAG_NAAR, Location::class.java)
            } else {
                intent.extras?.getSerializable(ARG_REISVRAAG_NAAR) as? Location
            },
            destination = IntentCompat.getParcelableExtra(intent, ARG_DESTINATION, TravelPlannerNavigationDestination::class.java) ?: TravelPlannerNavigationDestination.None,
            isPasUser = intent.getBooleanExtra(ARG_IS_PAS, false),
        )
    }

    internal fun navigate(destination: TravelPlannerNavigationDestination) {
        when (destination) {
            is TravelPlannerNavigationDestination.None -> return

            is TravelPlannerNavigationDestination.TravelPreferences -> plannerPreferencesNavigationManager.navigateTo(
                destination = PlannerPreferencesDestination.TravelPreferences,
            )

            is TravelPlannerNavigationDestination.TimePicker -> travelPlannerNavigationManager.navigateTo(
                TravelPlannerDestination.TimePicker(
                    isDeparture = destination.isDeparture,
                    date = destination.date,
                    showPriceTimeDeal = featureFlagRepository[FeatureFlag.SingleValue.PriceTimeDealDatePickerCampaign],
                ),
            )

            is TravelPlannerNavigationDestination.Search -> navigationManager.navigateTo(
                destination = SearchDestination.Search(destination.searchType),
            )

            TravelPlannerNavigationDestination.SearchAndSaveAsFavorite -> navigationManager.navigateTo(
                destination = SearchDestination.SearchAndSaveAsFavorite,
            )

            TravelPlannerNavigationDestination.ChangeTravelOptions -> plannerPreferencesNavigationManager.navigateTo(
                destination = PlannerPreferencesDestination.ChangeTravelOptions,
            )

            TravelPlannerNavigationDestination.MivaTec -> mivaTecNavigationManager.navigateTo(
                destination = MivaTecDestination.Home(planDirect = false),
            )

            TravelPlannerNavigationDestination.Trip -> mivaTecNavigationManager.navigateTo(
                destination = MivaTecDestination.Home(planDirect = true),
            )

            is TravelPlannerNavigationDestination.DisruptionDetail -> navigationManager.navigateTo(
                destination = DisruptionsDestination.Detail(destination.disruptionId, destination.disruptionType),
            )

            TravelPlannerNavigationDestination.DisruptionsOverview -> navigationManager.navigateTo(
                destination = DisruptionsDestination.Overview,
            )

            is TravelPlannerNavigationDestination.Browser -> navigationManager.navigateTo(
                destination = GlobalDestination.Browser(destination.url),
            )

            is TravelPlannerNavigationDestination.DeactivateCoTravelDiscountBottomsheet -> coTravelDiscountNavigationManager.navigateTo(
                destination = CoTravelDiscountDestination.DeactivateCoTravelDiscountBottomSheet(destination.ovChipCardNumber),
            )

            TravelPlannerNavigationDestination.MijnNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)

            TravelPlannerNavigationDestination.Login -> navigationManager.navigateTo(MijnNSDestination.Login())

            TravelPlannerNavigationDestination.SavedTrips -> navigationManager.navigateTo(SavedTravelsDestination.Home)

            TravelPlannerNavigationDestination.TravelAssistanceBookings -> travelAssistanceNavigationManager.navigateTo(
                destination = TravelAssistanceDestination.BookingsOverview,
            )

            is TravelPlannerNavigationDestination.LegacyTripDetails -> tripDetailsNavigationManager.navigateTo(
                destination = TripDetailsDestination.Home(
                    selectedTrip = destination.trip,
                ),
            )

            is TravelPlannerNavigationDestination.TripDetails -> tripDetailsNavigationManager.navigateTo(
                destination = TripDetailsDestination.Home(
                    navArgs = TripDetailsNavArgs.WidgetLink(
                        rawCtxRecon = destination.ctxRecon,
                        originName = destination.origin,
                        destinationName = destination.destination,
                    ),
                ),
            )

            is TravelPlannerNavigationDestination.EditFavorite -> navigationManager.navigateTo(
                destination = FavoriteLocationDestination.EditFavorite(destination.location),
            )

            is TravelPlannerNavigationDestination.QualtricsFeedbackSurvey -> lifecycleScope.launch {
                qualtricsFeedbackManager.triggerIntercept(destination.intercept.id, emptyArray())
            }

            is TravelPlannerNavigationDestination.BuyTicketsProcessOrder -> buyTicketsNavigationManager.navigateTo(
                destination = BuyTicketsDestination.ProcessOrderDestination(
                    destination.orderId,
                    destination.orderNumber,
                ),
            )
        }

        travelPlannerViewModel.onNavigationDestinationOpened(destination)
        widgetContentViewModel.onNavigationDestinationOpened(destination)
    }

    private fun clearIntentExtras() {
        intent?.let {
            it.removeExtra(ARG_TRAVEL_REQUEST)
            it.removeExtra(ARG_DESTINATION)
            it.removeExtra(ARG_IS_PAS)
            it.removeExtra(ARG_REISVRAAG_VAN)
            it.removeExtra(ARG_REISVRAAG_NAAR)
        }
    }

    companion object {
        const val ARG_TRAVEL_REQUEST = "intent:travelRequest"
        private const val ARG_DESTINATION = "intent:destination"
        const val ARG_IS_PAS = "intent:isPas"

        const val ARG_REISVRAAG_VAN = "intent:reisVraagVan"
        const val ARG_REISVRAAG_NAAR = "intent:reisVraagNaar"

        private const val SELECT_DATE_TIME_REQUEST_KEY = "select-date-time"
        private const val ARG_SELECTED_DATE_TIME = "selected-date-time"
        private const val ARG_IS_DEPARTURE = "is-departure"

        fun getIntent(
            context: Context,
            travelRequest: TravelRequest? = null,
            fromLocation: Location? = null,
            toLocation: Location? = null,
            isPas: Boolean = false,
            destination: TravelPlannerNavigationDestination = TravelPlannerNavigationDestination.None,
        ): Intent = Intent(context, TravelPlannerActivity::class.java)
            .putExtra(ARG_TRAVEL_REQUEST, travelRequest)
            .putExtra(ARG_REISVRAAG_VAN, fromLocation)
            .putExtra(ARG_REISVRAAG_NAAR, toLocation)
            .putExtra(ARG_IS_PAS, isPas)
            .putExtra(ARG_DESTINATION, destination)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
