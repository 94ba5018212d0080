package nl.ns.nessie.components.loader

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

/**
 * Loading animation.
 *
 * @param modifier Apply this modifier to the [NesLoader].
 * @param size Size variant chosen from [NesLoaderSize].
 * @param color The color of the loader.
 * @param contentDescription Text used by accessibility services to describe what the NesLoader represents in the UI.
 */
@Composable
fun NesLoader(
    modifier: Modifier = Modifier,
    size: NesLoaderSize = NesLoaderSize.Default,
    color: Color = NesTokens.colors.contentTextDefault,
    contentDescription: String? = stringResource(id = R.string.nes_loader_accessibility),
) {

    // A null contentDescription adds no semantics, leaving the loader silent to accessibility
    // services.
    val loaderModifier = if (contentDescription != null) {
        modifier.semantics {
            this.contentDescription = contentDescription
        }
    } else {
        modifier
    }

    // The transition is remembered, so the rotation keeps running across recompositions instead of
    // restarting.
    val transition = rememberInfiniteTransition()
    // Linear easing over 800 ms from 0 to 360 degrees gives a constant speed of 450 degrees per
    // second, and the wrap from 360 back to 0 shows no visible jump.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = LinearEasing),
        )
    )

    // The icon's own description is null because the description is set on the modifier, so it is
    // not announced twice.
    Icon(
        painter = painterResource(id = R.drawable.ic_nes_32x32_loader),
        contentDescription = null,
        modifier = loaderModifier
            .size(size.size)
            .rotate(angle),
        tint = color,
    )
}
