/*
 * Preview of PlanModalityChip on the brand surface colour, showing the arrival label with a test
 * modality.
 */
package nl.ns.component.planner.modality

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY
import nl.ns.nessie.theme.NesTokens

@Suppress("ktlint")
@Preview
@Composable
private fun RenderArrivalChipPreview() {
    Surface(color = NesTokens.colors.brandPrimaryAlt) {
        // No onClick is passed, so the chip's own default handler is used.
        PlanModalityChip(
            modifier = Modifier.padding(8.dp),
            modality = TEST_PLANNABLE_MODALITY,
            text = stringResource(id = R.string.travel_planner_modality_arrival),
        )
    }
}
