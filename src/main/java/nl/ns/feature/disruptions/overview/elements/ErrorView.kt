/*
 * Renders a rounded, bordered card with a title from the caller in alert color and a fixed
 * localized error message below it. The caller's modifier is applied first, and the card adds its
 * own border and padding after it.
 */
package nl.ns.feature.disruptions.overview.elements

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun DisruptionsErrorView(modifier: Modifier = Modifier, title: String) {
    // The border is applied before padding, so it sits at the outer edge and the 16 dp padding
    // falls inside it.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = NesTokens.colors.contentBorderAlphaDefault,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title color comes from NesTheme.colors, while the border and body text use
        // NesTokens.
        NesText(
            text = title,
            color = NesTheme.colors.textAlert,
            style = NesTypography.textBoldBase
        )
        // The body text stays the same whatever title is passed. The 8 dp top padding separates it
        // from the title.
        NesText(
            text = stringResource(R.string.disruptions_error_message),
            modifier = Modifier.padding(top = 8.dp),
            color = NesTokens.colors.contentTextStrong,
            style = NesTypography.textBase
        )
    }
}

@PreviewDayNight
@Composable
fun ErrorPreview() {
    NesTheme {
        // Passing Modifier explicitly has the same effect as the default.
        DisruptionsErrorView(
            modifier = Modifier,
            title = "Error"
        )
    }
}
