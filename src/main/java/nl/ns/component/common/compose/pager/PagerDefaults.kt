package nl.ns.component.common.compose.pager

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.pager.snapper.ExperimentalSnapperApi
import nl.ns.component.common.compose.pager.snapper.SnapOffsets
import nl.ns.component.common.compose.pager.snapper.SnapperFlingBehaviorDefaults
import nl.ns.component.common.compose.pager.snapper.SnapperLayoutInfo
import nl.ns.component.common.compose.pager.snapper.rememberSnapperFlingBehavior

/**
 * Contains the default values used by the Pager
 */
@ExperimentalPagerApi
object PagerDefaults {
    /**
     * A function which calculates the distance required to fling a single page.
     */
    @ExperimentalSnapperApi
    val singlePageFlingDistance: (SnapperLayoutInfo) -> Float = { layoutInfo ->
        layoutInfo.endScrollOffset.toFloat() - layoutInfo.startScrollOffset
    }

    /**
     * Remember the default [FlingBehavior] that represents the scroll curve
     *
     * @param state [PagerState] state of the pager
     * @param decayAnimationSpec The decay animation spec to use for decayed flings.
     * @param snapAnimationSpec The animation spec to use when snapping.
     * @param distanceFunction A function that functions as the requirement for
     * the snapping. This is where you could build custom conditions for the snapping. For
     * example the distance required to snap to a particular offset.
     * @param maximumFlingDistance The maximum distance that the snapping function is allowed to
     * travel.
     */
    @ExperimentalSnapperApi
    @Composable
    fun flingBehavior(
        state: PagerState,
        decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
        snapAnimationSpec: AnimationSpec<Float> = SnapperFlingBehaviorDefaults.springAnimationSpec,
        distanceFunction: (SnapperLayoutInfo) -> Float = singlePageFlingDistance,
        maximumFlingDistance: Dp = 0.dp
    ): FlingBehavior {
        // Snaps pages by their start edge, driven by the pager's own list state. With the default
        // distanceFunction the fling distance is endScrollOffset minus startScrollOffset, the
        // length of the visible viewport: a pager whose viewport spans 0 to 1080 px gets a fling
        // distance of 1080 px, one page. maximumFlingDistance defaults to 0.dp; callers that want
        // a different limit pass their own value, as they can for both animation specs.
        return rememberSnapperFlingBehavior(
            lazyListState = state.lazyListState,
            snapOffsetForItem = SnapOffsets.start,
            maximumFlingDistance = maximumFlingDistance,
            decayAnimationSpec = decayAnimationSpec,
            springAnimationSpec = snapAnimationSpec,
            distanceFunction = distanceFunction
        )
    }
}
