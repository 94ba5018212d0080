/*
 * Builds the BTM sheet from a Koin-provided view model whose flows are collected into Compose
 * state. A single click callback records tracking through the view model. When a point of interest
 * is selected, the callback also builds a travel request with the injected ModifyTravelRequest and
 * passes it to the caller's interaction to open the travel planner.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.android.welnetia.ui.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.content.btm.BTMScreen
import nl.ns.feature.welnetia.bottomsheet.content.btm.createTravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun WelneTiaBottomSheetBTM(bottomSheetInteraction: WelneTiaBottomSheetInteraction) {
    KoinAndroidContext {
        val viewModel: WelneTiaBTMViewModel = koinViewModel()
        val modifyTravelRequest: ModifyTravelRequest = koinInject()
        // Read once during composition; the click handler uses this snapshot
        val selectedPointOfInterest = viewModel.selectedPointOfInterest.collectAsState().value
        // Delegated so that each emission recomposes BTMScreen with the new location.
        val selectedLocationWithDistance by viewModel.selectedLocationWithDistance.collectAsState()

        // Tracking runs on every click. If no point of interest was selected at the last
        // composition, nothing is opened.
        val onTrackAndOpen: () -> Unit = {
            viewModel.trackPlanYourJourneyFromHere()
            selectedPointOfInterest?.let { location ->
                bottomSheetInteraction.onOpenTravelPlanner(
                    createTravelRequest(location, modifyTravelRequest)
                )
            }
        }
        // Handed to BTMScreen as its available departure times.
        val earliestLatestLeave by viewModel.departureTimes.collectAsState()

        BTMScreen(
            selectedLocation = selectedLocationWithDistance,
            availableDepartureTimes = earliestLatestLeave,
            onTrackAndOpen = onTrackAndOpen
        )
    }
}
