/*
 * Shows one TripDetailsContent page per TripUiModel in a horizontal pager and reports current-page
 * changes through onPageSelected; every page gets the same color and interaction object and fills
 * the pager.
 */
package nl.ns.feature.planner.trip.pager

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
internal fun TripDetailsPager(
    tripUiModels: List<TripUiModel>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    onPageSelected: (Int) -> Unit,
    color: Color,
    interaction: TripDetailsContentInteraction
) {
    // initialPage only seeds the state when it is first created; pageCount reads the list size
    // lazily, so a changed list changes the page count without new state.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { tripUiModels.size }
    )
    // Report every page change to the caller
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page at once, then only on a new value, so
        // onPageSelected also fires for initialPage; the effect keeps the onPageSelected it
        // captured while pagerState stays the same.
        snapshotFlow { pagerState.currentPage }.collect { page -> onPageSelected(page) }
    }
    HorizontalPager(
        state = pagerState,
        modifier = modifier
    ) { index ->
        TripDetailsContent(
            trip = tripUiModels[index],
            modifier = Modifier
                .fillMaxSize(),
            color = color,
            interaction = interaction
        )
    }
}
