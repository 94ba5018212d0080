/*
 * Shows a PlanModalityChip labelled for the full trip, passing the modifier, modality and click
 * handler through.
 */
package nl.ns.component.planner.modality

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.PlannableModality

@Composable
fun EntireJourneyModalityHeader(modality: PlannableModality?, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    PlanModalityChip(
        modifier = modifier,
        modality = modality,
        onClick = onClick,
        text = stringResource(id = R.string.travel_planner_modality_full_trip),
    )
}
