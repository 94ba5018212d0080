/*
 * Renders the BTM bottom sheet from a Koin-provided view model. The selected location with its
 * distance and the departure times are collected as Compose state and passed to BTMScreen.
 * BTMScreen also gets a click callback that records the action and then opens the travel planner.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.feature.welnetia.bottomsheet.content.btm.BTMScreen
import nl.ns.feature.welnetia.bottomsheet.content.btm.createTravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun WelneTiaBottomSheetBTM(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
) {
    KoinAndroidContext {
        val viewModel: WelneTiaBTMViewModel = koinViewModel()

        val modifyTravelRequest = koinInject<ModifyTravelRequest>()

        // Values are read afresh on each recomposition, so the click lambda captures whichever
        // point of interest was selected when it was built.
        val selectedPointOfInterest = viewModel.selectedPointOfInterest.collectAsState().value
        val locationWithDistance = viewModel.selectedLocationWithDistance.collectAsState().value
        val departureTimes by viewModel.departureTimes.collectAsState()

        // Tracking runs on every click, but the planner opens only when a point of interest is
        // selected; with null nothing is opened.
        val onTravelOptionsClick: () -> Unit = {
            viewModel.trackPlanYourJourneyFromHere()
            selectedPointOfInterest?.let {
                // The modify use case is passed in so createTravelRequest can build the request
                // from the selected point.
                val travelRequest = createTravelRequest(it, modifyTravelRequest)
                bottomSheetInteraction.onOpenTravelPlanner(travelRequest)
            }
        }

        BTMScreen(
            locationWithDistance,
            departureTimes,
            onTravelOptionsClick,
        )
    }
}
