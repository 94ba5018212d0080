/*
 * Renders one transfer-time preference row: a heading label with helper text stacked on the left
 * and a stepper on the right that shows the value. The composable keeps no state of its own. The
 * caller passes in the current value and gets each stepper change through the callback, so the
 * caller must store the new value and recompose for the stepper to show it. A preview shows the
 * row inside the theme with a fixed value.
 */
package nl.ns.plugin.planner.preferences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.components.form.NesStepper
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.planner.R

@Composable
fun TransferTime(
    transferTime: Int,
    modifier: Modifier = Modifier,
    onTransferTimeChange: (Int) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesLabel(
                text = stringResource(R.string.travel_planner_plan_options_additional_transfer_time_title),
                modifier =
                    Modifier.semantics {
                        // Marks the label as a heading for accessibility services, so screen
                        // reader users can jump to it.
                        heading()
                    },
                color = NesTokens.applied.formColorLabel,
            )
            NesText(
                text = stringResource(R.string.travel_planner_plan_options_additional_transfer_time_in_minutes),
                modifier =
                    Modifier
                        .padding(top = NesTheme.dimens.spacing2),
                style = NesTokens.typography.labelDefault,
                color = NesTokens.applied.formColorHelptext,
            )
        }
        // The range is fixed at 0 to 20 here, and the callback is passed straight through, so
        // nothing in this composable clamps or keeps the changed value.
        NesStepper(
            range = 0..20,
            value = transferTime,
            onStepperChanged = onTransferTimeChange,
        )
    }
}

@Composable
@PreviewAccessibility
fun TransferTimePreview() {
    // The row is wrapped in NesTheme so that the theme values it reads are provided in the
    // preview.
    NesTheme {
        TransferTime(
            transferTime = 5,
            onTransferTimeChange = {},
        )
    }
}
