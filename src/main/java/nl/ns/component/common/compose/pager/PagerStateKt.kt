package nl.ns.component.common.compose.pager

import androidx.annotation.IntRange
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Create and [remember] a [PagerState].
 * @param initialPage The page to which the pager is initially centered upon.
 */
@ExperimentalPagerApi
@Composable
fun rememberPagerState(
    @IntRange(from = 0) initialPage: Int = 0,
): PagerState = rememberSaveable(saver = PagerState.Saver) { PagerState(initialPage) }
