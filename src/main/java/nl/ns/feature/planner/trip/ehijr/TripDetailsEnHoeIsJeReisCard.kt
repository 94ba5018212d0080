/*
 * Draws a tappable trip-details card: a suitcase question-mark icon, a localized title and a
 * chevron in one row inside TripDetailsCard. A day/night preview renders it with the default no-op
 * click.
 */
package nl.ns.feature.planner.trip.ehijr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.feature.planner.trip.tripDetailsCardPreview
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * This composable is just a clickable card.
 */
@Composable
fun TripDetailsEnHoeIsJeReisCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Inside the remember block, onClick still refers to the parameter, since a local val cannot
    // read itself in its own initializer; the wrapper is rebuilt only when the passed callback
    // changes.
    val onClick = remember(onClick) {
        {
            onClick.invoke()
        }
    }
    // The click modifier goes on the caller's modifier, so the whole card responds to taps, not
    // just the row.
    TripDetailsCard(
        modifier = modifier.clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier.padding(NesTheme.dimens.spacing_3),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the icon out of accessibility, and the title text
            // describes the card.
            NesIcon(
                resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_suitcase_questionmark,
                contentDescription = null,
                tint = NesTheme.colors.textDefault,
            )
            // weight(1f) lets the title fill the leftover width, which pushes the chevron to the
            // row's end.
            NesText(
                modifier = Modifier
                    .padding(horizontal = NesTheme.dimens.spacing_2)
                    .weight(1f),
                text = stringResource(R.string.reisadvies_ehijr_title),
                style = NesTypography.textSm,
                lineHeight = 18.sp,
                color = NesTheme.colors.textSubtle,
            )
            TripDetailsEnHoeIsJeReisCardChevron()
        }
    }
}

@Composable
@PreviewDayNight
fun TripDetailsEnHoeIsJeReisCardPreview() {
    // The preview passes no onClick, so tapping does nothing.
    nl.ns.nessie.theme.NesTheme {
        TripDetailsEnHoeIsJeReisCard(
            modifier = Modifier.tripDetailsCardPreview(),
        )
    }
}
