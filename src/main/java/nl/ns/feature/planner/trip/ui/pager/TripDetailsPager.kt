/*
 * Shows one TripDetailsContent page per trip in a horizontal pager and reports page changes
 * through onPageSelected. A snapshot flow watches the pager state's current page and hands each
 * value to PageChangeCollector.
 */
package nl.ns.feature.planner.trip.ui.pager

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.ns.feature.planner.trip.models.TripUiModel

@Composable
fun TripDetailsPager(
    tripUiModels: List<TripUiModel>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    onPageSelected: (Int) -> Unit,
    backgroundColor: Color,
    interaction: TripDetailsInteraction,
    contentScrollState: ScrollState,
) {
    // The page count is read through a lambda, so a change in list size is picked up; initialPage
    // only applies when the state is first remembered.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { tripUiModels.size },
    )

    // snapshotFlow emits the current page at start and then only when it changes, so
    // onPageSelected also receives the initial page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect(
            PageChangeCollector(onPageSelected)
        )
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier
    ) { page ->
        TripDetailsContent(
            tripUiModel = tripUiModels[page],
            modifier = Modifier.fillMaxSize(),
            backgroundColor = backgroundColor,
            interaction = interaction,
            contentScrollState = contentScrollState
        )
    }
}
