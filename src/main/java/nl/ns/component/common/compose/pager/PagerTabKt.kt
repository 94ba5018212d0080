package nl.ns.component.common.compose.pager

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

/**
 * Create a [Modifier] for a tab indicator which offsets and sizes itself to
 * align with a pager. Typically used as an argument for the 'indicator' parameter for a
 * [TabRow] or a [ScrollableTabRow].
 *
 * @param tabPositions [TabPosition]s from a [TabRow] or [ScrollableTabRow].
 */
@ExperimentalPagerApi
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>
): Modifier = composed {
    // With no pages the modifier is returned unchanged and no tab position is read.
    if (pagerState.pageCount == 0) return@composed this

    // Calculate the width and offset of the tab indicator from the provided tab positions
    // and pager state
    val targetIndicatorOffset: Dp
    val indicatorWidth: Dp

    // Current item
    val currentTabPosition: TabPosition = tabPositions[
        min(
            tabPositions.lastIndex,
            pagerState.currentPage
        )
    ]
    // Next item
    val nextTabPosition: TabPosition? = tabPositions.getOrNull(pagerState.targetPage)

    // When targetPage has no matching tab, for example with more pages than tabs, the indicator
    // stays on the current tab.
    if (nextTabPosition != null) {
        // If we have a next tab, lerp between the two tabs
        val distance = abs(pagerState.targetPage - pagerState.currentPage)
        // The offset is spread over the number of pages between current and target. From page 0 to
        // 2 with offset 0.5, fraction is 0.25. max(distance, 1) prevents dividing by zero when
        // target equals current.
        val fraction = abs(pagerState.currentPageOffset / max(distance, 1))
        targetIndicatorOffset = lerp(currentTabPosition.left, nextTabPosition.left, fraction)
        // absoluteValue keeps the width non-negative if the fraction falls outside 0..1.
        indicatorWidth = lerp(
            currentTabPosition.width,
            nextTabPosition.width,
            fraction
        ).value.absoluteValue.dp
    } else {
        // If no next tab, simply use the current tab
        targetIndicatorOffset = currentTabPosition.left
        indicatorWidth = currentTabPosition.width
    }

    // Offset and constrain the width of the indicator
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart, false)
        .offset(x = targetIndicatorOffset)
        .width(indicatorWidth)
}
