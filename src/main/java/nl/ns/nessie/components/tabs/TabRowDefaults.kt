package nl.ns.nessie.components.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TabRowDefaults {
    /** The default height of the indicator line in the tab row. */
    val indicatorHeight: Dp = 2.dp

    /** The default padding from the starting edge before a tab in the tab row. */
    val scrollableTabRowPadding = 52.dp

    /**
     * Draws an indicator line under the tab.
     *
     * Just place it into the [ScrollableTabRow@indicator] or [TabRow@indicator] slot
     *
     * @param modifier The modifier applied to this indicator line
     * @param height The height in [Dp] of this indicator line
     * @param color The color of this indicator line
     */
    @Composable
    fun Indicator(modifier: Modifier = Modifier, height: Dp = indicatorHeight, color: Color = LocalContentColor.current) {
        // Width comes from the caller's modifier, usually tabIndicatorOffset, and height defaults
        // to 2.dp.
        Box(modifier.fillMaxWidth().height(height).background(color))
    }

    /**
     * Layout modifier that animates the offset and width of the Tab indicator.
     */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition) = composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        },
    ) {
        // Width and offset use the same 250 ms FastOutSlowInEasing tween, so both edges of the bar
        // reach the new tab together.
        val currentTabWidth by animateDpAsState(
            targetValue = currentTabPosition.width,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing,
            ),
        )
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing,
            ),
        )
        // fillMaxWidth first takes the whole row width, then wrapContentSize(BottomStart) pins the
        // bar to the bottom-left, so offset(x) counts from the row's start edge. For example, a
        // tab with left 96.dp and width 80.dp gives a bar from 96.dp to 176.dp.
        fillMaxWidth().wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }
}
