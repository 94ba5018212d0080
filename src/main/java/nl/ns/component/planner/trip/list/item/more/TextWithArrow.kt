/*
 * Draws a full-width row with a text label followed by a 16x16 chevron. The chevron points up or
 * down according to the up flag. Label and chevron take one color, chosen from the highlighted
 * flag. The spacing values come from TripItemMoreDimensions and are wrapped in Dp.
 */
package nl.ns.component.planner.trip.list.item.more

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TextWithArrow(
    modifier: Modifier = Modifier,
    text: String,
    up: Boolean,
    highlighted: Boolean = true,
) {
    // Text and icon share this color, so the chevron always matches the label; highlighted
    // defaults to true, giving the brand tertiary color.
    val textColor = if (highlighted) {
        NesTokens.colors.brandTertiaryDefault
    } else {
        NesTokens.colors.contentTextGentle
    }

    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The text's end padding uses iconStartPadding, so it sets the gap between label and
        // chevron, while top and bottom share one vertical padding.
        NesText(
            text = text,
            style = NesTokens.typography.labelDefault,
            modifier = Modifier.padding(
                start = Dp(TripItemMoreDimensions.INSTANCE.textStartPadding),
                top = Dp(TripItemMoreDimensions.INSTANCE.verticalPadding),
                end = Dp(TripItemMoreDimensions.INSTANCE.iconStartPadding),
                bottom = Dp(TripItemMoreDimensions.INSTANCE.verticalPadding),
            ),
            color = textColor,
        )
        // With contentDescription null the chevron carries no accessibility label of its own,
        // leaving the text to describe the row.
        NesIcon(
            resId = if (up) R.drawable.ic_nes_16x16_chevron_up else R.drawable.ic_nes_16x16_chevron_down,
            type = NesIconType.Size16x16,
            contentDescription = null,
            tint = textColor,
        )
    }
}

/**
 * The three previews show down, up, and up with highlighted off, each wrapped in NesTheme.
 */
@Preview(showBackground = true)
@Composable
fun TextWithArrowDownPreview() {
    NesTheme {
        TextWithArrow(
            text = "Alternatieven",
            up = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TextWithArrowUpPreview() {
    NesTheme {
        TextWithArrow(
            text = "Alternatieven",
            up = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TextWithArrowUpDisabledPreview() {
    NesTheme {
        TextWithArrow(
            text = "Plan een nieuwe reis",
            up = true,
            highlighted = false,
        )
    }
}
