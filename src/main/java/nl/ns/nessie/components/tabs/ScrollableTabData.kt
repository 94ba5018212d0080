package nl.ns.nessie.components.tabs

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollableTabData (
	private val scrollState: ScrollState,
	private val coroutineScope: CoroutineScope,
)
{
	private var lastSelectedTab: Int? = null

	private fun TabPosition.calculateScrollOffset(
		density: Density,
		edgeOffset: Int,
		tabPositions: List<TabPosition>
	): Int = with(density) {
		// Assumes tabPositions is non-empty; last() throws on an empty list.
		val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
		// maxValue is how far content overflows, so subtracting it leaves the viewport width.
		val visibleWidth = totalTabRowWidth - scrollState.maxValue
		val tabOffset = left.roundToPx()
		val scrollerCenter = visibleWidth / 2
		val tabWidth = width.roundToPx()
		// Centres the tab: with visibleWidth 300, tab at 500 and width 100, offset is 500 - (150 -
		// 50) = 400.
		val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
		// How much space we have to scroll. If the visible width is >= the total width, then
		// we have no space to scroll as everything is always visible.
		val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
		// Clamped so the first tab never scrolls past the start and the last never scrolls past
		// the end.
		return centeredTabOffset.coerceIn(0, availableSpace)
	}

	fun onLaidOut(
		density: Density,
		edgeOffset: Int,
		tabPositions: List<TabPosition>,
		selectedTab: Int
	)
	{
		// Animate if the new tab is different from the old tab, or this is called for the first
		// time (i.e no tab is selected).
		if (lastSelectedTab != selectedTab)
		{
			// Recorded before the bounds check, so an out-of-range index is not retried until the
			// selection changes.
			lastSelectedTab = selectedTab
			// Scroll to the center of the tab

			val targetTab = tabPositions.getOrNull(selectedTab)
			if (targetTab != null)
			{
				val targetOffset = targetTab.calculateScrollOffset(
					density,
					edgeOffset,
					tabPositions
				)
				// Skips launching an animation when already at the target, avoiding redundant
				// coroutines on every layout pass.
				if (scrollState.value != targetOffset)
				{
					coroutineScope.launch {
						scrollState.animateScrollTo(targetOffset, scrollableTabRowScrollSpec)
					}
				}
			}
		}
	}
}
