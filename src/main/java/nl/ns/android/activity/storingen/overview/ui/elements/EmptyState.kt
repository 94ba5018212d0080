/*
 * Shows a full-width row with a smiley icon and a bold message saying there are no disruptions or
 * maintenance, plus a preview that renders it inside the theme.
 */
package nl.ns.android.activity.storingen.overview.ui.elements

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
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.spaghetti.R

@SuppressLint("DesignSystem")
@Composable
fun EmptyState() {
    // Because background comes before padding in the chain, the 16dp and 24dp padding is filled
    // with the background colour; vertical centring lines the icon up with the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(NesTheme.colors.bgDefault)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted with the same success colour as the text, so both always match.
        Image(
            painter = painterResource(id = R.drawable.ic_disruptions_smiley),
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp),
            colorFilter = ColorFilter.tint(NesTheme.colors.textSuccess)
        )
        // The message comes from the shared localization module's resources, not this module's R.
        NesText(
            text = stringResource(
                id = nl.ns.framework.localization.content.R.string.disruptions_no_disruptions_or_maintenance_message
            ),
            color = NesTheme.colors.textSuccess,
            style = NesTypography.textBoldBase
        )
    }
}

@Composable
@PreviewDayNight
fun EmptyStatePreview() {
    // EmptyState reads NesTheme colours for its background and tint, so the preview wraps it in
    // NesTheme.
    NesTheme {
        EmptyState()
    }
}
