/*
 * Opens the map screen with filters taken from the intent and keeps the chosen location, filter
 * selection and sub filter in three state flows, which the search and filter UI reads through
 * read-only views. Every change to the filter selection is also pushed to the map view model, so
 * list and map stay in step. onCreate builds the map view model with the deep link first,
 * registers the result callbacks that onDestroy unregisters, applies the initial filter once
 * filters load, then sets the Compose content.
 */
package nl.ns.feature.welnetia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DottTestButtonInteraction
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.navigateToJourneyInfo
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.map.WelneTiaMapViewModel
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import nl.ns.lib.welnetia.domain.model.FilterSelection
import nl.ns.lib.welnetia.domain.model.SubFilterOption
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaSubFilter
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The nearby-me screen: the map with its bottom sheets, opened on the deep-linked place and filters
 * when the intent carries them.
 */
class WelneTiaActivity : AppCompatActivity() {

    /**
     * getSerializableExtra with one argument is deprecated; the as? cast gives null when the extra
     * is absent or of another type.
     */
    @Suppress("DEPRECATION")
    private val deeplinkType: WelneTiaDeepLinkType? by lazy {
        intent.getSerializableExtra(EXTRA_DEEPLINK_TYPE) as? WelneTiaDeepLinkType
    }

    /**
     * Intent names come first, then the deep link's filters; duplicates are kept and names are
     * matched case-insensitively later. Example: intent [bike] and deep link [Bike, car] give
     * [bike, Bike, car].
     */
    private val selectedFilterNames: List<String> by lazy {
        intent.getStringArrayListExtra(EXTRA_SELECTED_FILTERS).orEmpty() + deeplinkType?.filters.orEmpty()
    }

    /**
     * Parameters go in this order: an empty list of bottom sheet states, then the intent's data
     * URI as a string (null when there is none), then the deep link type.
     */
    private val viewModel: WelneTiaViewModel by viewModel {
        parametersOf(emptyList<BottomSheetContentState>(), intent.dataString, deeplinkType)
    }

    private lateinit var mapViewModel: WelneTiaMapViewModel

    private val navigationManager: WelneTiaNavigationManager by inject { parametersOf(this) }

    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    private val destinationNavigationManager by inject<NavigationManager> { parametersOf(this) }

    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject { parametersOf(this) }

    private val trainDetailsNavigationManager: TrainDetailsNavigationManager by inject { parametersOf(this) }

    private val observeBookingDetails: ObserveBookingDetails by inject()

    private val requestedLocation = MutableStateFlow<AutoCompleteLocation?>(null)
    private val filterSelection = MutableStateFlow<FilterSelection?>(null)
    private val subFilterSelection = MutableStateFlow<WelneTiaSubFilter?>(null)

    private val searchAndFilterInteraction by lazy {
        SearchAndFilterInteraction(
            requestedLocation = requestedLocation.asStateFlow(),
            filterSelection = filterSelection.asStateFlow(),
            subFilterSelection = subFilterSelection.asStateFlow(),
            onSearchClick = { navigationManager.navigateTo(WelneTiaDestination.Search) },
            onFilterSelected = ::onFilterSelected,
            onSubFilterSelected = { subFilterSelection.value = it },
            onSubFilterOptionAdd = { option -> updateOptions { it + option } },
            onSubFilterOptionRemove = { option -> updateOptions { it - option } },
            clearOptions = { subFilter -> updateOptions { it - subFilter.subFilterOptions.toSet() } },
        )
    }

    private val bottomSheetInteraction by lazy {
        WelneTiaBottomSheetInteraction(
            onCloseClicked = viewModel::onBottomSheetCloseClicked,
            onBottomSheetStateChanged = viewModel::onBottomSheetStateChanged,
            onOpenTravelPlanner = { travelPlannerNavigationManager.navigateTo(TravelPlannerDestination.Home(travelRequest = it)) },
            onOpenJourneyInfo = { departureTime, stationUicCode ->
                navigateToJourneyInfo(trainDetailsNavigationManager, departureTime, stationUicCode)
            },
            onNavigateTo = destinationNavigationManager::navigateTo,
        )
    }

    private val dottTestButtonInteraction by lazy {
        object : DottTestButtonInteraction {
            /**
             * Maps each booking-details value to its booking state, null when the details are
             * null. WhileSubscribed collects upstream only while the UI collects, and the initial
             * value is null.
             */
            override val bookingState: StateFlow<BookingState?> = observeBookingDetails()
                .map { it?.bookingState }
                .stateIn(lifecycleScope, SharingStarted.WhileSubscribed(), null)
            override val showDottTestButtons: StateFlow<Boolean> = MutableStateFlow(false)

            override fun onActiveBookingEntryViewClicked() {
                navigationManager.navigateTo(WelneTiaDestination.SharedModalityActiveBooking)
            }

            override fun onGoToSharedModalityOnboardingClicked() {
                navigationManager.navigateTo(WelneTiaDestination.SharedModalityOnboarding(BOOKING_CONTEXT))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Made with the deeplink before the map composable looks it up in this activity.
        mapViewModel = getViewModel { parametersOf(deeplinkType) }
        // A returned location goes into requestedLocation, which the search UI observes; the
        // registration is undone in onDestroy.
        navigationManager.registerForWelneTiaLocationResult(null) { requestedLocation.value = it.location }
        navigationManager.registerForSharedModalityOnboardingResult(null) { }
        bottomNavigationManager.setSelectedTab(Tab.WelneTia)
        // Starts from all filters once they are loaded, none chosen unless the intent names one.
        lifecycleScope.launch {
            // Suspends until the filter list first has entries; if it never does, the coroutine
            // waits until the lifecycle scope is cancelled.
            val filters = viewModel.filters.first { it.isNotEmpty() }
            // Picks the first filter, in the view model's order, whose id matches any name while
            // ignoring case; null selects all filters. Example: names [CAR, bike] with filters
            // [bike, car] choose bike.
            onFilterSelected(filters.firstOrNull { filter ->
                selectedFilterNames.any { it.equals(filter.filterId.value, ignoreCase = true) }
            })
        }
        setContent {
            NesTheme {
                val bottomSheetStates by viewModel.bottomSheetStates.collectAsState()
                val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
                // Only the last bottom sheet state is shown; the list must not be empty, since
                // last() throws on an empty list.
                WelneTiaScreen(
                    bottomSheetContentState = bottomSheetStates.last(),
                    bottomNavigationBarState = bottomNavigationBarState,
                    bottomNavigationInteraction = bottomNavigationManager,
                    searchAndFilterInteraction = searchAndFilterInteraction,
                    bottomSheetInteraction = bottomSheetInteraction,
                    isSearchAtHereFabVisible = true,
                    dottTestButtonInteraction = dottTestButtonInteraction,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from another screen counts as a new visit.
        mapViewModel.trackMapScreen()
    }

    override fun onDestroy() {
        navigationManager.unregisterForWelneTiaLocationResult()
        navigationManager.unregisterForSharedModalityOnboardingResult()
        super.onDestroy()
    }

    /**
     * A null filter shows all filters and no sub filters; a given filter shows only itself and its
     * sub filters. The new selection is built without the previously chosen options, and the
     * chosen sub filter is cleared before the selection is published.
     */
    private fun onFilterSelected(filter: WelneTiaFilter?) {
        val selection = FilterSelection(
            filtersToShow = filter?.let(::listOf) ?: viewModel.filters.value,
            allFilters = viewModel.filters.value,
            subFiltersToShow = filter?.subFilters.orEmpty(),
        )
        subFilterSelection.value = null
        filterSelection.value = selection
        mapViewModel.onFiltersSelected(selection)
    }

    /**
     * Applies change to the current option set, starting from a default FilterSelection when none
     * is set yet. It then publishes the copy to the flow and to the map view model; the other
     * fields and the chosen sub filter stay as they are.
     */
    private fun updateOptions(change: (Set<SubFilterOption>) -> Set<SubFilterOption>) {
        val selection = filterSelection.value ?: FilterSelection()
        val updated = selection.copy(selectedSubFilterOptions = change(selection.selectedSubFilterOptions))
        filterSelection.value = updated
        mapViewModel.onFiltersSelected(updated)
    }

    companion object {
        private const val EXTRA_DEEPLINK_TYPE = "extra_welnetia_deeplink_type"
        private const val EXTRA_SELECTED_FILTERS = "extra_welnetia_selected_filters"
        private const val BOOKING_CONTEXT = "HappyFlowDirect"

        /**
         * The names are copied into an ArrayList because putStringArrayListExtra takes that type;
         * a null deep link type is stored as a null extra and reads back as null.
         */
        fun getIntent(
            context: Context,
            selectedFiltersNames: List<String> = emptyList(),
            welneTiaDeepLinkType: WelneTiaDeepLinkType? = null,
        ): Intent = Intent(context, WelneTiaActivity::class.java)
            .putStringArrayListExtra(EXTRA_SELECTED_FILTERS, ArrayList(selectedFiltersNames))
            .putExtra(EXTRA_DEEPLINK_TYPE, welneTiaDeepLinkType)
    }
}
