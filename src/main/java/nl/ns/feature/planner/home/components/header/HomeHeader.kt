/*
 * Builds the travel planner's header: a brand-coloured column holding the origin, destination and
 * via form, then content that depends on the header state, then a divider. HeaderState decides
 * what shows. In Planner state the modality buttons animate in. In Home state the travel
 * assistance options and the plan button animate in. The date-and-options row is shown in every
 * state. User actions leave through the TravelPlannerInteraction or the terminus callback, and the
 * header keeps no state of its own.
 */
package nl.ns.feature.planner.home.components.header

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import nl.ns.component.planner.form.PlanHeader
import nl.ns.component.planner.form.locationErrorMessage
import nl.ns.component.planner.modality.buttons.ChooseModalityButtons
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.component.planner.options.PlanDateAndOptions
import nl.ns.feature.planner.home.TravelPlannerInteraction
import nl.ns.feature.planner.home.components.header.options.TravelAssistanceOptions
import nl.ns.feature.planner.home.components.header.options.TravelAssistanceOptionsData
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

/**
 * The form fields always come from state.data, whichever HeaderState subtype is passed; only
 * DynamicHeaderContent branches on the subtype.
 */
@Composable
internal fun HomeHeader(
    state: HeaderState,
    modalitiesViewState: ModalitiesViewState,
    onDepartureAndArrivalClick: (Terminus) -> Unit,
    interaction: TravelPlannerInteraction,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the brand colour also fills the horizontal
    // safe-drawing inset area. Only the horizontal insets are applied here; the top and bottom
    // insets are left to the caller.
    Column(
        modifier = modifier
            .background(color = NesTokens.colors.brandPrimaryAlt)
            .padding(
                WindowInsets.safeDrawing
                    .only(WindowInsetsSides.Horizontal)
                    .asPaddingValues(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = NesLayout.spacing4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PlanHeader(
                state.data.request.origin,
                state.data.request.destination,
                state.data.request.viaStation,
                errorMessage = state.data.request.locationErrorMessage,
                interaction = interaction,
            )
            Spacer(Modifier.height(NesLayout.spacing4))

            DynamicHeaderContent(
                state = state,
                modalitiesViewState = modalitiesViewState,
                onDepartureAndArrivalClick = onDepartureAndArrivalClick,
                interaction = interaction,
            )

            Spacer(Modifier.height(NesLayout.spacing4))
        }

        // The divider sits outside the inner padded column, so it spans the full width of the
        // header and is not indented by spacing4.
        NesDivider(type = NesDividerType.Default)
    }
}

@Composable
private fun DynamicHeaderContent(
    state: HeaderState,
    modalitiesViewState: ModalitiesViewState,
    onDepartureAndArrivalClick: (Terminus) -> Unit,
    interaction: TravelPlannerInteraction,
) {
    // The same enter and exit transitions are used for all three animated sections, so they expand
    // and collapse in the same way.
    val enter = fadeIn() + expandVertically()
    val exit = fadeOut() + shrinkVertically()
    // isHome is computed once and controls the assistance options, the plan button and the bottom
    // padding of the date row.
    val data = state.data
    val isHome = state is HeaderState.Home

    AnimatedVisibility(
        visible = state is HeaderState.Planner,
        enter = enter,
        exit = exit,
    ) {
        ChooseModalityButtons(
            viewState = modalitiesViewState,
            modifier = Modifier.padding(bottom = NesLayout.spacing4),
            onClick = { onDepartureAndArrivalClick(Terminus.NONE) },
            onTerminus = { terminus -> onDepartureAndArrivalClick(terminus) },
        )
        Spacer(Modifier.height(NesLayout.spacing4))
    }

    val request = data.request
    // zIndex(1f) draws this row above its siblings in the column, so neighbouring sections that
    // expand or shrink pass beneath it. Bottom padding is added only in Home state; otherwise it
    // is Dp.Unspecified.
    val modifier = Modifier
        .background(NesTokens.colors.brandPrimaryAlt)
        .padding(bottom = if (isHome) NesLayout.spacing4 else Dp.Unspecified)
        .zIndex(1f)
    val options = data.optionsCount
    // For example, a request with isDeparture false yields Terminus.DESTINATION, so the shown time
    // is treated as an arrival time.
    val terminus = if (request.isDeparture) {
        Terminus.ORIGIN
    } else {
        Terminus.DESTINATION
    }
    // When dateTime is null, the date row receives a null time.
    val time = request.dateTime?.toLocalDateTime()
    val tip = data.featureTip
    PlanDateAndOptions(
        modifier = modifier,
        count = options,
        time = time,
        terminus = terminus,
        tip = tip,
        interaction = interaction,
    )

    // When travelAssistanceOptions is null, no AnimatedVisibility is created, so switching to Home
    // state shows nothing here and switching away has nothing to animate out.
    data.travelAssistanceOptions?.let { options ->
        AnimatedVisibility(
            visible = isHome,
            enter = enter,
            exit = exit,
        ) {
            TravelAssistanceOptions(
                options,
                modifier = Modifier.padding(bottom = if (isHome) NesLayout.spacing4 else Dp.Unspecified),
                interaction = interaction,
            )
        }
    }

    AnimatedVisibility(
        visible = isHome,
        enter = enter,
        exit = exit,
    ) {
        // The plan button exists only in Home state, and a click is passed straight to
        // interaction.onPlanClick.
        NesButton(
            text = stringResource(R.string.travel_planner_form_button_plan),
            type = NesButtonType.Primary,
            onClick = { interaction.onPlanClick() },
        )
    }
}
