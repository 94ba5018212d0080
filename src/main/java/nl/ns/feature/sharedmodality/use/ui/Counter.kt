/*
 * Draws a ride timer tile whose heading can pulse; the pulsing changes only the text's alpha, so
 * the tile background stays fully opaque.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTokens

/**
 * Shows the running time of a ride in a tile; while shouldPulsate is true the time fades in and out
 * to show that the ride is still going.
 */
@Composable
fun Counter(
    modifier: Modifier = Modifier,
    time: String,
    shouldPulsate: Boolean = true,
) {
    // The infinite transition exists only while shouldPulsate is true; when it turns false, this
    // branch leaves composition and the animation stops.
    val alpha = if (shouldPulsate) {
        // Alpha runs from 1 to 0.4 over 1000 ms and then back again in Reverse mode, so one full
        // fade out and in takes 2 seconds.
        val pulse by rememberInfiniteTransition(label = "counterPulse").animateFloat(
            initialValue = 1f,
            targetValue = 0.4f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1000), RepeatMode.Reverse),
            label = "counterAlpha",
        )
        pulse
    } else {
        // When the counter is not pulsing, the text stays fully opaque.
        1f
    }
    NesTileContainer(
        modifier = modifier,
        color = NesTokens.colors.systemInfoPale,
        elevation = 0.dp,
    ) {
        // fillMaxWidth followed by wrapContentSize centres the heading horizontally across the
        // tile's full width.
        NesHeading(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .alpha(alpha),
            text = time,
            style = NesTokens.typography.heading1.toTextStyle(),
        )
    }
}
