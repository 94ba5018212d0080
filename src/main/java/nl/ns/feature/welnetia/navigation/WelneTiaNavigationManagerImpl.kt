/*
 * Maps each WelneTiaDestination onto starting an activity from the hosting ComponentActivity,
 * either with a plain startActivity call, with a static navigateTo helper on the target activity,
 * or with an ActivityResultLauncher. The launchers for search, shared-modality onboarding and
 * quick start live in lateinit fields that only the register methods fill. Those destinations and
 * their unregister methods therefore need the matching registration first. Results from the
 * launchers are turned by the private onXxxResult methods into NavigationResult values and handed
 * to the callback supplied at registration.
 */
package nl.ns.feature.welnetia.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.manager.SearchNavigationManager
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchRequest
import nl.ns.component.navigation.manager.SearchNavigationManager.SearchResult
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.feature.welnetia.WelneTiaActivity
import nl.ns.feature.welnetia.sharedmodality.information.LockingInfoForStoppingRideActivity
import nl.ns.feature.welnetia.sharedmodality.information.UnlockingInfoForRideActivity
import nl.ns.feature.welnetia.sharedmodality.onboarding.PreBookingActivity
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingActivity
import nl.ns.feature.welnetia.sharedmodality.quickstart.QuickStartActivity
import nl.ns.feature.welnetia.sharedmodality.use.ActiveBookingActivity
import nl.ns.feature.welnetia.sharedmodality.use.StartBookingSplashScreenActivity
import nl.ns.lib.autosuggest.AutoSuggestFilter
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType

@StabilityInferred(parameters = 0)
internal class WelneTiaNavigationManagerImpl(
    private val activity: ComponentActivity,
    private val searchNavigationManager: SearchNavigationManager,
) : WelneTiaNavigationManager {

    /**
     * Set only by registerForWelneTiaLocationResult. Launching Search or calling
     * unregisterForWelneTiaLocationResult before that throws UninitializedPropertyAccessException
     * because the property is lateinit.
     */
    private lateinit var searchNearbyLauncher: ActivityResultLauncher<SearchRequest>
    /**
     * Filled by registerForSharedModalityOnboardingResult and read by the SharedModalityOnboarding
     * branch and its unregister method, so registration has to come first.
     */
    private lateinit var sharedModalityOnboardingLauncher: ActivityResultLauncher<Intent>
    /**
     * Filled by registerForSharedModalityQuickStartResult. The SharedModalityQuickStart branch and
     * unregisterForSharedModalityQuickStartResult fail while it is unset.
     */
    private lateinit var quickStartOnboardingLauncher: ActivityResultLauncher<Intent>

    /**
     * Only Search, SharedModalityOnboarding and SharedModalityQuickStart go through launchers and
     * report back through callbacks. All other branches start their screen without routing a
     * result back here.
     */
    override fun navigateTo(destination: WelneTiaDestination) {
        when (destination) {

            is WelneTiaDestination.Home -> {
                // Filters are passed by name. UnsafeHome below hands over a list of names exactly
                // as the destination holds them, without this mapping.
                activity.startActivity(
                    WelneTiaActivity.getIntent(
                        context = activity,
                        selectedFiltersNames = destination.selectedFilters.map { it.name },
                    )
                )
            }

            is WelneTiaDestination.UnsafeHome -> {
                // Unlike Home, the names come straight from the destination and are not mapped
                // from filter objects here.
                activity.startActivity(
                    WelneTiaActivity.getIntent(
                        context = activity,
                        selectedFiltersNames = destination.selectedFilterNames,
                    )
                )
            }

            is WelneTiaDestination.HomeWithLocation -> {
                // The location and filter names are wrapped in a deep link type, with the zoom
                // level fixed at 16 rather than taken from the destination.
                activity.startActivity(
                    WelneTiaActivity.getIntent(
                        context = activity,
                        welneTiaDeepLinkType = WelneTiaDeepLinkType.WelneTiaFilterAndLocation(
                            latLng = destination.latLng,
                            zoomLevel = 16,
                            welneTiaFilterIds = destination.selectedFilters.map { it.name },
                        )
                    )
                )
            }

            is WelneTiaDestination.HomeWithSelectedLocation -> {
                // Like HomeWithLocation, but it uses the WelneTiaMarker type, which also carries
                // destination.welneTiaLocationId, and a fixed zoom level of 17.
                activity.startActivity(
                    WelneTiaActivity.getIntent(
                        context = activity,
                        welneTiaDeepLinkType = WelneTiaDeepLinkType.WelneTiaMarker(
                            latLng = destination.latLng,
                            zoomLevel = 17,
                            welneTiaFilterIds = destination.selectedFilters.map { it.name },
                            welnetiaLocationId = destination.welneTiaLocationId,
                        )
                    )
                )
            }

            is WelneTiaDestination.Search -> {
                // Search offers stations, stops, points of interest, addresses, OV-fiets and
                // Q-Park places; the result arrives in onSearchResult via the launcher registered
                // in registerForWelneTiaLocationResult.
                searchNearbyLauncher.launch(
                    SearchRequest(
                        SearchType.NEARBY_LOCATION,
                        AutoSuggestFilter.create(
                            PlaceType.STATION,
                            PlaceType.STOP,
                            PlaceType.POI,
                            PlaceType.ADDRESS,
                            PlaceType.OV_FIETS,
                            PlaceType.Q_PARK,
                        )
                    )
                )
            }

            is WelneTiaDestination.SharedModalityOnboarding -> {
                // Started for a result so that onOnboardingResult can report completion to the
                // callback given at registration. The booking context goes into the intent.
                sharedModalityOnboardingLauncher.launch(
                    SharedModalityOnboardingActivity.getIntent(
                        context = activity,
                        bookingContext = destination.bookingContext
                    )
                )
            }

            is WelneTiaDestination.SharedModalityActiveBooking -> {
                // Needs no booking context, unlike the pre-booking and start-booking branches
                // below.
                ActiveBookingActivity.navigateTo(context = activity)
            }

            is WelneTiaDestination.SharedModalityPreBooking -> {
                // How the screen is started is left to PreBookingActivity.navigateTo, and no
                // result is routed back to this manager.
                PreBookingActivity.navigateTo(
                    context = activity,
                    bookingContext = destination.bookingContext,
                )
            }

            is WelneTiaDestination.SharedModalityStartBooking -> {
                StartBookingSplashScreenActivity.navigateTo(
                    context = activity,
                    bookingContext = destination.bookingContext,
                )
            }

            is WelneTiaDestination.SharedModalityUnlockingInfoForRide -> {
                // Information screens are started without a result, so nothing is reported back to
                // the caller.
                activity.startActivity(
                    UnlockingInfoForRideActivity.getIntent(context = activity)
                )
            }

            is WelneTiaDestination.SharedModalityLockingInfoForStoppingRide -> {
                activity.startActivity(
                    LockingInfoForStoppingRideActivity.getIntent(context = activity)
                )
            }

            is WelneTiaDestination.SharedModalityQuickStart -> {
                // The outcome reaches onQuickStartResult through the launcher registered in
                // registerForSharedModalityQuickStartResult.
                quickStartOnboardingLauncher.launch(
                    QuickStartActivity.getIntent(context = activity)
                )
            }
        }
    }

    /**
     * Every call replaces searchNearbyLauncher, so only the launcher from the latest registration
     * is the one launched and unregistered. The contract comes from searchNavigationManager, which
     * is why results arrive as SearchResult.
     */
    override fun registerForWelneTiaLocationResult(
        fragment: Fragment?,
        callback: (NavigationResult.WelneTiaLocation) -> Unit
    ) {
        searchNearbyLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = searchNavigationManager.contract,
            callback = { result -> onSearchResult(callback, result) }
        )
    }

    override fun registerForSharedModalityOnboardingResult(
        fragment: Fragment?,
        callback: (NavigationResult.IsOnboardingCompleted) -> Unit
    ) {
        // The StartActivityForResult contract returns the raw ActivityResult, which
        // onOnboardingResult turns into a success flag.
        sharedModalityOnboardingLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = { result -> onOnboardingResult(callback, result) }
        )
    }

    override fun registerForSharedModalityQuickStartResult(
        fragment: Fragment?,
        callback: (NavigationResult.IsQuickStartCompleted) -> Unit
    ) {
        // Same pattern as the onboarding registration. A second call replaces the stored launcher
        // rather than adding another.
        quickStartOnboardingLauncher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = { result -> onQuickStartResult(callback, result) }
        )
    }

    /**
     * Releases the current launcher. It throws if no registration happened, since the lateinit
     * field is still unset.
     */
    override fun unregisterForWelneTiaLocationResult() {
        searchNearbyLauncher.unregister()
    }

    override fun unregisterForSharedModalityOnboardingResult() {
        sharedModalityOnboardingLauncher.unregister()
    }

    override fun unregisterForSharedModalityQuickStartResult() {
        quickStartOnboardingLauncher.unregister()
    }

    /**
     * Every search result produces a callback. A SearchResult.Success yields its selected
     * location, while any other result yields a WelneTiaLocation whose location is null.
     */
    private fun onSearchResult(
        onResult: (NavigationResult.WelneTiaLocation) -> Unit,
        result: SearchResult
    ) {
        val welneTiaLocation = (result as? SearchResult.Success)?.selectedLocation
        onResult(NavigationResult.WelneTiaLocation(location = welneTiaLocation))
    }

    private fun onOnboardingResult(
        onResult: (NavigationResult.IsOnboardingCompleted) -> Unit,
        result: ActivityResult
    ) {
        // The callback runs for every result, including ones that are not OK. isSuccessful is
        // whatever ActivityUtils.isResultOk reports for it.
        onResult(
            NavigationResult.IsOnboardingCompleted(
                isSuccessful = ActivityUtils.isResultOk(result)
            )
        )
    }

    private fun onQuickStartResult(
        onResult: (NavigationResult.IsQuickStartCompleted) -> Unit,
        result: ActivityResult
    ) {
        // Mirrors onOnboardingResult but wraps the flag in IsQuickStartCompleted, so the two flows
        // report through separate callbacks.
        onResult(
            NavigationResult.IsQuickStartCompleted(
                isSuccessful = ActivityUtils.isResultOk(result)
            )
        )
    }

    companion object
}
