/*
 * Shows a full-width banner with a smiley icon and a bold message saying there are no disruptions
 * or maintenance, both drawn in the success color. A day/night preview renders it inside the app
 * theme.
 */
package nl.ns.feature.disruptions.overview.elements

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.disruptions.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The DesignSystem lint suppression applies to the whole function, including the plain Compose
 * Image used below.
 */
@SuppressLint("DesignSystem")
@Composable
fun EmptyState() {
    // Background comes before padding in the modifier chain, so the background color also fills
    // the 16 dp horizontal and 24 dp vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, so the text
        // alone carries the meaning; the tint matches the text color.
        Image(
            painter = painterResource(R.drawable.ic_disruptions_smiley),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            colorFilter = ColorFilter.tint(NesTokens.colors.systemSuccessDefault)
        )
        // The string comes from the shared localization module's R, not the feature R imported
        // above, which is why the name is fully qualified.
        NesText(
            text = stringResource(nl.ns.framework.localization.content.R.string.disruptions_no_disruptions_or_maintenance_message),
            color = NesTokens.colors.systemSuccessDefault,
            style = NesTypography.textBoldBase
        )
    }
}

@PreviewDayNight
@Composable
fun EmptyStatePreview() {
    // The theme wrapper is needed so the token colors resolve in the preview.
    NesTheme {
        EmptyState()
    }
}
