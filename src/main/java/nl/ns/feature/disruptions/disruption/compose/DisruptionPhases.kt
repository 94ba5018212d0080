/*
 * Shows a disruption's progress as a heading, the title of its current step and a stand-alone
 * expandable listing every step. getPhasePosition turns the domain Phase into a step position.
 * That position picks the current title from disruptionPhases and is passed to each
 * DisruptionPhaseItem as the active position. Expanded or collapsed lives in remembered state, and
 * a keyed effect scrolls the expandable into view whenever it becomes expanded.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Each preview wraps its content in NesTheme so theme values such as NesTheme.dimens are
 * available; the private content functions at the end choose the phase.
 */
@PreviewDayNight
@Composable
internal fun DisruptionPhaseOne() {
    NesTheme {
        DisruptionPhaseOnePreviewContent()
    }
}

@PreviewDayNight
@Composable
internal fun DisruptionPhaseTwo() {
    NesTheme {
        DisruptionPhaseTwoPreviewContent()
    }
}

@PreviewDayNight
@Composable
internal fun DisruptionPhaseThree() {
    NesTheme {
        DisruptionPhaseThreePreviewContent()
    }
}

@PreviewDayNight
@Composable
internal fun DisruptionPhaseFour() {
    NesTheme {
        DisruptionPhaseFourPreviewContent()
    }
}

@PreviewDayNight
@Composable
internal fun DisruptionPhaseFive() {
    NesTheme {
        DisruptionPhaseFivePreviewContent()
    }
}

@PreviewDayNight
@Composable
internal fun DisruptionPhasesCollapsed() {
    NesTheme {
        DisruptionPhasesCollapsedPreviewContent()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DisruptionPhases(
    phase: Phase,
    shouldShowPhasesByDefault: Boolean = false
) {
    // remember has no key, so shouldShowPhasesByDefault only sets the initial state on first
    // composition; later changes to the argument are ignored and only the expand and collapse
    // callbacks change it.
    val expandableState = remember {
        mutableStateOf(
            if (shouldShowPhasesByDefault) {
                NesExpandableState.Expanded
            } else {
                NesExpandableState.Collapsed
            }
        )
    }
    // The same requester is attached to the expandable through its modifier below, which is what
    // lets the effect scroll that element.
    val requester = remember { BringIntoViewRequester() }

    // Scroll the expandable into view once it is expanded
    LaunchedEffect(expandableState.value) {
        if (expandableState.value == NesExpandableState.Expanded) {
            requester.bringIntoView()
        }
    }
    // Phase1a has no position, so the composable returns here and draws nothing, though the state
    // and effect above are still created.
    val dynamicPhasePosition = getPhasePosition(phase) ?: return
    // getPhasePosition only yields 1 to 4, and each is in disruptionPhases, so this finds an
    // entry; for example Phase3 gives position 2 and the phase two title.
    val dynamicPhaseTitle = disruptionPhases.firstOrNull { it.position == dynamicPhasePosition }

    Column(
        modifier =
            Modifier
                .padding(top = NesTheme.dimens.spacing4),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = stringResource(id = R.string.disruption_detail_progress_title),
            textStyle = NesTypography.headingBold2xl
        )
        dynamicPhaseTitle?.title?.let { currentTitle ->
            NesText(
                text = stringResource(id = currentTitle),
                style = NesTypography.textBase
            )
        }
        // The expandable only reports expand and collapse requests; writing them into
        // expandableState redraws it and relaunches the scroll effect.
        NesExpandable(
            header = stringResource(id = R.string.disruption_detail_show_progress_title),
            modifier = Modifier.bringIntoViewRequester(requester),
            type = NesExpandableType.StandAlone,
            state = expandableState.value,
            onExpand = {
                expandableState.value = NesExpandableState.Expanded
            },
            onCollapse = {
                expandableState.value = NesExpandableState.Collapsed
            }
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Every step is drawn and each receives the active position to compare with its
                // own; the fourth step gets a null subtitle because it has no description.
                disruptionPhases.forEach {
                    DisruptionPhaseItem(
                        phasePosition = it.position,
                        title = stringResource(id = it.title),
                        subtitle = it.description?.let { stringResource(id = it) },
                        activePhasePosition = dynamicPhasePosition
                    )
                }
            }
        }
    }
}

/**
 * Maps a domain phase to a one-based step. Phase2 and Phase3 share step 2 and Phase5 lands on step
 * 4, so five phases fit four steps, while Phase1a yields null and hides the section.
 */
fun getPhasePosition(phase: Phase): Int? {
    return when (phase) {
        is Phase.Phase1a -> null
        is Phase.Phase1b -> 1
        is Phase.Phase2,
        is Phase.Phase3 -> 2

        is Phase.Phase4 -> 3
        is Phase.Phase5 -> 4
    }
}

/**
 * Steps in display order; positions must match what getPhasePosition returns, since both the title
 * lookup and the active step compare against them.
 */
val disruptionPhases =
    listOf(
        DisruptionPhase(
            position = 1,
            title = R.string.disruption_detail_phase_one_title,
            description = R.string.disruption_detail_phase_one_text
        ),
        DisruptionPhase(
            position = 2,
            title = R.string.disruption_detail_phase_two_title,
            description = R.string.disruption_detail_phase_two_text
        ),
        DisruptionPhase(
            position = 3,
            title = R.string.disruption_detail_phase_three_title,
            description = R.string.disruption_detail_phase_three_text
        ),
        DisruptionPhase(
            position = 4,
            title = R.string.disruption_detail_phase_four_title,
            description = null
        )
    )

@Composable
private fun DisruptionPhaseOnePreviewContent() = DisruptionPhases(phase = Phase.Phase1b(null), shouldShowPhasesByDefault = true)

@Composable
private fun DisruptionPhaseTwoPreviewContent() = DisruptionPhases(phase = Phase.Phase2(null), shouldShowPhasesByDefault = true)

@Composable
private fun DisruptionPhaseThreePreviewContent() = DisruptionPhases(phase = Phase.Phase3(null), shouldShowPhasesByDefault = true)

@Composable
private fun DisruptionPhaseFourPreviewContent() = DisruptionPhases(phase = Phase.Phase4(null), shouldShowPhasesByDefault = true)

@Composable
private fun DisruptionPhaseFivePreviewContent() = DisruptionPhases(phase = Phase.Phase5(null), shouldShowPhasesByDefault = true)

/**
 * Leaves shouldShowPhasesByDefault at false, so this preview shows the collapsed default at step
 * 2.
 */
@Composable
private fun DisruptionPhasesCollapsedPreviewContent() = DisruptionPhases(phase = Phase.Phase3(null))
