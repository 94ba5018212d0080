/*
 * Shows the departures for the selected stop from three state flows of a view model provided by
 * Koin. When the plan button is pressed, it hands a travel request to the bottom sheet.
 */
package nl.ns.feature.welnetia.bottomsheet.content.btm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import java.time.ZonedDateTime

@Composable
fun WelneTiaBottomSheetBTM(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    time: ZonedDateTime? = ZonedDateTime.now()
) {
    KoinAndroidContext {
        val welneTiaBTMViewModel =
            koinViewModel<WelneTiaBTMViewModel>()
        val modifyTravelRequest: ModifyTravelRequest = koinInject()
        val selectedPointOfInterest by
        welneTiaBTMViewModel.selectedPointOfInterest.collectAsState()
        val pointOfInterest by
        welneTiaBTMViewModel.selectedLocationWithDistance.collectAsState()
        val departureTimes by
        welneTiaBTMViewModel.departureTimes.collectAsState()
        // Keyed on Unit, the effect starts once when the sheet enters composition, so onPause
        // fires only when the sheet leaves composition and not on each recomposition.
        DisposableEffect(Unit) {
            onDispose {
                welneTiaBTMViewModel.onPause()
            }
        }
        // The plan button does nothing while no point of interest is selected. The now value uses
        // the time argument and falls back to the current moment when that argument is null.
        BTMScreen(
            location = pointOfInterest,
            departureTimes = departureTimes,
            onPlanFromButtonClicked = {
                selectedPointOfInterest?.let {
                    bottomSheetInteraction.onOpenTravelPlanner(
                        createTravelRequest(
                            it,
                            modifyTravelRequest
                        )
                    )
                }
            },
            now = time ?: ZonedDateTime.now()
        )
    }
}
