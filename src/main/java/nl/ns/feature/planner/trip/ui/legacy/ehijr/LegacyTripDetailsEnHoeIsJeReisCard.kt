/*
 * Renders a tappable trip-details card with a suitcase-question-mark icon, a small subtle title
 * string and a trailing chevron in one vertically centred row, plus a day/night preview of it. The
 * caller's PaddingValues are added inside the fixed spacing3 padding, so they widen the inset
 * rather than replace it.
 */
package nl.ns.feature.planner.trip.ui.legacy.ehijr

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowChevron

/**
 * The clickable modifier is chained after the caller's modifier, so any size or padding the caller
 * sets also bounds the tap area; with the default empty onClick the card still takes taps but does
 * nothing.
 */
@Composable
fun LegacyTripDetailsEnHoeIsJeReisCard(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {},
) = LegacyTripDetailsCard(
    modifier = modifier
        .clickable { onClick() },
    content = {
        Row(
            modifier = Modifier
                .padding(NesLayout.spacing3)
                .padding(values),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            NesIcon(
                resId = R.drawable.ic_nes_32x32_suitcase_questionmark,
                color = NesTokens.colors.contentTextDefault,
            )
            // weight(1.0f) gives the title all width left after the icon and chevron, which pushes
            // the chevron to the row's end; horizontal spacing2 keeps the text apart from both
            // neighbours.
            NesText(
                text = stringResource(nl.ns.feature.planner.trip.R.string.reisadvies_ehijr_title),
                modifier = Modifier.padding(
                    horizontal = NesLayout.spacing2,
                ).weight(1.0f),
                color = NesTokens.colors.contentTextSubtle,
                lineHeight = 18.sp,
                style = NesTypography.textSm
            )
            TripRowChevron()
        }
    },
)

@Composable
@PreviewDayNight
fun LegacyTripDetailsEnHoeIsJeReisCardPreview() {
    // The preview uses every default argument, so the card shows with no extra padding and a no-op
    // click.
    NesTheme {
        LegacyTripDetailsEnHoeIsJeReisCard()
    }
}
