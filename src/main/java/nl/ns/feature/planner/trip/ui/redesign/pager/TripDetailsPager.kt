/*
 * Shows one page per TripUiModel in a horizontal pager and reports each page the user moves to
 * through onPageSelected. Each page switches between the redesigned and the legacy trip details
 * with an animated transition, depending on redesignActive. Every page gets the same interaction
 * and content scroll state, so all pages share one scroll position.
 */
package nl.ns.feature.planner.trip.ui.redesign.pager

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.TripLegsInteractions
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.legacy.LegacyTripDetailsContent
import nl.ns.feature.planner.trip.ui.redesign.TripDetailsContent

@Composable
fun TripDetailsPager(
    tripUiModels: List<TripUiModel>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    onPageSelected: (Int) -> Unit,
    bottomInset: Long,
    interaction: TripDetailsInteraction,
    tripLegsInteraction: TripLegsInteractions,
    contentScrollState: ScrollState,
    redesignActive: Boolean
) {
    // initialPage only counts when the state is first created. The page count follows the list
    // size, so page indexes run from 0 to size minus one.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { tripUiModels.size }
    )

    // snapshotFlow emits the current page once on start and then only when it changes. With
    // initialPage 2 and a swipe to 3, the 2 is skipped and only 3 reaches onPageSelected.
    LaunchedEffect(pagerState) {
        // Skip the initial emission so only page changes are reported
        var skipFirst = true
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                if (skipFirst) skipFirst = false
                else onPageSelected(page)
            }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier
    ) { page ->
        val tripUiModel = tripUiModels[page]
        AnimatedContent(
            targetState = redesignActive
        ) {
            if (it) {
                TripDetailsContent(
                    tripUiModel = tripUiModel,
                    interaction = interaction,
                    modifier = Modifier.fillMaxSize(),
                    tripLegsInteraction = tripLegsInteraction,
                    listState = contentScrollState
                )
            } else {
                    LegacyTripDetailsContent(
                    tripUiModel = tripUiModel,
                    interaction = interaction,
                    modifier = Modifier.fillMaxSize(),
                    scrollState = contentScrollState
                )
            }
        }
    }
}
