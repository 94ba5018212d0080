/*
 * Draws a full-width row with a text label followed by a 16x16 chevron, both vertically centered
 * and tinted with the theme's expandableText color. The chevron points up when expanded is true
 * and down when it is false. The two previews show each state inside NesTheme.
 */
package nl.ns.feature.planner.advice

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
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TextWithArrow(text: String, expanded: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text's end padding uses iconStartPadding, so it sets the gap between label and
        // chevron, since the icon itself gets no padding.
        NesText(
            text = text,
            modifier = Modifier.padding(
                start = AdviceSpacing.textStartPadding,
                top = AdviceSpacing.verticalPadding,
                end = AdviceSpacing.iconStartPadding,
                bottom = AdviceSpacing.verticalPadding
            ),
            color = NesTheme.colors.expandableText,
            style = NesTypography.textBase
        )
        // With a null contentDescription, the icon has no accessibility label, and the expanded
        // state is shown only visually.
        NesIcon(
            resId = if (expanded) R.drawable.ic_nes_16x16_chevron_up else R.drawable.ic_nes_16x16_chevron_down,
            contentDescription = null,
            tint = NesTheme.colors.expandableText,
            type = NesIconType.Size16x16
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TextWithArrowDownPreview() {
    // Shows the collapsed state, with a down chevron, inside NesTheme so the theme colors and
    // typography apply.
    NesTheme {
        TextWithArrow(
            text = "With text",
            expanded = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TextWithArrowUpPreview() {
    // Same as the collapsed preview, but with expanded true, so the chevron points up.
    NesTheme {
        TextWithArrow(
            text = "With text",
            expanded = true,
        )
    }
}
