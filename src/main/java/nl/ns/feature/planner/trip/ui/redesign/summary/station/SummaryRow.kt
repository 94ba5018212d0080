/*
 * Draws one summary row for a station: a coloured icon badge, a label, a right-aligned amount with
 * extra text, and a trailing chevron. SummaryRow lays out the row and hands the badge to
 * SummaryItemIcon, which maps each SummaryRowIconType to a background colour, a drawable and a
 * tint. The row has no click handling of its own, so any tap behaviour comes from the caller's
 * modifier.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.composables.redesign.TripRowChevron
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun SummaryRow(
    icon: SummaryRowIconType,
    text: String,
    amount: String,
    additionalText: String,
    modifier: Modifier = Modifier,
) {
    // The height floor keeps the row at least the minimum touch target even with short text;
    // padding comes after heightIn, so it sits inside that minimum rather than adding to it.
    Row(
        modifier = modifier
            .heightIn(min = NesTheme.dimens.minimum_touch_target)
            .padding(NesTheme.dimens.spacing_2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SummaryItemIcon(icon)

        NesText(
            text = text,
            style = NesTokens.typography.labelDefault,
            modifier = Modifier.padding(start = NesTheme.dimens.spacing_4),
        )

        // The weighted spacer takes all leftover width and pushes the amount, additional text and
        // chevron to the row's end; a long label shrinks this gap first.
        Spacer(Modifier.weight(1f))

        NesText(
            text = amount,
            style = NesTokens.typography.captionStrong,
            color = NesTokens.colors.contentTextSubtle
        )

        NesText(
            text = additionalText,
            style = NesTokens.typography.caption,
            modifier = Modifier.padding(start = NesTheme.dimens.spacing_1),
            color = NesTokens.colors.contentTextSubtle
        )

        TripRowChevron(modifier = Modifier.padding(start = NesTheme.dimens.spacing_3))
    }
}

/**
 * The badge is a 32dp icon on a 6dp rounded background whose colours follow the type.
 */
@Composable
private fun SummaryItemIcon(type: SummaryRowIconType) {
    val modifier = Modifier.size(32.dp)

    // These three when expressions cover the enum exhaustively, so a new constant will not compile
    // until it has a background, an icon and a tint.
    val background = when (type) {
        SummaryRowIconType.OV_FIETS -> NesTokens.colors.brandPrimaryPale
        SummaryRowIconType.SHOP -> NesTokens.colors.systemHighlightPale
        SummaryRowIconType.SERVICES -> NesTokens.colors.systemInfoPale
    }

    val icon = when (type) {
        SummaryRowIconType.OV_FIETS -> R.drawable.ic_nes_32x32_ov_fiets
        SummaryRowIconType.SHOP -> R.drawable.ic_nes_32x32_coffee_cup
        SummaryRowIconType.SERVICES -> R.drawable.ic_nes_32x32_man_woman
    }

    val iconColor = when (type) {
        SummaryRowIconType.OV_FIETS -> NesTokens.colors.brandPrimaryStrong
        SummaryRowIconType.SHOP -> NesTokens.colors.systemHighlightSubdued
        SummaryRowIconType.SERVICES -> NesTokens.colors.systemInfoSubdued
    }

    NesIcon(
        icon,
        modifier.background(background, RoundedCornerShape(6.dp)),
        tint = iconColor
    )
}
