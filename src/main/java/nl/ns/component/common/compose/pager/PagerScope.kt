package nl.ns.component.common.compose.pager

import androidx.compose.runtime.Stable

/**
 * Scope for composables that are within a HorizontalPager/VerticalPager.
 */
@Stable
@ExperimentalPagerApi
interface PagerScope {
    /**
     * The index that is currently being displayed in the pager.
     */
    val currentPage: Int

    /**
     * The current offset from the start of [currentPage].
     */
    val currentPageOffset: Float
}
