/*
 * Draws a full-width divider above a full-width tertiary feedback button, or draws nothing when
 * visible is false. The caller's onClick is passed straight to the button. A day/night preview
 * shows the visible state.
 */
package nl.ns.feature.disruptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun DisruptionsFeedbackButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    // Hiding works by emitting no composable at all rather than an empty layout, so the parent
    // reserves no space or spacing for it when hidden.
    if (visible) {
        // spacing_2 separates the divider from the button, and the divider's top padding of the
        // same size separates it from the content above.
        Column(
            verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_2),
            horizontalAlignment = Alignment.Start
        ) {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = NesTheme.dimens.spacing_2)
            )
            NesButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
                text = stringResource(id = R.string.disruption_detail_maintainance_secondary_button),
                buttonType = NesButtonType.tertiary
            )
        }
    }
}

@PreviewDayNight
@Composable
fun FeedbackButton() {
    NesTheme {
        // The empty trailing lambda is the onClick handler, so tapping the preview does nothing.
        DisruptionsFeedbackButton(visible = true) {}
    }
}
