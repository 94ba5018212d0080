/*
 * Draws a location tag: a rounded, bordered box holding one line of bold text, with background,
 * text and border colors taken from the variant for the given state. The public function draws one
 * tag, or, in the changed state, a row of the old tag, an arrow icon and a default-state tag for
 * the new location. Each tag replaces its semantics with one joined description. In the changed
 * case the row replaces them again, so the whole row is read as one phrase. Only a tag whose own
 * state is changed gets a diagonal line drawn over it.
 */
package nl.ns.nessie.components.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Location tag. In the changed state the old and the new location are shown side by side,
 * separated by an arrow.
 */
@Composable
public fun NesTagLocation(
    variant: NesTagLocationVariant,
    location: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    state: NesTagLocationState = NesTagLocationState.Default
) {
    if (state is NesTagLocationState.Changed) {
        // Formatted with both the old and the new location.
        val changedDescription = stringResource(R.string.nes_tag_location_accessibility_changed, location, state.location)
        Row(
            modifier = modifier.clearAndSetSemantics { this.contentDescription = contentDescription describeContent changedDescription },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_1)
        ) {
            // No modifier is passed here because the row carries it. The old tag keeps the Changed
            // state, so it gets the diagonal line.
            NesTagLocationImpl(variant = variant, location = location, contentDescription = contentDescription, state = state)
            NesIcon(
                resId = R.drawable.ic_nes_cropped_arrow_right_xs,
                type = NesIconType.Cropped,
                tint = NesTokens.colors.brandSecondaryDefault
            )
            // The new location is drawn in Default, so it has default colors and no line.
            NesTagLocationImpl(variant = variant, location = state.location, contentDescription = contentDescription, state = NesTagLocationState.Default)
        }
    } else {
        // Default and Cancelled tags are drawn alone and take the caller's modifier directly.
        NesTagLocationImpl(variant, location, contentDescription, modifier, state)
    }
}

@Composable
private fun NesTagLocationImpl(
    variant: NesTagLocationVariant,
    location: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    state: NesTagLocationState = NesTagLocationState.Default
) {
    // Default gives null, so describeLocation below appends nothing.
    val stateContentDescription = when (state) {
        is NesTagLocationState.Changed -> stringResource(R.string.nes_tag_location_accessibility_changed)
        is NesTagLocationState.Cancelled -> stringResource(R.string.nes_tag_location_accessibility_cancelled)
        else -> null
    }

    // Clearing semantics keeps the inner text from being read a second time. The infix calls run
    // left to right: "Tag" and "3" give "Tag, 3", and then ", " plus the state text is added when
    // there is one.
    val locationModifier = modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription describeContent location describeLocation stateContentDescription
    }

    // Each color is read through a delegated value returned for this state.
    val variantConfig = variant.getColors()
    val backgroundColor by variantConfig.backgroundColor(state)
    val textColor by variantConfig.textColor(state)
    val borderColor by variantConfig.borderColor(state)

    // Background and border are applied before the line modifier. The line is therefore drawn over
    // the text but sized to the whole box, padding included.
    Box(
        modifier = locationModifier
            .background(color = backgroundColor, shape = nesShapes.small)
            .border(width = 1.5.dp, color = borderColor, shape = nesShapes.small)
            .defaultMinSize(minWidth = 24.dp, minHeight = 24.dp)
            .then(if (state is NesTagLocationState.Changed) Modifier.drawLocationLine(backgroundColor, textColor) else Modifier)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        NesText(
            text = location,
            color = textColor,
            maxLines = 1,
            style = NesTypography.textBoldSm.copy(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

// Appends the state description, if any, to an already joined description.
private infix fun String.describeLocation(stateDescription: String?): String =
    stateDescription?.let { "$this, $it" } ?: this

/**
 * Joins two descriptions with a comma.
 */
private infix fun String.describeContent(other: String): String =
    "$this, $other"

/**
 * Strikes the content with a short diagonal line backed by an offset line in the background color.
 */
@Suppress("LongParameterList")
private fun Modifier.drawLocationLine(
    backgroundColor: Color,
    lineColor: Color,
    lineWidth: Dp = 2.dp,
    lineLength: Dp = 19.dp,
    shadowOffset: Dp = 1.5.dp
) = drawWithCache {
    val lineWidthPx = lineWidth.toPx()
    // Round caps extend each end by half the stroke width, so the drawn segment is shortened by
    // one width. At density 1, 19 - 2 = 17, plus 1 at each end, gives 19 visible.
    val lineLengthDiffPx = lineLength.toPx() - lineWidthPx
    val shadowOffsetPx = shadowOffset.toPx()

    onDrawWithContent {
        // Content is drawn first so that the line lies on top of the text.
        drawContent()
        val width = size.width
        // This is the vertical center, not a height. The line is centered horizontally on it. For
        // a 40-wide box it runs from 11.5 to 28.5.
        val height = size.height / 2
        withTransform({
            // Rotating -45 degrees about the center tilts the horizontal line to rise toward the
            // right.
            rotate(-45f, Offset(width / 2, height))
        }, {
            drawLine(
                backgroundColor,
                Offset(((width - lineLengthDiffPx) / 2), height + shadowOffsetPx),
                Offset(((width + lineLengthDiffPx) / 2), height + shadowOffsetPx),
                lineWidthPx,
                cap = StrokeCap.Round
            )
            // Drawn after the offset background line so that it overlaps it, leaving a
            // background-colored edge beside the visible stroke.
            drawLine(
                lineColor,
                Offset(((width - lineLengthDiffPx) / 2), height),
                Offset(((width + lineLengthDiffPx) / 2), height),
                lineWidthPx,
                cap = StrokeCap.Round
            )
        })
    }
}
