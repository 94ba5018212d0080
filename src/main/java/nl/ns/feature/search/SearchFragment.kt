/*
 * Hosts a Compose location-search screen whose configuration lives in the arguments bundle written
 * by createInstance and read back by the private getters. User input arrives through
 * SearchScreenCallback and is mostly forwarded to a Koin-provided SearchViewModel. The view model
 * answers in two ways: with state that SearchScreen renders, and with one-off SearchAction events
 * that are collected while the view is resumed. A Finish action hands the chosen location back to
 * the hosting activity as a RESULT_OK intent, and Navigate goes through NavigationManager. The
 * permission launcher and the favorite-saved result listener are both set up before the view
 * exists and released in onDestroy.
 */
package nl.ns.feature.search

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.dialogs.PermissionDialog
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.search.screen.SearchScreenCallback
import nl.ns.feature.search.screen.SearchScreen
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.R
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("LargeClass")
class SearchFragment : Fragment(), SearchScreenCallback {

    /**
     * The view model is created lazily on first access, so the arguments must already be set when
     * that happens; the four values are passed positionally in this order.
     */
    private val viewModel by viewModel<SearchViewModel> {
        parametersOf(
            getSearchType(),
            getPlaceTypes(),
            isSelectFavoriteLocation(),
            shouldFilterDutchStations(),
        )
    }

    /**
     * Injected with the hosting activity, so the first use needs the fragment to be attached;
     * onCreate is the earliest caller.
     */
    private val navigationManager: NavigationManager by inject {
        parametersOf(requireActivity())
    }

    /**
     * Registered as a field initializer so it exists before the fragment reaches CREATED, which
     * the Activity Result API requires; the outcome goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionResult,
    )

    /**
     * These keys are shared by createInstance and the getters, and KEY_SEARCH_TYPE and
     * KEY_CORRELATION_ID also name the extras of the result intent built in onAction.
     */
    companion object {
        private const val KEY_PLACE_TYPES = "place-types"
        private const val KEY_SEARCH_TYPE = "search-type"
        private const val KEY_CORRELATION_ID = "correlation-id"
        private const val KEY_SELECT_FAVORITE_LOCATION = "select-favorite-location"
        private const val KEY_FILTER_DUTCH_STATIONS = "filter-dutch-stations"

        @Suppress("LongParameterList")
        fun createInstance(
            placeTypes: Set<PlaceType>,
            searchType: SearchType?,
            correlationId: String?,
            selectionFavoriteLocation: Boolean,
            filterDutchStations: Boolean,
        ): SearchFragment {
            // The place types are stored as an array because getPlaceTypes reads them back with
            // getSerializable; a null searchType or correlationId is stored as null and read back
            // as null.
            return SearchFragment().apply {
                arguments = bundleOf(
                    KEY_PLACE_TYPES to placeTypes.toTypedArray(),
                    KEY_SEARCH_TYPE to searchType,
                    KEY_CORRELATION_ID to correlationId,
                    KEY_SELECT_FAVORITE_LOCATION to selectionFavoriteLocation,
                    KEY_FILTER_DUTCH_STATIONS to filterDutchStations,
                )
            }
        }
    }

    override fun onAddFavorite(location: AutoCompleteLocation) {
        viewModel.onAddFavorite(location)
    }

    override fun onClearRecentLocationsClick() {
        // Recent locations are cleared only from the positive button; cancel has no listener and
        // just dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(nl.ns.framework.localization.content.legacy.R.string.auto_suggest_delete_recent_locations)
            .setPositiveButton(R.string.global_ok) { _, _ ->
                viewModel.onClearRecentLocationsConfirmed()
            }
            .setNegativeButton(R.string.global_cancel, null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishes with RESULT_OK only when this screen was opened to select a favorite location
        // and the favorite was saved; otherwise the user stays on the search screen.
        navigationManager.registerForNavigationResult(
            fragment = this,
            resultType = NavigationResult.FavoriteLocationSaved::class,
        ) { result ->
            if (result.isSaved && isSelectFavoriteLocation()) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle rather than the fragment's, so it
        // is disposed with the view and rebuilt when the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            NesTheme {
                // Collection pauses while the view lifecycle is below STARTED.
                val state by viewModel.state.collectAsStateWithLifecycle()

                // Keyed on the fetch status, so a GEOCODE success state selects the location once
                // when that status arrives, not again each time the composition redraws.
                LaunchedEffect(state.fetchLocationStatus) {
                    handleFetchLocationStatus(fetchLocationStatus = state.fetchLocationStatus)
                }
                SearchScreen(
                    state = state,
                    type = getSearchType(),
                    callback = this@SearchFragment,
                )
            }
        }
    }

    override fun onCurrentLocationClick(currentLocation: LatLng) {
        viewModel.reverseGeocodeLocation(currentLocation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listener and launcher are released by type and instance, matching the registration in
        // onCreate and the field initializer.
        navigationManager.unregisterForNavigationResult(NavigationResult.FavoriteLocationSaved::class)
        permissionLauncher.unregister()
    }

    override fun onEditFavorite(location: AutoCompleteLocation) {
        navigationManager.navigateTo(FavoriteLocationDestination.EditFavorite(location))
    }

    override fun onErrorSnackbarShown() {
        viewModel.onErrorSnackbarShown()
    }

    override fun onGrantLocationPermissionClick() {
        // Both permissions are requested together; onPermissionResult treats a grant of either one
        // as enough.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )
    }

    override fun onLocationClick(location: AutoCompleteLocation) {
        onLocationSelected(location)
    }

    override fun onNavIconClick() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onOpenLocationSettingsClick() {
        ActivityUtils.openLocationServiceSettings(requireActivity())
    }

    override fun onQueryChanged(query: String) {
        viewModel.onQueryChanged(query)
    }

    override fun onRemoveFavorite(location: AutoCompleteLocation) {
        // Locations without an id are silently ignored, for favorites and recent entries alike.
        location.id?.run {
            viewModel.onRemoveFavoriteClicked(id = toLong())
        }
    }

    override fun onRemoveFromHistory(location: AutoCompleteLocation) {
        location.id?.run {
            viewModel.onRemoveRecentLocationClick(id = toLong())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model observes the view's lifecycle, not the fragment's, so it sees each view
        // creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // Actions are collected only while RESUMED; collection is cancelled on pause and restarted
        // on resume, so whether actions emitted in between are kept depends on the flow behind
        // viewModel.actions.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.actions.collect { action ->
                    onAction(action)
                }
            }
        }
    }

    private fun getSearchType(): SearchType? {
        return requireArguments().run {
            // Uses the typed getSerializable only above TIRAMISU; TIRAMISU and older use the
            // untyped call with a safe cast, which returns null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getSerializable(KEY_SEARCH_TYPE, SearchType::class.java)
            } else {
                getSerializable(KEY_SEARCH_TYPE) as? SearchType
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getPlaceTypes(): Set<PlaceType> {
        return requireArguments().run {
            val array = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getSerializable(KEY_PLACE_TYPES, Array<PlaceType>::class.java)
            } else {
                getSerializable(KEY_PLACE_TYPES) as? Array<PlaceType>
            }

            // A missing or unreadable array gives an empty set rather than failing.
            array?.toSet() ?: emptySet()
        }
    }

    private fun handleFetchLocationStatus(fetchLocationStatus: FetchLocationStatus?) {
        // Only a successful GEOCODE fetch selects a location; null, other statuses and other fetch
        // types are ignored.
        when (fetchLocationStatus) {
            is FetchLocationStatus.Success -> {
                if (fetchLocationStatus.type == FetchLocationType.GEOCODE) {
                    onLocationSelected(fetchLocationStatus.location)
                }
            }

            else -> {
            }
        }
    }

    private fun onAction(action: SearchAction) {
        when (action) {
            is SearchAction.Finish -> {
                // The result carries the selected location under "location", the original search
                // type and the correlation id from the arguments, which may be null; the activity
                // is finished right after its result is set.
                val returnIntent = Intent()
                    .putExtra("location", action.selectedLocation)
                    .putExtra(KEY_SEARCH_TYPE, getSearchType())
                    .putExtra(KEY_CORRELATION_ID, requireArguments().getString(KEY_CORRELATION_ID))
                    .also { intent ->
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }
            }

            is SearchAction.Navigate -> {
                navigationManager.navigateTo(action.destination)
            }
        }
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        when {
            // A grant of either permission enables location; for example, fine denied with coarse
            // granted still counts as granted.
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) ||
                    permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                viewModel.onLocationPermissionGranted()
            }

            // When neither permission is granted and no rationale should be shown for coarse
            // location, which Android reports after a "don't ask again" denial, a dialog is shown
            // instead; otherwise a denial does nothing.
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                val title = getString(R.string.global_location_permission)
                PermissionDialog(title).show(parentFragmentManager, null)
            }
        }
    }

    /**
     * Both list taps and successful geocode results funnel through here to the view model, which
     * signals completion with a Finish action.
     */
    private fun onLocationSelected(location: AutoCompleteLocation) {
        viewModel.onLocationSelected(location)
    }

    private fun shouldFilterDutchStations(): Boolean {
        // Defaults to false when the key is missing, as does isSelectFavoriteLocation.
        return requireArguments().getBoolean(KEY_FILTER_DUTCH_STATIONS, false)
    }

    private fun isSelectFavoriteLocation(): Boolean {
        return requireArguments().getBoolean(KEY_SELECT_FAVORITE_LOCATION, false)
    }
}
