/*
 * Provides the radio panel's default selection indicator and a modifier that moves it over the
 * selected item. Indicator draws a box that fills the available width at the given height, clipped
 * to the small shape and filled with the default content background. panelIndicatorOffset animates
 * toward an ItemPosition: its left value drives a horizontal offset and its width drives the
 * indicator width, both over the same tween. When the caller passes a new position, the indicator
 * slides and resizes to it instead of jumping.
 */
package nl.ns.nessie.components.radiopanel

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes

public object NesRadioPanelDefaults {

    @Composable
    public fun Indicator(modifier: Modifier = Modifier, height: Dp) {
        Box(
            modifier
                .fillMaxWidth()
                .height(height)
                .clip(nesShapes.small)
                .background(NesTokens.colors.contentBackgroundDefault),
        )
    }

    /**
     * composed keeps separate animation state for each modified element. Within it, fillMaxWidth
     * followed by wrapContentSize(BottomStart) lets the narrower indicator sit at the bottom-left,
     * so the offset is measured from the parent's left edge.
     */
    public fun Modifier.panelIndicatorOffset(
        currentItemPosition: ItemPosition,
    ): Modifier = composed(
        inspectorInfo =
        debugInspectorInfo {
            // Labels this modifier in inspector tooling, with the target position as its value.
            name = "itemIndicatorOffset"
            value = currentItemPosition
        },
        factory = {
            val animatedSize =
                animateDpAsState(
                    targetValue = currentItemPosition.width,
                    animationSpec = tween(durationMillis = IndicatorEaseDuration, easing = indicatorEase),
                )
            val animatedOffset =
                animateDpAsState(
                    targetValue = currentItemPosition.left,
                    animationSpec = tween(durationMillis = IndicatorEaseDuration, easing = indicatorEase),
                )
            fillMaxWidth()
                .wrapContentSize(align = Alignment.BottomStart)
                .offset(x = animatedOffset.value)
                .width(animatedSize.value)
        },
    )
}
