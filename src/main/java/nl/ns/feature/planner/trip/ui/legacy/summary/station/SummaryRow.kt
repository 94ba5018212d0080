/*
 * Lays out one horizontal summary line. On the left it draws a 24dp icon followed by a label. A
 * weighted spacer then pushes the amount, a subtle secondary text and a fixed 16x16 right chevron
 * to the end of the row. The row is at least the theme's minimum touch target tall, and all
 * children are centred vertically.
 */
package nl.ns.feature.planner.trip.ui.legacy.summary.station

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Renders a summary row as part of the Trip Details page.
 *
 * It basically looks like this:
 * | icon | text  <spacer>     |  amount | additionalText | chevron |
 *
 */
@Composable
fun SummaryRow(
    @DrawableRes iconRes: Int,
    text: String,
    amount: String,
    additionalText: String,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .heightIn(min = NesTheme.dimens.minimum_touch_target)
        .padding(vertical = NesTheme.dimens.spacing_1)
        .padding(horizontal = NesTheme.dimens.spacing_4),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon uses the same default content colour as the label and amount, so it reads as part
    // of the main text.
    NesIcon(
        modifier = Modifier.size(24.dp),
        resId = iconRes,
        color = NesTokens.colors.contentTextDefault,
    )
    // The start padding of spacing_2 keeps the label apart from the icon.
    NesText(
        text = text,
        style = NesTokens.typography.labelSM,
        color = NesTokens.colors.contentTextDefault,
        modifier = Modifier.padding(start = NesTheme.dimens.spacing_2),
    )
    // The weight of 1F hands all width left over by the other children to this spacer, which
    // pushes everything after it to the end of the row.
    Spacer(modifier = Modifier.weight(1F))
    // The amount has no start padding, so it sits directly against the spacer.
    NesText(
        text = amount,
        style = NesTokens.typography.labelSM,
        color = NesTokens.colors.contentTextDefault,
    )
    // The padding applies even when additionalText is empty, so a spacing_2 gap still comes before
    // the chevron.
    NesText(
        text = additionalText,
        style = NesTokens.typography.labelSM,
        modifier = Modifier.padding(start = NesTheme.dimens.spacing_2),
        color = NesTokens.colors.contentTextSubtle,
    )
    // The chevron is fixed and cannot be changed through a parameter, so every row shows it.
    NesIcon(
        modifier = Modifier.padding(start = NesTheme.dimens.spacing_2),
        resId = R.drawable.ic_nes_16x16_chevron_right,
        type = NesIconType.Size16x16,
        color = NesTokens.colors.contentTextSubtle,
    )
}
