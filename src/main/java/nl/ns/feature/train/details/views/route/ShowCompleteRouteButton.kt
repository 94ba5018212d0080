/*
 * Draws a tertiary button with a plus icon at its end, then a default divider below it, stacked
 * left-aligned in a column. The caller's onClick goes straight to the button, so the composable
 * keeps no state of its own.
 */
package nl.ns.feature.train.details.views.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.legacy.ui.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun ShowCompleteRouteButton(
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        NesButton(
            text = stringResource(R.string.treinradar_openDienstregeling),
            type = NesButtonType.Tertiary,
            iconEnd = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus,
            onClick = onClick,
        )
        // The divider sits below the button, separating it from whatever follows in the parent
        // layout.
        NesDivider(NesDividerType.Default)
    }
}

@Preview
@Composable
private fun DefaultRouteButton() {
    NesTheme {
        // The preview passes a no-op click handler inside NesTheme.
        ShowCompleteRouteButton { }
    }
}
