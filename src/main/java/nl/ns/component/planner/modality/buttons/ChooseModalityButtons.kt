/*
 * Renders the planner's modality choice from a ModalitiesViewState. The public composable only
 * forwards to a private content function, which picks one of two layouts by state. A single
 * whole-journey header uses the plain click callback. The departure-and-arrival row passes a
 * Terminus to its callback. Three day/night previews draw each state on the brand surface.
 */
package nl.ns.component.planner.modality.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.modality.EntireJourneyModalityHeader
import nl.ns.component.planner.modality.PlanDepartAndArrivalModalities
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY_BIKE
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY_OV_FIETS
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * Both callbacks default to no-ops, so callers may pass only the one their state uses.
 */
@Composable
fun ChooseModalityButtons(
    viewState: ModalitiesViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onTerminus: (Terminus) -> Unit = {},
) {
    ChooseModalityButtonsContent(
        modifier = modifier,
        state = viewState,
        onClick = onClick,
        onTerminus = onTerminus,
    )
}

/**
 * Loading preview: shows the departure/arrival row with no modalities set.
 */
@PreviewDayNight
@Composable
fun ChooseModalityButtonsEmptyPreview() {
    NesTheme {
        Surface(color = NesTokens.colors.brandPrimaryAlt) {
            ChooseModalityButtonsContent(
                modifier = Modifier.padding(8.dp),
                state = ModalitiesViewState.Loading,
            )
        }
    }
}

/**
 * Filled preview: the first test modality becomes the departure side and the bike modality the
 * arrival side.
 */
@PreviewDayNight
@Composable
fun ChooseModalityButtonsFilledPreview() {
    NesTheme {
        Surface(color = NesTokens.colors.brandPrimaryAlt) {
            ChooseModalityButtonsContent(
                modifier = Modifier.padding(8.dp),
                state = ModalitiesViewState.PublicTransport(
                    TEST_PLANNABLE_MODALITY,
                    TEST_PLANNABLE_MODALITY_BIKE,
                ),
            )
        }
    }
}

/**
 * Journey preview: one modality covers the whole trip, so only the header is drawn.
 */
@PreviewDayNight
@Composable
fun ChooseModalityButtonsSingleModalityPreview() {
    NesTheme {
        Surface(color = NesTokens.colors.brandPrimaryAlt) {
            ChooseModalityButtonsContent(
                modifier = Modifier.padding(8.dp),
                state = ModalitiesViewState.Journey(TEST_PLANNABLE_MODALITY_OV_FIETS),
            )
        }
    }
}

@Composable
private fun ChooseModalityButtonsContent(
    modifier: Modifier = Modifier,
    state: ModalitiesViewState,
    onClick: () -> Unit = {},
    onTerminus: (Terminus) -> Unit = {},
) {
    // Each state uses exactly one of the two callbacks, and the other is ignored.
    when (state) {
        // Loading reuses the departure/arrival row with null on both sides, so taps still reach
        // onTerminus.
        ModalitiesViewState.Loading -> {
            PlanDepartAndArrivalModalities(
                modifier = modifier,
                departureModality = null,
                arrivalModality = null,
                onClick = onTerminus,
            )
        }

        is ModalitiesViewState.Journey -> {
            // Only this branch calls onClick.
            EntireJourneyModalityHeader(
                modality = state.entireJourneyModality,
                modifier = modifier,
                onClick = { onClick() },
            )
        }

        is ModalitiesViewState.PublicTransport -> {
            // fromModality maps to departure and toModality to arrival, and the row reports taps
            // as a Terminus.
            PlanDepartAndArrivalModalities(
                modifier = modifier,
                departureModality = state.fromModality,
                arrivalModality = state.toModality,
                onClick = onTerminus,
            )
        }
    }
}
