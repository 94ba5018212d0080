/*
 * Renders a rounded card with a soft drop shadow drawn by a custom modifier instead of built-in
 * elevation. TripCard applies the shadow modifier, then the clip, then the caller's modifier, then
 * the card fill. The shadow modifier uses drawWithCache: drawBlurShadow builds the outline path
 * and blurred paint while the cache is valid. On each draw, drawClippedShadow paints the offset
 * shadow outside the path and then draws the content.
 */
package nl.ns.component.planner.trip.list.item

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.defaultCardColor
import nl.ns.nessie.fundamentals.NesLayout

@Composable
fun TripCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    content: @Composable BoxScope.() -> Unit,
) {
    // The shadow modifier sits outside the clip, so the blur it draws past the shape's edges is
    // not cut off. The caller's modifier comes after the clip, so it applies inside the clipped
    // card.
    Box(
        modifier = Modifier
            .shadowWithClippingBlurMask(
                elevation = NesLayout.elevationMd,
                shape = shape
            )
            .clip(shape)
            .then(modifier)
            .background(
                color = defaultCardColor(),
                shape = shape
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

// Builds a blurred shadow paint for the shape's outline and draws it beneath the content.
private fun drawBlurShadow(
    spotColor: Color,
    transparency: Float,
    shape: Shape,
    elevation: Dp,
    elevationToBlurMultiplier: Float,
    contentScope: CacheDrawScope,
): DrawResult {
    // Only the alpha is replaced, so the spot color's own alpha is discarded.
    val shadowColor = spotColor.copy(alpha = transparency)
    val outline = shape.createOutline(
        contentScope.size,
        contentScope.layoutDirection,
        contentScope
    )

    val path = Path()
    path.addOutline(outline)

    // For example, 4dp at density 2 with the default multiplier of 1.2 gives 4 × 2 × 1.2 = 9.6px.
    val blurRadius =
        with(contentScope) { elevation.toPx() } * elevationToBlurMultiplier
    val offsetX = 0f
    // The shadow moves down by half the elevation and not sideways, so 4dp at density 2 gives 4px.
    val offsetY = with(contentScope) { elevation.times(0.5f).toPx() }

    val paint = Paint()
    val frameworkPaint = paint.asFrameworkPaint()
    frameworkPaint.isAntiAlias = false

    // The blur mask exists only on the framework paint, which is why the Compose paint is
    // unwrapped. NORMAL blurs both inside and outside the edge.
    frameworkPaint.maskFilter =
        BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    frameworkPaint.color = shadowColor.toArgb()

    // The path and paint are built once here and reused on every draw until the cache is rebuilt.
    return contentScope.onDrawWithContent {
        drawClippedShadow(path, offsetX, offsetY, paint, this)
    }
}

// Draws the shadow only outside the shape's path, so a translucent background doesn't show it.
private fun drawClippedShadow(
    path: Path,
    offsetX: Float,
    offsetY: Float,
    paint: Paint,
    contentScope: ContentDrawScope,
) {
    val canvas = contentScope.drawContext.canvas
    // This outer save pairs with the restore after the block, so the translate does not leak into
    // content drawing.
    canvas.save()

    path.let {
        val clipOp = ClipOp.Difference
        val previousDrawParams = contentScope.drawContext
        val previousSize = previousDrawParams.size
        previousDrawParams.canvas.save()
        try {
            // The clip is set before the translate, so it stays at the card's unshifted outline.
            // Only the part of the shifted, blurred shape that lies outside the card stays
            // visible.
            previousDrawParams.transform.clipPath(it, clipOp)
            canvas.translate(offsetX, offsetY)
            canvas.drawPath(it, paint)
        } finally {
            // These run in finally so the save and restore calls stay balanced and the size is put
            // back even if drawing throws.
            previousDrawParams.canvas.restore()
            previousDrawParams.size = previousSize
        }
    }
    canvas.restore()

    // The content is drawn after both restores, so it lies on top of the shadow and is free of the
    // difference clip.
    contentScope.drawContent()
}

fun Modifier.shadowWithClippingBlurMask(
    elevation: Dp,
    shape: Shape,
    spotColor: Color = DefaultShadowColor,
    transparency: Float = 0.04f, // 4% opacity.
    elevationToBlurMultiplier: Float = 1.2f,
): Modifier = drawWithCache {
    // drawWithCache passes its CacheDrawScope as this, which supplies the size, layout direction
    // and density that drawBlurShadow needs.
    drawBlurShadow(
        spotColor,
        transparency,
        shape,
        elevation,
        elevationToBlurMultiplier,
        this
    )
}
