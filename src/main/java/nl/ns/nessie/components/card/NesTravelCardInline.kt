/*
 * Draws a compact travel card as a Compose Box whose look comes from the type (icon, colors,
 * decorative style), the size (dimensions) and the enabled flag (color variants). The box modifier
 * is built as one chain: semantics are cleared, the box is sized and clipped to the medium shape,
 * then filled with a gradient or solid color, then bordered, and finally given the type's
 * decorative layer. That layer is either a fitted curve drawn behind the content or a logo bitmap
 * passed to PaymentCardDrawableElement. An icon sits on top, and for a Success state the value is
 * shown masked as dots plus its last four characters.
 */
package nl.ns.nessie.components.card

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlin.math.min
import kotlin.math.roundToInt
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.state.NesState
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesText

@Composable
fun NesTravelCardInline(
    type: NesTravelCardInlineType,
    modifier: Modifier = Modifier,
    size: NesTravelCardInlineSize = NesTravelCardInlineSize.Default,
    state: NesState<String> = NesState.None,
    enabled: Boolean = true,
) {
    val iconData = type.getIconData(size)
    val colors = type.getColors()
    // Clipping comes before the background so the fill follows the medium shape's rounded corners.
    // clearAndSetSemantics with an empty block hides the whole card, including the visible digits,
    // from accessibility services.
    val background = modifier
        .clearAndSetSemantics {}
        .size(size.size)
        .clip(shape = nesShapes.medium)
        .run {
            // A non-null gradient value wins and is drawn left to right from startColor to
            // endColor. Only when it is null does the solid backgroundColor apply.
            colors.gradientBackgroundColor(enabled).value?.let { brush ->
                background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            brush.startColor,
                            brush.endColor,
                        )
                    )
                )
            }
                ?: background(colors.backgroundColor(enabled).value)
        }
        .border(
            width = 1.dp,
            color = colors.borderColor(enabled).value,
            shape = nesShapes.medium,
        )
        .let {
            // The decorative layer goes after the background and border in the chain, so it draws
            // over the fill and behind the Box's children. The None style leaves the chain
            // unchanged.
            when (type.backgroundDrawableStyle(enabled)) {
                TravelCardInlineBackgroundDrawableStyle.Flow -> it.nesTravelCardInlineFlow(
                    color = colors.backgroundDrawableColor(enabled).value,
                    alpha = type.getBackgroundDrawableAlpha(enabled)
                )
                TravelCardInlineBackgroundDrawableStyle.Logo -> it.paymentCardLogo(
                    size.backgroundLogoHeight,
                    color = colors.backgroundDrawableColor(enabled).value,
                    alpha = type.getBackgroundDrawableAlpha(enabled)
                )
                TravelCardInlineBackgroundDrawableStyle.None -> it
            }
        }

    Box(background) {
        NesIcon(
            resId = iconData.drawableId,
            type = iconData.type,
            tint = colors.logoColor(enabled).value,
            modifier = Modifier
                .run {
                    // For icon-only types the icon is centered and pushed down 3dp. Otherwise it
                    // stays at the Box's default top-start position, where the number row below
                    // can fit.
                    if (!type.iconOnly()) {
                        this
                    } else align(Alignment.Center).padding(top = 3.dp)
                }
                .padding(size.logoPadding)
                .offset { iconData.offset }
                .size(iconData.size)
        )
        // Icon-only types never show a number. Loading, None and Error draw nothing here, because
        // the Error branch only evaluates the message.
        if (!type.iconOnly()) {
            when (state) {
                is NesState.Loading -> Unit
                is NesState.None -> Unit
                is NesState.Success -> {
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(size.cardNumberHeight)
                            .padding(bottom = size.cardNumberBottomPadding),
                        horizontalArrangement = Arrangement.spacedBy(size.cardNumberHorizontalSpacing, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The row shows dotCount 4dp dots spaced 2dp apart, standing in for
                            // the hidden part of the number.
                            repeat(size.dotCount) {
                                Box(
                                    modifier = Modifier
                                        .size(4.dp)
                                        .clip(CircleShape)
                                        .background(colors.contentColor(enabled).value),
                                )
                            }
                        }
                        // With takeLast(4), "123456789" shows "6789", and a value shorter than
                        // four characters is shown whole. The font size is converted with
                        // nonScaledSp so the digits do not grow with the user's font scale.
                        NesText(
                            text = state.value.takeLast(4),
                            style = NesTokens.typography.labelXSStrong.copy(
                                fontSize = NesTokens.typography.labelXSStrong.fontSize.value.nonScaledSp,
                                lineHeight = NesFontStyle.labelLeadingTight,
                            ),
                            color = colors.contentColor(enabled).value,
                        )
                    }
                }
                is NesState.Error -> state.message
            }
        }
    }
}

/**
 * Divides by fontScale so that, after the system applies the scale, the text renders at the
 * original size. For example, 12f at fontScale 1.5 becomes 8.sp, which renders like 12sp unscaled.
 */
private val Float.nonScaledSp: TextUnit
    @Composable get() = this.div(LocalDensity.current.fontScale).sp

@Composable
private fun Modifier.nesTravelCardInlineFlow(
    strokeWidth: Dp = 2.dp,
    color: Color = NesTokens.colors.contentTextDefault,
    alpha: Float = 0.3f,
): Modifier = drawBehind {
    // The stroke width is converted to pixels inside the draw scope, so it follows the current
    // density.
    val strokeWidthPx = strokeWidth.toPx()
    // The curve is defined in its own fixed coordinate space and is rescaled to the card below.
    val path = Path().apply {
        moveTo(362f, 1.71935f)
        lineTo(359.831f, 1.71935f)
        cubicTo(307.552f, 1.71935f, 260.095f, 21.9549f, 224.289f, 58.0356f)
        lineTo(137.542f, 144.676f)
        cubicTo(101.782f, 180.285f, 54.1114f, 200.521f, 1.99999f, 200.992f)
    }
    // Scale the curve uniformly to fit the card and center it
    val bounds = path.getBounds()
    // Taking the smaller of the two ratios keeps the whole curve inside the card. For example,
    // 300x200 bounds in a 60x60 card give min(0.2, 0.3) = 0.2, so offsetX is 0 and offsetY is (60
    // - 40) / 2 = 10.
    val scaleFactor = min(
        size.width / (bounds.right - bounds.left),
        size.height / (bounds.bottom - bounds.top),
    )
    val offsetX = (size.width - (bounds.right - bounds.left) * scaleFactor) / 2f
    val offsetY = (size.height - (bounds.bottom - bounds.top) * scaleFactor) / 2f
    // Both axes share one factor, so the curve keeps its proportions.
    val matrix = Matrix().apply {
        translate(offsetX, offsetY, 1f)
        scale(scaleFactor, scaleFactor, 1f)
    }
    path.transform(matrix)
    // The alpha argument replaces any alpha already in color. StrokeCap.Square extends each open
    // end by half the stroke width.
    drawPath(
        path = path,
        color = color.copy(alpha = alpha),
        style = Stroke(width = strokeWidthPx, cap = StrokeCap.Square),
    )
}

@Composable
private fun Modifier.paymentCardLogo(
    height: Dp,
    color: Color,
    alpha: Float,
): Modifier {
    val context = LocalContext.current
    val heightPx = LocalDensity.current.roundToPx(height)
    // Render the logo drawable once into a bitmap of the requested height, keeping its aspect ratio
    val bitmap = remember {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_nes_logo_ns_logo)!!
        // A drawable can report a non-positive intrinsic size, and 100 is used in that case. For
        // example, intrinsic 200x100 at heightPx 30 gives a width of 60.
        val intrinsicWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: 100
        val intrinsicHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: 100
        val width = (heightPx * (intrinsicWidth.toFloat() / intrinsicHeight)).roundToInt()
        drawable.setBounds(0, 0, width, heightPx)
        val androidBitmap = Bitmap.createBitmap(width, heightPx, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(androidBitmap))
        androidBitmap.asImageBitmap()
    }
    // The bitmap is drawn into at its untinted colors. The Dp height, color and alpha are passed
    // along separately to PaymentCardDrawableElement.
    return then(PaymentCardDrawableElement(bitmap, height, color, alpha))
}

/**
 * Rounds a Dp to whole pixels with the receiver's density; it is used for the bitmap height.
 */
private fun androidx.compose.ui.unit.Density.roundToPx(value: Dp): Int = value.roundToPx()
