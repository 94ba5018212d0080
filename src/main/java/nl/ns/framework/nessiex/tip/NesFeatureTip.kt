/*
 * Draws a feature-tip balloon and moves it away from nearby content by the balloon's own height.
 * The file also has previews that place the tip around a sample square. NesFeatureTip measures the
 * label's text height, adds the default vertical padding twice and the arrow height, and then
 * either offsets the balloon or pads it by that total. The direction depends on whether the
 * position is one of the Top variants. The private preview helpers draw a coloured 48.dp box and
 * the tip inside a themed layout.
 */
package nl.ns.framework.nessiex.tip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.tip.NesFeatureTipBalloon
import nl.ns.nessie.components.tip.NesFeatureTipDefaults
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

@Composable
fun NesFeatureTip(
    label: String,
    modifier: Modifier = Modifier,
    position: NesFeatureTipPosition? = NesFeatureTipPosition.TopCenter,
    withOffset: Boolean,
    onFeatureTipClick: () -> Unit,
) {
    val textMeasurer = rememberTextMeasurer()
    val fontScale = LocalConfiguration.current.fontScale
    // Font size divided by the font scale, so the measured height ignores font scaling
    val textStyle = NesTypography.textSm.copy(
        fontSize = NesTypography.textSm.fontSize / fontScale,
    )
    // Measures the whole label with the scale-neutral style and converts the pixel height to dp
    // using the current density.
    val height = with(LocalDensity.current) {
        textMeasurer.measure(text = label, style = textStyle).size.height.toDp()
    }

    // For example, with a 20.dp text height, 8.dp vertical padding and a 6.dp arrow, balloonHeight
    // is 20 + 16 + 6 = 42.dp.
    val balloonHeight = height + NesFeatureTipDefaults.verticalPadding * 2 + NesFeatureTipDefaults.arrowHeight
    // Only the three Top positions move the balloon upward; every other value, including null,
    // counts as below.
    val isTop =
        position == NesFeatureTipPosition.TopLeft ||
                position == NesFeatureTipPosition.TopCenter ||
                position == NesFeatureTipPosition.TopRight

    val offsetModifier =
        if (withOffset) {
            // Offset moves only where the balloon is drawn, so its measured size stays the same
            // and it may overlap neighbours; a negative y moves it up.
            Modifier.offset(y = if (isTop) -balloonHeight else balloonHeight)
        } else {
            // Padding grows the measured size by balloonHeight on the far side, so surrounding
            // layout reserves that space. A Top position pads the bottom.
            if (isTop) Modifier.padding(bottom = balloonHeight) else Modifier.padding(top = balloonHeight)
        }

    // The caller's modifier is applied before the offset or padding, so its padding is part of the
    // box that gets shifted.
    Box(modifier = modifier.then(offsetModifier)) {
        NesFeatureTipBalloon(
            key = "",
            label = label,
            position = position ?: NesFeatureTipPosition.TopCenter,
            onClick = { onFeatureTipClick() },
        )
    }
}

/**
 * Each positioned preview pairs a box alignment with the tip position that should point at the
 * square.
 */
@PreviewDayNight
@Composable
fun NesFeatureTipAboveCenter() = NesFeatureTipPositionedPreview(
    alignment = Alignment.BottomCenter,
    position = NesFeatureTipPosition.TopCenter,
    withOffset = false,
)

@Preview(showBackground = true)
@Composable
fun NesFeatureTipAboveContent() = NesFeatureTipPreview(withOffset = true)

@Preview(showBackground = true)
@PreviewAccessibility
@Composable
fun NesFeatureTipAboveStart() = NesFeatureTipPositionedPreview(
    alignment = Alignment.BottomStart,
    position = NesFeatureTipPosition.TopRight,
    withOffset = false,
)

@Preview(showBackground = true)
@Composable
fun NesFeatureTipBelowCenter() = NesFeatureTipPositionedPreview(
    alignment = Alignment.TopCenter,
    position = NesFeatureTipPosition.BottomCenter,
    withOffset = false,
)

@Preview(showBackground = true)
@PreviewAccessibility
@Composable
fun NesFeatureTipBelowEnd() = NesFeatureTipPositionedPreview(
    alignment = Alignment.TopEnd,
    position = NesFeatureTipPosition.BottomLeft,
    withOffset = false,
)

@Preview(showBackground = true)
@Composable
fun NesFeatureTipFillSpace() = NesFeatureTipPreview(withOffset = false)

/**
 * Stacks a square above the tip in a Column, so withOffset true shows overlap and false shows
 * reserved space.
 */
@Composable
private fun NesFeatureTipPreview(withOffset: Boolean = true) {
    NesTheme {
        Column(
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Box(
                modifier = Modifier
                    .padding(NesTheme.dimens.spacing_2)
                    .background(color = NesTokens.colors.brandSecondaryDefault)
                    .size(48.dp),
            )

            NesFeatureTipPositionedPreview(
                alignment = Alignment.BottomStart,
                position = NesFeatureTipPosition.TopRight,
                withOffset = withOffset,
            )
        }
    }
}

/**
 * Overlays the tip on a 48.dp square in one Box; both are aligned by the given alignment.
 */
@Composable
private fun NesFeatureTipPositionedPreview(
    alignment: Alignment,
    position: NesFeatureTipPosition,
    withOffset: Boolean = false,
) {
    NesTheme {
        Box(
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
            contentAlignment = alignment,
        ) {
            Box(
                modifier = Modifier
                    .padding(NesTheme.dimens.spacing_2)
                    .background(
                        color = NesTokens.colors.brandPrimaryDefault,
                    ).size(48.dp),
            )

            NesFeatureTip(
                label = "Feature tip label",
                modifier = Modifier.padding(NesTheme.dimens.spacing_2),
                position = position,
                withOffset = withOffset,
                onFeatureTipClick = {},
            )
        }
    }
}
