/*
 * Renders an optional footer made of spacing, a full-width divider and a full-width tertiary
 * button whose label comes from a string resource, plus a day/night preview of it. When hidden it
 * emits nothing at all, so callers can always place it without leaving an empty gap.
 */
package nl.ns.android.activity.storingen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
internal fun DisruptionsFeedbackButton(
    visible: Boolean,
    onClick: () -> Unit
) {
    // With visible false no layout is emitted, so neither the spacers nor the divider take up any
    // room.
    if (visible) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(NesTheme.dimens.spacing2))
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(NesTheme.dimens.spacing2))
            NesButton(
                text = stringResource(id = R.string.disruption_detail_maintainance_secondary_button),
                modifier = Modifier.fillMaxWidth(),
                type = NesButtonType.Tertiary,
                onClick = onClick
            )
            // The bottom gap uses spacing4 rather than spacing2, so there is more room below the
            // button than between the divider and the button.
            Spacer(Modifier.height(NesTheme.dimens.spacing4))
        }
    }
}

@PreviewDayNight
@Composable
fun FeedbackButton() {
    // Wrapped in NesTheme so NesTheme.dimens resolves for the preview; visible is true because
    // false would render nothing to preview.
    NesTheme {
        DisruptionsFeedbackButton(
            visible = true,
            onClick = {}
        )
    }
}
