/*
 * Renders the pick-up-point bottom sheet. It resolves the view model, the link opener and the
 * travel-request modifier from Koin, then collects the selected pick-up point and its distance as
 * lifecycle-aware state. PickUpPointScreen is drawn only once a point has been emitted. Info-link
 * taps are sent to the link opener together with analytics data. A plan-journey tap records
 * analytics, builds a travel request with the location as its FROM end, and passes that request to
 * the bottom-sheet interaction.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.android.welnetia.ui.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointScreen
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointViewModel
import nl.ns.feature.sharedmodality.common.util.SharedModalityLinkOpener
import nl.ns.lib.sharedmodality.domain.common.LinkData
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

@Composable
internal fun WelneTiaBottomSheetPickupPoint(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
) {
    // Gives the nested koinViewModel and currentKoinScope calls an Android Koin context to resolve
    // from.
    KoinAndroidContext {
        val viewModel = koinViewModel<PickUpPointViewModel>()
        val scope = currentKoinScope()
        // Keying remember on the scope means the lookup runs once per scope instead of on every
        // recomposition.
        val sharedModalityLinkOpener = remember(scope) { scope.get<SharedModalityLinkOpener>() }
        val modifyTravelRequest = remember(scope) { scope.get<ModifyTravelRequest>() }
        // The cast requires the composable to sit directly under a ComponentActivity context; any
        // other context throws ClassCastException.
        val context = LocalContext.current as ComponentActivity
        // With a null initial value, nothing is drawn until the view model emits its first pick-up
        // point.
        val pickUpPoint = viewModel.selectedPickUpPoint.collectAsStateWithLifecycle(initialValue = null).value
        val distanceToPickUpPoint = viewModel.distanceToPickupPointLocation.collectAsStateWithLifecycle().value

        // While no point is selected, the sheet stays empty.
        pickUpPoint?.let {
            PickUpPointScreen(
                pickUpPoint = pickUpPoint,
                distanceToPickUpPoint = distanceToPickUpPoint,
                onInfoLinkClick = { infoLink ->
                    sharedModalityLinkOpener.openHrefAndLogAnalytics(
                        context = context,
                        href = infoLink.url,
                        linkData =
                        LinkData(
                            type = infoLink.type,
                            cmsAnalytics = infoLink.analyticsValues.toMutableMap().apply {
                                // toMutableMap makes a copy, so these fixed keys never touch the
                                // link's own analytics map, and they override any CMS entries with
                                // the same name.
                                put("item_id", "welnetia_open_info_link")
                                put("content_type", "button")
                            }
                        ),
                    )
                },
                onPlanJourneyFromTap = {
                    viewModel.trackPlanYourJourneyFromHere()
                    val travelRequest =
                        modifyTravelRequest.invoke(
                            action =
                            ModifyTravelRequest.ModifyAction.ChangeLocation(
                                newLocation = it.location,
                                locationType =
                                ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType
                                    .FROM,
                            ),
                        )

                    bottomSheetInteraction.onOpenTravelPlanner.invoke(travelRequest)
                }
            )
        }
    }
}
