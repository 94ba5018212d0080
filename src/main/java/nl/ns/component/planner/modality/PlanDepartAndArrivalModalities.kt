/*
 * Shows a departure chip and an arrival chip side by side, and turns a tap on either one into a
 * single onClick call. That call carries Terminus.ORIGIN or Terminus.DESTINATION, so the caller
 * tells the two chips apart by that value alone.
 */
package nl.ns.component.planner.modality

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus

@Composable
fun PlanDepartAndArrivalModalities(
    modifier: Modifier = Modifier,
    departureModality: PlannableModality?,
    arrivalModality: PlannableModality?,
    onClick: (Terminus) -> Unit
) {
    // The gap between the chips is a plain number from ModalitySpacingDimensions.INSTANCE wrapped
    // in Dp, and Top keeps the tops of both chips level when their heights differ.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(Dp(ModalitySpacingDimensions.INSTANCE.spacing)),
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the width left after the gap evenly, and a null modality is passed
        // on unchanged.
        PlanModalityChip(
            text = stringResource(R.string.travel_planner_modality_departure),
            modality = departureModality,
            modifier = Modifier.weight(1f)
        ) {
            onClick(Terminus.ORIGIN)
        }
        PlanModalityChip(
            text = stringResource(R.string.travel_planner_modality_arrival),
            modality = arrivalModality,
            modifier = Modifier.weight(1f)
        ) {
            onClick(Terminus.DESTINATION)
        }
    }
}
