/*
 * Renders a tappable, rounded row that shows a product name and a trailing chevron. The name's
 * colour, strike-through and weight come from the optional NesText in ProductInfoUIModel. The
 * whole row calls onClick. The name and chevron appear only when model.name is non-null, so a null
 * name still leaves an empty, clickable row at least one touch target tall.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.getColorForName
import nl.ns.component.planner.trip.rows.composables.redesign.TripRowChevron
import nl.ns.component.planner.trip.rows.product.redesign.ProductInfoUIModel
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun ClickableTransferStepRow(
    model: ProductInfoUIModel,
    onClick: () -> Unit,
) {
    // The padding comes after clickable in the modifier chain, so the padded area also reacts to
    // taps. heightIn keeps the row at least the theme's minimum touch target tall.
    Row(
        modifier = Modifier
            .background(
                color = NesTokens.colors.contentBackgroundAlphaSubtle,
                shape = RoundedCornerShape(6.dp),
            )
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .heightIn(min = NesTheme.dimens.minimum_touch_target)
            .padding(horizontal = NesLayout.spacing3, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the text and the chevron sit inside this let, so with a null name nothing is drawn
        // inside the row.
        model.name?.let { nesText ->
            val result = nesText.color.getColorForName().takeIf { it != Color.Unspecified }
                ?: NesTokens.colors.brandTertiaryDefault

            // Null styles or a null strikeThrough flag count as false, so only an explicit true
            // adds the line-through.
            val decoration = if (nesText.styles?.strikeThrough == true) TextDecoration.LineThrough else null
            // Only an explicit bold = false picks textSm; null styles or null bold fall through to
            // textDemiSm. For example, styles(bold = null) gives textDemiSm.
            val style = if (nesText.styles?.bold == false) {
                NesTypography.textSm
            } else {
                NesTypography.textDemiSm
            }
            // The modifier sets the content description to accessibilityText, so screen readers
            // announce that instead of the shown text.
            NesText(
                text = nesText.text,
                modifier = Modifier.semantics { contentDescription = nesText.accessibilityText },
                color = result,
                textDecoration = decoration,
                style = style,
            )

            // The chevron always uses brandTertiaryDefault, which is also the fallback text colour
            // when the colour name resolves to Color.Unspecified.
            TripRowChevron(
                modifier = Modifier.heightIn(24.dp),
                color = NesTokens.colors.brandTertiaryDefault,
            )
        }
    }
}

@Composable
@PreviewDayNight
internal fun ProductInfoWalkPreview() {
    // The sample content comes from walkPreview, and NesTheme supplies the tokens and dimensions
    // the row reads.
    NesTheme {
        ComposableSingletonsClickableTransferStepRowKt.walkPreview()
    }
}
