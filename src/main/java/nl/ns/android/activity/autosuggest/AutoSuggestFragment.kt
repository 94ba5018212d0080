/*
 * Lets the user search for a location and pick it, or pick one to save as a favorite. Each
 * keystroke runs a SearchLocalAsyncTask over the local providers (stations, stored and recent
 * locations). When the filter allows API suggestions, delayed text of three or more characters
 * also goes to RxAutoSuggest. Both searches feed the shared AutoSuggestResults, whose observer
 * switches between the result list and the pre-filled views. View-model state, collected only
 * while resumed, fills the nearby, recent and my-locations views and the station provider. A
 * chosen location either finishes the activity with a result or, in save mode, opens the map
 * screen.
 */
package nl.ns.android.activity.autosuggest

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Observable
import java.util.Observer
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.android.activity.autosuggest.components.BasicLocationsView
import nl.ns.android.activity.autosuggest.provider.LocalAutoSuggestProvider
import nl.ns.android.activity.autosuggest.provider.MyAndRecentLocationsAutoSuggestProvider
import nl.ns.android.activity.autosuggest.provider.StationAutoSuggestProvider
import nl.ns.android.activity.autosuggest.rx.RxAutoSuggest
import nl.ns.android.activity.reisplanner.commonv5.cards.stops.OnFavoriteStopSelectedEvent
import nl.ns.android.commonandroid.AutoCompleteView
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.autocomplete.AutoCompleteValidator
import nl.ns.android.util.location.LocationPermissionUtils
import nl.ns.component.common.compose.dialogs.PermissionDialog
import nl.ns.component.common.legacy.ui.util.KeyBoardUtil
import nl.ns.component.common.legacy.ui.util.extensions.fragmentViewBinding
import nl.ns.component.permissions.PermissionHelper
import nl.ns.feature.search.NearbyLocations
import nl.ns.feature.search.SearchViewModel
import nl.ns.feature.search.SearchViewState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.data.api.PlacesApiService
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.PlaceType
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.FragmentAutoSuggestBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

private const val REMOTE_PLACES_REQUEST_THRESHOLD = 10

class AutoSuggestFragment :
    Fragment(R.layout.fragment_auto_suggest),
    AutoCompleteView.AutoCompleteListener,
    BasicLocationsView.OnLocationSelectedListener,
    SearchLocalAsyncTask.OnResultsListener,
    BasicLocationsView.OnEnableViewClickedListener {

    /**
     * View binding built from the fragment's root view with the generated bind function; it is
     * used from onViewCreated until onDestroyView.
     */
    private val binding by fragmentViewBinding(FragmentAutoSuggestBinding::bind)

    /**
     * The parameters are read from the arguments when the view-model is first resolved, so
     * arguments must already be set, as createInstance does; requireArguments throws otherwise.
     */
    private val viewModel: SearchViewModel by viewModel { parametersOf(searchType, placeTypes) }

    /**
     * Providers searched by every SearchLocalAsyncTask. initConfig rebuilds them from the filter,
     * and because this is a set, adding the same provider twice keeps one entry.
     */
    private val localAutoSuggestProviders = mutableSetOf<LocalAutoSuggestProvider>()

    private val stationAutoSuggestProvider: StationAutoSuggestProvider by inject()
    private val myAndRecentsAutoSuggestProvider: MyAndRecentLocationsAutoSuggestProvider by inject()
    private val autoSuggest: RxAutoSuggest by inject()
    private val placesApiService: PlacesApiService by inject()
    /**
     * Holds every Rx subscription this fragment starts, including those handed to
     * NearbyLocationsPresenter. clear() in onDestroyView disposes them but leaves the container
     * usable for a recreated view.
     */
    private val compositeDisposable = CompositeDisposable()
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * The latest remote autosuggest request. It is disposed before a new one starts, so a slower,
     * older response cannot replace newer results.
     */
    private var autoCompleteDisposable: Disposable? = null
    /**
     * Registered in onAttach, so it exists before any selection can launch the map screen.
     */
    private lateinit var autoSuggestMapLauncher: ActivityResultLauncher<AutoCompleteLocation?>
    private lateinit var autoSuggestResultAdapter: AutoSuggestAdapter
    private lateinit var autoSuggestResults: AutoSuggestResults
    /**
     * The latest POI details request, replaced the same way as autoCompleteDisposable.
     */
    private var locationDetailsDisposable: Disposable? = null
    private lateinit var nearbyLocationsPresenter: NearbyLocationsPresenter
    /**
     * The running local search, cancelled before each new one and in onDestroyView.
     */
    private var searchLocalAsyncTask: SearchLocalAsyncTask? = null
    /**
     * Save mode flag, read from the hosting activity's intent in initConfig. When true, selections
     * go to the map screen to store a favorite instead of being returned.
     */
    private var selectIsSave = false
    /**
     * The last query typed. It is used for the adapter's text, for tagging added results and for
     * the analytics length bucket.
     */
    private var currentText: String = ""
    /**
     * One random token per fragment instance, sent with every remote autosuggest request of this
     * screen.
     */
    private val sessionToken = UUID.randomUUID().toString()

    /**
     * Re-read from the arguments on each access. From API 34 the typed getSerializable is used,
     * below that an unchecked cast; a missing or mistyped value gives an empty set.
     */
    private val placeTypes: Set<PlaceType>
        get() {
            val arguments = requireArguments()
            val placeTypes = if (Build.VERSION.SDK_INT > 33) {
                arguments.getSerializable(ARG_PLACE_TYPES, Array<PlaceType>::class.java)
            } else {
                arguments.getSerializable(ARG_PLACE_TYPES) as? Array<PlaceType>
            }
            return placeTypes?.toSet() ?: setOf()
        }

    /**
     * Read from the arguments the same way; it is null when absent, which getHintText maps to the
     * default hint.
     */
    private val searchType: SearchType?
        get() {
            val arguments = requireArguments()
            return if (Build.VERSION.SDK_INT > 33) {
                arguments.getSerializable(ARG_SEARCH_TYPE, SearchType::class.java)
            } else {
                arguments.getSerializable(ARG_SEARCH_TYPE) as? SearchType
            }
        }

    /**
     * Shared by the remote result adapter and the nearby presenter. Only the add item is handled,
     * by saving the location as a favorite.
     */
    private val addLocationMenuListener = object : AutoSuggestAdapter.OnContextMenuItemClickedListener {
        override fun onMenuItemClicked(menuItemId: Int, location: AutoCompleteLocation) {
            if (menuItemId == R.id.add) {
                markAsFavorite(location)
            }
        }
    }

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created. Either fine or coarse being granted counts as
     * granted. On denial a PermissionDialog appears only when no rationale should be shown; when
     * one should, nothing happens.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                viewModel.onLocationPermissionGranted()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION).not() -> {
                val message = getString(nl.ns.framework.localization.content.R.string.global_location_permission)
                PermissionDialog(message).show(parentFragmentManager, null)
            }
        }
    }

    /**
     * The same flow for fine location only, used by the current-location row.
     */
    private val requestFinePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                viewModel.onLocationPermissionGranted()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION).not() -> {
                val message = getString(nl.ns.framework.localization.content.R.string.global_location_permission)
                PermissionDialog(message).show(parentFragmentManager, null)
            }
        }
    }

    private fun addLocationViewListeners() {
        binding.myLocations.setOnLocationSelectedListener(this)
        // The tapped position indexes autoSuggestResults directly, so the list rows must stay in
        // the same order as that object.
        binding.autoSuggestListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            onLocationSelected(autoSuggestResults[position])
            // Buckets the query length at click time: "ams" gives
            // search_result_clicked_query_length_3, and any query of four or more characters gives
            // search_result_clicked_query_length_4_plus.
            val searchTerm = "search_result_clicked_query_length_${if (currentText.count() < 4) currentText.count() else "4_plus"}"
            analyticsTracker.trackSelectContent("button", searchTerm)
        }
        binding.nearbyLocations.setOnEnableViewClickedListener(this)
        binding.nearbyLocations.setOnLocationSelectedListener(this)
        binding.recentLocations.setOnCommonActionClickListener(object : BasicLocationsView.OnCommonActionClickListener {
            override fun onCommonActionClick() {
                deleteRecentLocations()
            }
        })
        binding.recentLocations.setOnEnableViewClickedListener(this)
        binding.recentLocations.setOnLocationSelectedListener(this)
    }

    /**
     * Cancels any running local search first, so only one task reports results, then stores and
     * returns the new task.
     */
    private fun cancelAndCreateSearchTask(): SearchLocalAsyncTask {
        cancelSearchTask()
        return SearchLocalAsyncTask(this, localAutoSuggestProviders)
            .also { searchLocalAsyncTask = it }
    }

    private fun cancelSearchTask() {
        searchLocalAsyncTask?.cancel(true)
    }

    /**
     * Asks for confirmation; only OK clears the recent locations through the view-model, and
     * cancel just closes the dialog.
     */
    private fun deleteRecentLocations() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_delete_recent_locations)
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_ok) { _, _ ->
                viewModel.onClearRecentLocationsConfirmed()
            }
            .setNegativeButton(nl.ns.framework.localization.content.R.string.global_cancel, null)
            .show()
    }

    /**
     * The map screen receives the location to edit; its result goes to the callback registered in
     * onAttach.
     */
    private fun dispatchLocationSaveEvent(location: AutoCompleteLocation?) {
        autoSuggestMapLauncher.launch(location)
    }

    /**
     * Remote search path. It is skipped for short queries or when autoSuggestResults fails its
     * lessThan(10) check. Otherwise it shows progress, replaces any earlier request and, on the
     * main thread, swaps the previous remote results for the new batch. Errors are only logged.
     */
    private fun executeAutoSuggestRequest(query: String) {
        if (shouldExecuteAutoCompleteRequest(query)) {
            currentText = query
            binding.progress.isVisible = true
            autoCompleteDisposable?.takeIf { !it.isDisposed }?.dispose()
            // Identifiers come from the same place types as the request, so both describe one
            // filter.
            val identifiers = Identifier.getIdentifiers(viewModel.config.filter.placeTypes)
            autoCompleteDisposable = autoSuggest
                .searchLocations(query, viewModel.config.filter.placeTypes.toList(), identifiers, sessionToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        binding.progress.isVisible = false
                        autoSuggestResults.removeAutoSuggestResults()
                        // The results are stored with the query that produced them and the current
                        // location, if one is known.
                        autoSuggestResults.add(it, query, viewModel.currentLocationOrNull())
                    },
                    Timber::e,
                )
            // Also tracked in the composite, so onDestroyView cancels it.
            autoCompleteDisposable?.let { compositeDisposable.add(it) }
        }
    }

    /**
     * The local copy avoids re-reading the arguments in each branch. Because this is a when
     * expression, it must cover every SearchType value, so a new value needs its own hint here.
     */
    private fun getHintText(): String {
        val searchType = searchType
        return when (searchType) {
            null -> getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_hint_default)
            SearchType.TRIP_ORIGIN -> getString(nl.ns.framework.localization.content.R.string.travel_planner_form_location_placeholder_from)
            SearchType.TRIP_DESTINATION -> getString(nl.ns.framework.localization.content.R.string.travel_planner_form_location_placeholder_to)
            SearchType.NEARBY_LOCATION -> getString(nl.ns.framework.localization.content.R.string.welnetia_search_placeholder)
            SearchType.TRIP_VIA_STATION -> getString(nl.ns.framework.localization.content.R.string.travel_planner_form_location_placeholder_via)
        }
    }

    /**
     * Must run before the first local search. Clearing first lets the set follow the current
     * filter when the view is recreated. The station provider is added only when stations are in
     * the filter. The stored-locations provider is added only when stored locations are enabled,
     * after it receives the same place types as its filter.
     */
    private fun initConfig() {
        selectIsSave = requireActivity().intent.getBooleanExtra(ARG_SELECT_FAVORITE_LOCATION, false)

        localAutoSuggestProviders.clear()
        if (viewModel.config.filter.placeTypes.contains(PlaceType.STATION)) {
            localAutoSuggestProviders.add(stationAutoSuggestProvider)
        }
        if (viewModel.config.isStoredLocationsEnabled) {
            myAndRecentsAutoSuggestProvider.setFilters(viewModel.config.filter.placeTypes)
            localAutoSuggestProviders.add(myAndRecentsAutoSuggestProvider)
        }
    }

    /**
     * Sets the fixed labels, then decides whether to raise the keyboard.
     */
    private fun initLocationViews() {
        binding.nearbyLocations.setHeader(getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_dichtbij))
        binding.recentLocations.setCommonActionLabel(getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_clear_mylocations))
        showKeyBoardIfRoom()
    }

    /**
     * A POI without a valid position fetches its details first. The details response goes to
     * selectLocation, which in save mode calls back here with the detailed location and otherwise
     * returns it as the selection. Every other location goes straight to the map screen.
     */
    private fun markAsFavorite(location: AutoCompleteLocation) {
        val poiNeedsDetails = PlaceType.POI == location.type && !location.hasValidLocation()
        when {
            poiNeedsDetails -> retrievePoiDetails(location)
            else -> dispatchLocationSaveEvent(location)
        }
    }

    /**
     * Opens the map screen with no location, so the stored location is created there from scratch.
     */
    private fun mijnLocatieToevoegen() {
        autoSuggestMapLauncher.launch(null)
    }

    private fun modifyFavorite(location: AutoCompleteLocation) {
        dispatchLocationSaveEvent(location)
    }

    /**
     * Pushes the latest stations into the station provider so later local searches use them. The
     * stored-location views are updated only when stored locations are enabled.
     */
    private fun onStateChanged(state: SearchViewState) {
        stationAutoSuggestProvider.setStations(state.stations)
        updateNearbyLocations(state.nearbyLocations)
        if (viewModel.config.isStoredLocationsEnabled) {
            updateRecentLocations(state.recentLocations)
            updateMyLocations(state.favoriteLocations)
        }
    }

    /**
     * Runs on every text change: a non-empty query starts a fresh local search, and an empty one
     * cancels the running search and clears the results.
     */
    private fun performAutoSuggest(query: String) {
        if (query.isNotEmpty()) {
            currentText = query
            cancelAndCreateSearchTask().also {
                it.execute(query)
                searchLocalAsyncTask = it
            }
        } else {
            cancelSearchTask()
            // Clear any previous suggestions
            autoSuggestResults.clear()
        }
    }

    /**
     * Mirror of addLocationViewListeners, called from onPause so the views stop calling back while
     * the fragment is not resumed.
     */
    private fun removeLocationViewListeners() {
        binding.myLocations.setOnLocationSelectedListener(null)
        binding.autoSuggestListView.onItemClickListener = null
        binding.nearbyLocations.setOnCommonActionClickListener(null)
        binding.nearbyLocations.setOnEnableViewClickedListener(null)
        binding.nearbyLocations.setOnLocationSelectedListener(null)
        binding.recentLocations.setOnCommonActionClickListener(null)
        binding.recentLocations.setOnEnableViewClickedListener(null)
        binding.recentLocations.setOnLocationSelectedListener(null)
    }

    /**
     * Uses the response payload with its type set to POI and the suggestion's own description. A
     * failure is only logged with Timber.w, so nothing is selected.
     */
    private fun retrievePoiDetails(poi: AutoCompleteLocation) {
        locationDetailsDisposable?.takeIf { !it.isDisposed }?.dispose()
        locationDetailsDisposable = placesApiService.getDetails(PlaceType.POI.code, poi.placeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    selectLocation(response.payload.copy(type = PlaceType.POI, description = poi.description))
                },
                Timber::w,
            )
        locationDetailsDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * Hides the keyboard first. In save mode the location goes to markAsFavorite. Otherwise the
     * view-model is told, a sticky EventBus event is posted when a correlation id was given, and
     * the activity finishes with RESULT_OK. The result intent holds the location under
     * "selected-location" plus the search type.
     */
    private fun selectLocation(location: AutoCompleteLocation) {
        KeyBoardUtil.hideKeyBoard(binding.autoCompleteView, context)
        when (selectIsSave) {
            true -> markAsFavorite(location)
            else -> {
                viewModel.onLocationSelected(location)
                val correlationId = requireArguments().getString(ARG_CORRELATION_ID)
                if (correlationId != null) {
                    val event = OnFavoriteStopSelectedEvent(location, correlationId)
                    // The event is sticky, so a subscriber that registers after this activity
                    // finishes still receives the latest event of this type.
                    EventBus.getDefault().postSticky(event)
                }
                val intent = Intent()
                intent.putExtra("selected-location", location)
                intent.putExtra(ARG_SEARCH_TYPE, searchType)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }
    }

    /**
     * Both conditions must hold: "ut" (two characters) never triggers a remote request, while
     * "utr" does only if autoSuggestResults.lessThan(10) is true.
     */
    private fun shouldExecuteAutoCompleteRequest(query: String): Boolean =
        autoSuggestResults.lessThan(10) &&
            query.length > 2

    /**
     * Waits for the first view-model state. With fewer than five recent locations, for example
     * four, the input gets focus and the soft keyboard is requested; with five or more it stays
     * closed. Runs in the view lifecycle scope, so it is cancelled with the view.
     */
    private fun showKeyBoardIfRoom() {
        viewLifecycleOwner.lifecycleScope.launch {
            val state = viewModel.state.first()
            if (state.recentLocations.size < 5) {
                binding.autoCompleteView.setFocus()
                requireContext().getSystemService<InputMethodManager>()!!
                    .showSoftInput(binding.autoCompleteView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * The modify item opens the map screen with the favorite. Delete removes it through the
     * view-model by its numeric id, and a null id skips the delete.
     */
    private fun updateMyLocations(myLocations: List<AutoCompleteLocation>) {
        binding.myLocations.update(
            getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_mijn_locaties),
            myLocations,
            R.menu.popup_menu_my_locations,
            object : AutoSuggestAdapter.OnContextMenuItemClickedListener {
                override fun onMenuItemClicked(menuItemId: Int, location: AutoCompleteLocation) {
                    if (menuItemId == R.id.modify) {
                        modifyFavorite(location)
                    }
                    if (menuItemId == R.id.delete) {
                        location.id?.toLong()?.let { viewModel.onRemoveFavoriteClicked(it) }
                    }
                }
            },
        )
    }

    /**
     * Maps each NearbyLocations state onto the nearby view. Available shows the list; Disabled and
     * Forbidden show the enable prompt with different text; Loading only hides the prompt.
     */
    private fun updateNearbyLocations(nearbyLocations: NearbyLocations) =
        when (nearbyLocations) {
            is NearbyLocations.Available -> {
                with(binding.nearbyLocations) {
                    hideDisabledAndActivateView()
                    // The composite is passed so the presenter's requests are cancelled in
                    // onDestroyView along with the rest.
                    nearbyLocationsPresenter.update(
                        nearbyLocations.currentLocation,
                        nearbyLocations.nearestStations,
                        viewModel.config.filter,
                        compositeDisposable,
                    )
                    if (nearbyLocations.showCurrentLocationOption) {
                        setCurrentLocation(
                            Location(null as String?).apply {
                                latitude = nearbyLocations.currentLocation.latitude
                                longitude = nearbyLocations.currentLocation.longitude
                            },
                        )
                    }
                }
            }

            NearbyLocations.Disabled -> {
                with(binding.nearbyLocations) {
                    setDisabledAndActivateDetailsText(
                        getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_geen_locatie_description),
                    )
                    showDisabledAndActivateView()
                }
            }

            NearbyLocations.Forbidden -> {
                with(binding.nearbyLocations) {
                    setDisabledAndActivateDetailsText(
                        getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_geen_locatie_machtiging),
                    )
                    showDisabledAndActivateView()
                }
            }

            NearbyLocations.Loading -> {
                with(binding.nearbyLocations) {
                    hideDisabledAndActivateView()
                }
            }
        }

    /**
     * Add and modify both save the recent location as a favorite. Delete removes it from the
     * recent list by numeric id and is skipped when the id is null.
     */
    private fun updateRecentLocations(recentLocations: List<AutoCompleteLocation>) {
        binding.recentLocations.update(
            getString(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_recent),
            recentLocations,
            R.menu.popup_menu_recent_locations,
            object : AutoSuggestAdapter.OnContextMenuItemClickedListener {
                override fun onMenuItemClicked(menuItemId: Int, location: AutoCompleteLocation) {
                    if (menuItemId == R.id.add || menuItemId == R.id.modify) {
                        markAsFavorite(location)
                    }
                    if (menuItemId == R.id.delete) {
                        location.id?.toLong()?.let { viewModel.onRemoveRecentLocationClick(it) }
                    }
                }
            },
        )
    }

    /**
     * Registered here, before the fragment is created, as the Activity Result API requires. A
     * successful map result finishes the activity with RESULT_OK only in save mode; otherwise the
     * search screen stays open.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        autoSuggestMapLauncher = registerForActivityResult(AutoSuggestMapActivityResultContract()) { success ->
            if (success && selectIsSave) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /**
     * Clearing the results lets the observer show the pre-filled views again.
     */
    override fun onCancelClicked() {
        autoSuggestResults.clear()
    }

    @Suppress("detekt:MaximumLineLength")
    override fun onCurrentLocationClicked(lat: Double, lng: Double, callback: () -> Unit) {
        if (PermissionHelper.hasPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            val subscription = Configuration.getPlacesApiService().reverseGeocodeRx(lat, lng, PlaceType.ADDRESS.code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val location = response.requireFirstLocation().apply {
                            isMyLocation = true
                        }
                        selectLocation(location = location)
                    },
                    {
                        callback()
                        context?.let { context -> Toast.makeText(context, nl.ns.framework.localization.content.legacy.R.string.auto_suggest_error_current_location, Toast.LENGTH_SHORT).show() }
                    },
                )
            compositeDisposable.add(subscription)
        } else {
            callback()
            requestFinePermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
    }

    /**
     * Cancels requests and the local search before the views go, so no late callback touches a
     * destroyed binding. Removing the observers and the adapter drops their references to this
     * view. All of this runs before super.onDestroyView.
     */
    override fun onDestroyView() {
        autoCompleteDisposable?.dispose()
        autoCompleteDisposable = null
        locationDetailsDisposable?.dispose()
        locationDetailsDisposable = null
        compositeDisposable.clear()
        searchLocalAsyncTask?.cancel(true)
        autoSuggestResults.deleteObservers()
        binding.autoSuggestListView.adapter = null
        super.onDestroyView()
    }

    /**
     * Checks location services first and opens the settings if they are off. Only when they are on
     * is a missing permission requested, for both fine and coarse. When both checks pass, nothing
     * happens.
     */
    override fun onEnableClick() {
        val context = requireContext()
        when {
            PermissionHelper.hasLocationProviderEnabled(context).not() -> {
                LocationPermissionUtils.openLocationSettings(requireActivity())
            }

            PermissionHelper.hasLocationPermission(context).not() -> {
                requestPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The close button shows only while the search input is not focused.
        binding.close.isVisible = !hasFocus
    }

    /**
     * Entry point for list taps and the location views. A POI that fails AutoCompleteValidator
     * fetches its details first; anything else is selected directly.
     */
    override fun onLocationSelected(autoCompleteLocation: AutoCompleteLocation) {
        val poiNeedsDetails = PlaceType.POI == autoCompleteLocation.type && !AutoCompleteValidator.isLocationValid(autoCompleteLocation)
        when {
            poiNeedsDetails -> retrievePoiDetails(autoCompleteLocation)
            else -> selectLocation(autoCompleteLocation)
        }
    }

    /**
     * Listeners are attached in onResume and removed here, which limits callbacks to the resumed
     * state.
     */
    override fun onPause() {
        binding.autoCompleteView.setAutoCompleteListener(null)
        binding.close.setOnClickListener(null)
        removeLocationViewListeners()
        super.onPause()
    }

    /**
     * Called by the local search task. Earlier local results are removed even when the new list is
     * empty, so typing past the last local match drops the old local rows. Non-empty results are
     * added under currentText.
     */
    override fun onResults(results: List<AutoCompleteLocation>) {
        autoSuggestResults.removeImmediateResults()
        if (results.isNotEmpty()) {
            autoSuggestResults.add(results, currentText, viewModel.currentLocationOrNull())
        }
    }

    /**
     * Each resume starts from an empty result list and the normal input state. Close finishes with
     * RESULT_OK but no data intent.
     */
    override fun onResume() {
        super.onResume()
        autoSuggestResults.clear()
        binding.autoCompleteView.backToNormalState()
        binding.close.setOnClickListener {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        binding.autoCompleteView.setAutoCompleteListener(this)
        addLocationViewListeners()
    }

    override fun onTextChangeWithDelay(text: String) {
        if (viewModel.config.filter.shouldRetrieveSuggestionsFromApi()) {
            // runOnUiThread runs the request on the main thread, where it touches views, and runs
            // it at once when already there.
            requireActivity().runOnUiThread { executeAutoSuggestRequest(text) }
        }
    }

    override fun onTextChangedImmediate(text: String) {
        // Local search runs for every change; remote requests go through onTextChangeWithDelay
        // instead.
        performAutoSuggest(text)
    }

    /**
     * Order matters. The arguments are read first for the hint and the filter, then the results
     * object and its observer are set up. The observer uses the adapter, so the adapter is
     * assigned before any result can change. State collection starts last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.autoCompleteView.setAutoCompleteHint(getHintText())

        initConfig()

        // Prepare auto suggest results; tint the Google logo in night mode
        val nightMode = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        val googleLogo = binding.poweredByGoogle
        googleLogo.imageTintList =
            if (nightMode) {
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.LogoLight))
            } else {
                null
            }
        // The results object takes the logo view; the observer added next drives list visibility
        // on every change.
        autoSuggestResults = AutoSuggestResults(googleLogo)
        autoSuggestResults.addObserver(AutoSuggestObserver())

        // Prepare widgets for default / empty view
        nearbyLocationsPresenter = NearbyLocationsPresenter(
            widget = binding.nearbyLocations,
            listener = addLocationMenuListener,
            placesApiService = placesApiService,
        )

        // The create-location button appears only when stored locations are enabled.
        binding.createLocation.isVisible = viewModel.config.isStoredLocationsEnabled
        binding.createLocation.setOnClickListener { mijnLocatieToevoegen() }
        initLocationViews()

        autoSuggestResultAdapter =
            AutoSuggestAdapter(
                context = requireContext(),
                autoCompleteLocations = autoSuggestResults.results,
                popupMenuResId = R.menu.popup_menu_locations,
                menuItemClickedListener = addLocationMenuListener,
                usedForAutoSuggest = true,
            )
        binding.autoSuggestListView.adapter = autoSuggestResultAdapter
        binding.autoSuggestListView.divider = null

        // The view-model observes the view lifecycle. State is collected only while resumed:
        // collection stops on pause and restarts on each resume.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state ->
                    onStateChanged(state)
                }
            }
        }
    }

    override fun animationComplete(hasFocus: Boolean) = Unit

    /**
     * Runs on each results notification. Empty results show the pre-filled views and hide the list
     * and the progress indicator. Otherwise the list shows, and the adapter redraws with the
     * current text.
     */
    private inner class AutoSuggestObserver : Observer {

        @Deprecated("Deprecated in Java")
        override fun update(observable: Observable, data: Any?) {
            binding.preFilledSuggestions.isVisible = autoSuggestResults.isEmpty
            binding.autoSuggestListView.isVisible = !(autoSuggestResults.isEmpty)
            autoSuggestResultAdapter.setText(currentText)
            autoSuggestResultAdapter.notifyDataSetChanged()
            if (autoSuggestResults.isEmpty) binding.progress.isVisible = false
        }
    }

    /**
     * Argument keys; ARG_SELECT_FAVORITE_LOCATION is also the intent extra name read in
     * initConfig.
     */
    companion object {
        private const val ARG_CORRELATION_ID = "correlation-id"
        private const val ARG_PLACE_TYPES = "place-types"
        private const val ARG_SEARCH_TYPE = "search-type"
        private const val ARG_SELECT_FAVORITE_LOCATION = "select-favorite-location"

        /**
         * Stores the place types as an array, matching how placeTypes reads them back. A null
         * search type or correlation id is stored as a null entry and read back as null.
         */
        fun createInstance(
            placeTypes: Set<PlaceType>,
            searchType: SearchType? = null,
            correlationId: String? = null,
            selectionFavoriteLocation: Boolean = false,
        ): AutoSuggestFragment {
            return AutoSuggestFragment().apply {
                arguments = bundleOf(
                    ARG_PLACE_TYPES to placeTypes.toTypedArray(),
                    ARG_SEARCH_TYPE to searchType,
                    ARG_CORRELATION_ID to correlationId,
                    ARG_SELECT_FAVORITE_LOCATION to selectionFavoriteLocation,
                )
            }
        }
    }
}
