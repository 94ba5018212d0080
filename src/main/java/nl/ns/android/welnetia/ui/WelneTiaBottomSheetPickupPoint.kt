/*
 * Shows the bottom sheet content for a selected pickup point and wires up its two click actions.
 * Koin supplies the view model, a link opener and the ModifyTravelRequest use case. The info click
 * opens the point's URL and logs analytics values extended with two extra keys. The plan-journey
 * click records tracking, builds a change-location action with the point as the origin, and passes
 * the use case's result to the bottom sheet interaction.
 */
package nl.ns.android.welnetia.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointScreen
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointViewModel
import nl.ns.feature.sharedmodality.common.util.SharedModalityLinkOpener
import nl.ns.lib.sharedmodality.domain.common.LinkData
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
internal fun WelneTiaBottomSheetPickupPoint(bottomSheetInteraction: WelneTiaBottomSheetInteraction) {
    KoinAndroidContext {
        val viewModel = koinViewModel<PickUpPointViewModel>()
        val linkOpener = koinInject<SharedModalityLinkOpener>()
        val modifyTravelRequest = koinInject<ModifyTravelRequest>()
        // The composable must be hosted in a ComponentActivity context, because any other context
        // makes this cast throw.
        val activity = LocalContext.current as ComponentActivity
        // With a null initial value, nothing is drawn until the view model emits a selected pickup
        // point.
        val pickupPoint = viewModel.selectedPickUpPoint.collectAsStateWithLifecycle(initialValue = null).value
        val distanceToPickupPoint = viewModel.distanceToPickupPointLocation.collectAsStateWithLifecycle().value
        // When the point is null, the composable renders nothing, including when the flow emits
        // null later.
        pickupPoint?.let {
            PickUpPointScreen(
                pickupPoint = it,
                distanceToPickupPoint = distanceToPickupPoint,
                onInfoLinkClick = {
                    val analyticsValues = it.analyticsValues
                    val updatedAnalyticsValues = analyticsValues.toMutableMap().apply {
                        // These keys go into a copy of the point's analytics map, so the point's
                        // own map is unchanged and any existing values under these keys are
                        // overwritten.
                        this["item_id"] = "welnetia_open_info_link"
                        this["content_type"] = "button"
                    }
                    linkOpener.openHrefAndLogAnalytics(
                        activity,
                        it.url,
                        LinkData(it.type, updatedAnalyticsValues)
                    )
                },
                onPlanJourneyClick = {
                    viewModel.trackPlanYourJourneyFromHere()
                    val action = ModifyTravelRequest.ModifyAction.ChangeLocation(
                        it.location,
                        ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM
                    )
                    bottomSheetInteraction.onOpenTravelPlanner(modifyTravelRequest(action))
                }
            )
        }
    }
}
