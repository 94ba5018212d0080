package nl.ns.nessie.components.loader

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlin.ranges.IntRange
import kotlin.ranges.coerceIn
import nl.ns.nessie.theme.NesTokens

/**
 *
 * Creates a container that you can use to show a shimmering pulse effect
 * and replace it with the actual component whenever it has finished loading.
 *
 * @param shape Defines the visual shape of the skeleton.
 * @param modifier The modifier to be applied to the skeleton.
 * @param textLines Sets the number of lines in the text.
 * Only relevant for the [NesSkeletonShape.Text] shape.
 * @param contentDescription Is used by accessibility services to announce what a
 * focused item on screen actually is. It is left empty by default.
 */
@Composable
public fun NesSkeleton(
    shape: NesSkeletonShape,
    modifier: Modifier = Modifier,
    textLines: Int = 3,
    contentDescription: String? = null,
) {
    // Semantics are attached only when a description is given; a null description adds nothing, so
    // the skeleton stays silent to accessibility services.
    val semanticsModifier = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
        }
    } else {
        Modifier
    }
    val skeletonModifier = modifier.then(semanticsModifier)

    NesSkeletonImpl { alpha ->
        if (shape == NesSkeletonShape.Text) {
            // Values outside the range are clamped, so 0 or 10 lines render as 2 or 5; a negative
            // count never reaches repeat.
            val textSkeletonLines = textLines.coerceIn(nesSkeletonTextLinesRange)
            Column(
                modifier = skeletonModifier,
                verticalArrangement = Arrangement.spacedBy(nesSkeletonDefaultTextSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                repeat(textSkeletonLines) { index ->
                    val lastTextAlignmentModifier = if (index == textSkeletonLines - 1) {
                        Modifier.fillMaxWidth(nesSkeletonSecondLineFactor)
                    } else {
                        Modifier
                    }
                    NesSkeletonBox(
                        alpha,
                        Modifier.then(lastTextAlignmentModifier),
                        shape,
                    )
                }
            }
        } else {
            NesSkeletonBox(alpha, skeletonModifier, shape)
        }
    }
}

/**
 * Creates a container that you can use to show a shimmering pulse effect
 * and replace it with the actual component whenever it has finished loading.
 *
 * @param alpha Determines the "pulse" animation alpha.
 * @param modifier The modifier to be applied to the skeleton.
 * @param shape Defines the visual shape of the skeleton.
 * @param color The color of the skeleton box.
 */
@Composable
internal fun NesSkeletonBox(
    alpha: Float,
    modifier: Modifier = Modifier,
    shape: NesSkeletonShape,
    color: Color = NesTokens.applied.skeletonColorDefault,
) {
    Box(
        modifier
            .then(shape.sizeModifier)
            .background(color.copy(alpha = color.alpha * alpha), shape.shape),
    )
}

@Composable
internal fun NesSkeletonImpl(content: @Composable (alpha: Float) -> Unit) {
    val transition = rememberInfiniteTransition(label = "pulse-transition")
    // Alpha runs from 1 down to 0.5 over 2000 ms, then reverses, so a full cycle back to opaque
    // takes 4000 ms.
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = nesSkeletonPulseDurationMs,
                easing = CubicBezierEasing(0.4f, 0.0f, 0.6f, 1f),
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse-animation",
    )

    // Passing a lambda defers reading the animated value until NesSkeletonTransition calls it.
    NesSkeletonTransition({ alpha }, content)
}

@Composable
private fun NesSkeletonTransition(
    pulseProvider: () -> Float,
    content: @Composable (alpha: Float) -> Unit,
) {
    val alpha = pulseProvider()
    content(alpha)
}

/**
 * Public so callers can see the clamp bounds applied to textLines.
 */
public val nesSkeletonTextLinesRange: IntRange = 2..5
private const val nesSkeletonSecondLineFactor = 3f / 8f
private const val nesSkeletonPulseDurationMs = 2000
