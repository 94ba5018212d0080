/*
 * Shows the error state of the disruptions map as an alert icon above a short alert-coloured text,
 * both centred horizontally, with a day and night preview wrapped in the theme.
 */
package nl.ns.android.activity.storingen.kaart.compose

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
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun MapError(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description is null, so the icon is treated as decorative and the text below
        // carries the message.
        Icon(
            painter = painterResource(R.drawable.ic_nes_32x32_alert),
            tint = NesTheme.colors.textAlert,
            contentDescription = null,
        )
        NesText(
            text = stringResource(ContentR.string.disruptions_error_map),
            textStyle = NesTypography.textSm,
            color = NesTheme.colors.textAlert,
        )
    }
}

@Composable
@PreviewDayNight
fun MapErrorPreview() {
    // MapError reads its colours from NesTheme, so the preview wraps it in the theme to render as
    // it does in the app.
    NesTheme {
        MapError()
    }
}
