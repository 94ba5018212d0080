/*
 * Builds the travel planner screen in Compose from the activity's view models. It turns each
 * view-model stream into Compose state, feeds the current values into TravelPlannerScreen and
 * wires user taps back to view-model methods through interaction objects. Because the values are
 * read inside the composable, Compose recomposes the screen whenever any observed value changes.
 * The class holds only the activity and reads its viewModel, modalitiesViewModel and
 * bottomNavigationManager on every composition, so these must be available whenever this content
 * composes.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.planner.form.PlanHeaderInteraction
import nl.ns.component.planner.form.getLocationErrorMessage
import nl.ns.component.planner.options.PlanDateAndOptionsInteraction
import nl.ns.feature.planner.home.components.LoginButtonInteraction
import nl.ns.feature.planner.home.components.TravelAssistanceInteraction
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mivatec.domain.model.Terminus

internal class TravelPlannerContent(
    private val activity: TravelPlannerActivity,
) {

    /**
     * Making the instance invokable lets the activity call it like a composable function. It must
     * run inside a composition because it uses collectAsStateWithLifecycle and observeAsState.
     */
    @Composable
    operator fun invoke() {
        val viewModel = activity.viewModel
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the screen keeps the last value while the activity is in the background. Reading through
        // the by delegate ties each value to recomposition.
        val travelRequest by viewModel.travelRequest.collectAsStateWithLifecycle()
        val travelAssistanceOptions by viewModel.travelAssistanceOptions.collectAsStateWithLifecycle()
        val disruptionCount by viewModel.disruptionCount.collectAsStateWithLifecycle()
        val inAppAlert by viewModel.inAppAlert.collectAsStateWithLifecycle()
        val bookingState by viewModel.bookingState.collectAsStateWithLifecycle()
        val optionsFilterCounter by viewModel.optionsFilterCounter.collectAsStateWithLifecycle()
        // featureTipText is LiveData, so observeAsState gives a value that is null until the first
        // emission, which is why it is resolved with a safe call further down.
        val featureTipText by viewModel.featureTipText.observeAsState()
        // The bottom bar state comes from the activity's navigation manager rather than from the
        // planner view model.
        val bottomNavigationBarState by activity.bottomNavigationManager.observeBottomNavigationBarState()
        val coTravelState by viewModel.coTravelState.collectAsStateWithLifecycle()
        val validationError by viewModel.validationError.collectAsStateWithLifecycle()
        val loginButtonState by viewModel.loginButtonState.collectAsStateWithLifecycle()
        // Modality state comes from a separate view model held by the activity.
        val modalitiesViewState by activity.modalitiesViewModel.viewState.collectAsStateWithLifecycle()
        val isHomepageBannerActive by viewModel.isHomepageBannerActive.collectAsStateWithLifecycle()

        // The terminus is derived from the departure flag: a departure request passes
        // Terminus.ORIGIN and any other request passes Terminus.DESTINATION. A null dateTime
        // passes a null time. The interaction objects hold method references to the view model.
        // The alert, banner, co-travel and booking values go to PlannerContentLambda as the
        // screen's inner content.
        TravelPlannerScreen(
            origin = travelRequest.origin,
            destination = travelRequest.destination,
            viaStation = travelRequest.viaStation,
            selectedLocationErrorMessage = travelRequest.getLocationErrorMessage(),
            optionsFilterCount = optionsFilterCounter,
            disruptionCount = disruptionCount,
            time = travelRequest.dateTime?.toLocalDateTime(),
            terminus = if (travelRequest.isDeparture()) Terminus.ORIGIN else Terminus.DESTINATION,
            travelAssistanceOptions = travelAssistanceOptions,
            validationError = validationError,
            onTapLocationHeaderInteraction = PlanHeaderInteraction(
                onRemoveViaStationClicked = viewModel::removeViaLocation,
                onSwitchFromToClicked = viewModel::onSwitchFromTo,
                onFromClicked = viewModel::onFromClicked,
                onToClicked = viewModel::onToClicked,
                onViaClicked = viewModel::onViaClicked,
            ),
            onTapDateAndOptionsInteraction = PlanDateAndOptionsInteraction(
                onOptionsClicked = viewModel::onOptionsClicked,
                onTimeClicked = viewModel::onTimeClicked,
                onFeatureTipDismissed = viewModel::onFeatureTipDismissed,
            ),
            onTapTravelPlannerInteraction = TravelPlannerInteraction(
                onPlanClick = viewModel::planTrip,
                onDisruptionsClick = viewModel::onDisruptionsClicked,
            ),
            onTapTravelAssistanceInteraction = TravelAssistanceInteraction(
                onTravelTimeSelected = viewModel::selectTravelTime,
                onSupportTool1Selected = viewModel::selectSupportTool1,
                onSupportTool2Selected = viewModel::selectSupportTool2,
                onTravelAssistanceToggled = viewModel::onTravelAssistanceToggled,
            ),
            onModalityChanged = viewModel::onModalityChanged,
            bottomNavigationState = bottomNavigationBarState,
            bottomNavigationManager = activity.bottomNavigationManager,
            featureTipText = featureTipText?.resolve(),
            validationErrorShown = viewModel::validationErrorShown,
            loginButtonState = loginButtonState,
            loginButtonInteraction = LoginButtonInteraction(onClick = viewModel::onLoginButtonClick),
            modalitiesViewState = modalitiesViewState,
            content = {
                PlannerContentLambda(
                    activity,
                    inAppAlert,
                    isHomepageBannerActive,
                    coTravelState,
                    bookingState
                )
            }
        )
    }
}
