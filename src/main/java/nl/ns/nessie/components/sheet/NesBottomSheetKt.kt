/*
 * Builds a scrollable bottom sheet whose drag handle, top-bar shadow and bottom bar change with a
 * full-height flag, along with a header row, a drag handle and a gradient shadow modifier.
 * NesBottomSheet stacks an optional handle, a top bar, a scrolling content column and a pinned
 * bottom-bar slot. When isFullHeight becomes true, the handle hides, the top bar's shadow grows
 * in, and the bottom bar moves from the end of the scrolled content to a fixed slot below it.
 * NesDragHandle and drawShadowModifier do the drawing, and NesBottomSheetHeader lays out a title,
 * an optional subtitle and a fading icon button.
 */
package nl.ns.nessie.components.sheet

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonDefaults
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.runtime.HiddenNessieApi
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun NesBottomSheet(
    modifier: Modifier = Modifier,
    isFullHeight: Boolean = false,
    state: ScrollState = rememberScrollState(),
    insets: WindowInsets = NesBottomSheetDefaults.windowInsets,
    values: PaddingValues = PaddingValues(
        horizontal = NesBottomSheetDefaults.defaultHorizontalPadding,
        vertical = NesBottomSheetDefaults.defaultVerticalPadding,
    ),
    showDragHandle: Boolean = true,
    topBar: (@Composable (PaddingValues) -> Unit)? = null,
    bottomBar: (@Composable (PaddingValues) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The elevation animates between 0.dp and the default, so the top bar's gradient has zero
    // height, and is invisible, until the sheet is full height.
    val sheetShadow = animateDpAsState(targetValue = if (isFullHeight) NesBottomSheetDefaults.shadowElevation else 0.dp)
    // The bottom bar gets zero padding while it sits inside the content column, because that
    // column already applies values around it.
    val paddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    // Insets are padded and then consumed, so nested content sees them as used and does not pad
    // for them again.
    Column(
        modifier = modifier
            .windowInsetsPadding(insets)
            .consumeWindowInsets(insets)
            .padding(vertical = NesBottomSheetDefaults.defaultVerticalPadding),
    ) {
        // The handle shows only when the caller asks for it and the sheet is not full height.
        AnimatedVisibility(
            visible = showDragHandle && !isFullHeight,
        ) {
            NesDragHandle()
        }
        // The top bar stays outside the scroll, so it does not move with the content, and receives
        // values so it can line up with the content padding.
        topBar?.let { topBarContent ->
            Box(
                modifier = Modifier.drawShadowModifier(
                    bottom = true,
                    elevation = sheetShadow.value,
                ),
            ) {
                topBarContent(values)
            }
        }
        // weight(1f) applies only at full height, so the scroll area fills the space left over and
        // pushes the pinned bottom bar to the bottom edge; otherwise the column wraps its content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (isFullHeight) Modifier.weight(1f) else Modifier)
                .verticalScroll(state = state)
                .padding(values),
        ) {
            content()
            // In the collapsed state the bottom bar scrolls with the content. The same lambda is
            // also composed at the pinned slot below, so during a transition both copies can exist
            // at once.
            bottomBar?.let { bottomBarContent ->
                AnimatedVisibility(
                    visible = !isFullHeight,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    bottomBarContent(paddingValues)
                }
            }
        }
        // The pinned copy slides up by its own full height when it enters and leaves with no exit
        // animation, so on collapse only the in-content copy fades back.
        bottomBar?.let { bottomBarContent ->
            AnimatedVisibility(
                visible = isFullHeight,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = ExitTransition.None,
            ) {
                // The Surface paints a background behind the pinned bar, and its shadow is drawn
                // above it using the default elevation.
                Surface(
                    modifier = Modifier.drawShadowModifier(
                        bottom = false,
                    ),
                ) {
                    bottomBarContent(values)
                }
            }
        }
    }
}

@Composable
fun NesBottomSheetHeader(
    title: String,
    modifier: Modifier = Modifier,
    closeDescription: String? = null,
    subtitle: String? = null,
    @DrawableRes iconRes: Int? = R.drawable.ic_nes_32x32_close,
    showIcon: Boolean = true,
    onIconClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = NesBottomSheetDefaults.defaultVerticalPadding),
        verticalAlignment = Alignment.Top,
    ) {
        // With a null or empty subtitle the title uses the larger XL heading; with a subtitle it
        // steps down to LG.
        val style = if (subtitle.isNullOrEmpty()) NesTypography.headingBoldXl else NesTypography.headingBoldLg
        ProvideNessieTextStyle(style) {
            // The weighted column takes all the width the icon does not use, which keeps the icon
            // at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesHeading(
                    text = title,
                    modifier = Modifier.padding(
                        top = 1.dp,
                    ),
                )
                if (!subtitle.isNullOrBlank()) {
                    NesText(
                        text = subtitle,
                        modifier = Modifier.padding(top = 9.dp),
                        color = NesTokens.colors.contentTextSubtle,
                        style = NesTypography.textSm,
                    )
                }
            }
            // A null iconRes removes the button entirely, while showIcon only fades an existing
            // button in or out.
            if (iconRes != null) {
                AnimatedVisibility(
                    visible = showIcon,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The offset moves the button right by iconTouchOffset and up by
                    // iconTouchOffset minus half of iconSpacing.
                    NesIconButton(
                        iconRes,
                        onIconClick,
                        stringResource(nl.ns.nessie.components.R.string.nes_bottomsheet_close_accessibility),
                        Modifier
                            .offset(
                                x = NesButtonDefaults.iconTouchOffset,
                                y = -NesButtonDefaults.iconTouchOffset + (NesButtonDefaults.iconSpacing / 2),
                            ),
                        closeDescription,
                        NesButtonType.Tertiary,
                    )
                }
            }
        }
    }
}

@Composable
@HiddenNessieApi
fun NesDragHandle(
    handleWidth: Dp = NesBottomSheetDefaults.handleWidth,
    handleHeight: Dp = NesBottomSheetDefaults.handleHeight,
    color: Color = NesTokens.colors.contentBorderAlphaDefault,
) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(handleHeight),
    ) {
        // centerX is the left end of the line, not its center. For example, a 360px canvas and a
        // 32px handle give a line from 164 to 196.
        val centerX = (size.width - handleWidth.toPx()) / 2
        // The stroke is as thick as the canvas is tall and centered on its middle, so it fills the
        // height; the round caps add half a stroke past each end.
        val topY = size.height / 2
        // Draw the drag handle as a horizontal line with rounded ends
        drawLine(
            color = color,
            start = Offset(
                x = centerX,
                y = topY,
            ),
            end = Offset(
                x = centerX + handleWidth.toPx(),
                y = topY,
            ),
            strokeWidth = handleHeight.toPx(),
            cap = StrokeCap.Round,
        )
    }
}

// Draws a fading shadow gradient below (bottom = true) or above (bottom = false) the element.
private fun Modifier.drawShadowModifier(
    color: Color = NesBottomSheetDefaults.shadowColor,
    elevation: Dp = NesBottomSheetDefaults.shadowElevation,
    bottom: Boolean = true,
) = this.then(Modifier.zIndex(1f).drawBehind {
    // zIndex(1f) draws the shadow over neighboring siblings. Below the element, the gradient
    // starts at its bottom edge; above it, the gradient starts one elevation above the top and
    // ends at y = 0.
    val startY = if (bottom) size.height else -elevation.toPx()
    // The colors are reversed for the upper shadow so the solid color always sits against the
    // element. With an 8px elevation above, the rect spans -8 to 0 and is transparent at -8.
    val gradientColors = listOf(color, Color.Transparent).let { if (bottom) it else it.reversed() }
    val shadowGradient = Brush.verticalGradient(
        colors = gradientColors,
        startY = startY,
        endY = startY + elevation.toPx(),
    )
    drawRect(
        brush = shadowGradient,
        topLeft = Offset(0f, startY),
        size = Size(size.width, elevation.toPx()),
    )
})

@Composable
@Preview(device = "id:pixel_4")
fun NesBottomSheetHeaderPreview() {
    NesTheme {
        // An empty title with the default close icon previews the header's icon placement on its
        // own.
        NesBottomSheetHeader(title = "", onIconClick = {})
    }
}
