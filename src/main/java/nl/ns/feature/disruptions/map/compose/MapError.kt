/*
 * Shows an error state for the disruptions map: an alert icon above a localized error message,
 * both tinted with the same critical system color. A day/night preview renders it inside NesTheme.
 */
package nl.ns.feature.disruptions.map.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun MapError(modifier: Modifier = Modifier) {
    // The caller's modifier sets size and placement, while the icon and text stack from the top,
    // centered horizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription treats the icon as decorative, so accessibility services read
        // only the message below it.
        Icon(
            painter = painterResource(id = R.drawable.ic_nes_32x32_alert),
            contentDescription = null,
            tint = NesTokens.colors.systemCriticalDefault,
        )
        NesText(
            text = stringResource(id = ContentR.string.disruptions_error_map),
            color = NesTokens.colors.systemCriticalDefault,
            style = NesTypography.textSm,
        )
    }
}

@PreviewDayNight
@Composable
fun MapErrorPreview() {
    NesTheme {
        MapError()
    }
}
