/*
 * Builds the disruptions screen: a themed scaffold with a back-navigating top bar and bottom
 * navigation, holding a two-tab row above a horizontal pager. The pager state drives the
 * selection. The tab row reads its current page, a tab click animates the pager to that index, and
 * each composition reports the visible tab through the matching interaction. Each page renders the
 * disruptions overview or the upcoming maintenance tab, chosen by the tab type at that index.
 */
package nl.ns.android.activity.storingen.main.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction
import nl.ns.feature.disruptions.upcoming.elements.UpcomingMaintenanceInteraction
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.theme.NesTheme

@Composable
fun MainDisruptionsScreen(
    disruptionsOverviewInteraction: DisruptionsOverviewInteraction,
    upcomingMaintenanceInteraction: UpcomingMaintenanceInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) {
    // The dispatcher is null when no owner is provided in the composition, and the back arrow then
    // does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The order of this list fixes both the tab titles and the pager pages, so index 0 is
    // disruptions and index 1 is upcoming maintenance.
    val tabTypes =
        listOf(
            TabType.DISRUPTIONS,
            TabType.UPCOMING_MAINTENANCE,
        )

    NesTheme {
        Scaffold(
            topBar = {
                NesTextTopAppBarFullyOpaque(
                    title = stringResource(id = R.string.disruptions_current_situation),
                    elevation = true,
                    onNavigateBack = { onBackPressedDispatcher?.onBackPressed() },
                )
            },
            bottomBar = {
                BottomNavigationBar(bottomNavigationBarState, interaction = bottomNavigationBarInteraction)
            },
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The page count comes from tabTypes, so adding an entry to the list adds both a
                // page and a title; with two entries the pages are 0 and 1.
                val pagerState = rememberPagerState(
                    initialPage = 0,
                    pageCount = {
                        tabTypes.size
                    },
                )

                // This scope is tied to the composition and lets the click callback run the
                // suspending page animation; its jobs are cancelled when this composable leaves
                // the composition.
                val scope = rememberCoroutineScope()

                // This call sits in the composition body, so the shown callback fires on every
                // recomposition of this block, not only when the page changes; handlers must
                // tolerate repeated calls for the same tab.
                when (tabTypes[pagerState.currentPage]) {
                    TabType.DISRUPTIONS -> disruptionsOverviewInteraction.onDisruptionsOverviewTabShown()
                    TabType.UPCOMING_MAINTENANCE -> upcomingMaintenanceInteraction.onUpcomingMaintenanceTabShown()
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Reading currentPage here makes the tab row recompose and highlight the new
                    // tab once the pager's current page changes.
                    val currentPage = pagerState.currentPage
                    // The titles follow tabTypes index for index, so tab i is labelled for page i.
                    val titles =
                        tabTypes.map { tabType ->
                            when (tabType) {
                                TabType.DISRUPTIONS -> stringResource(id = R.string.disruption_segment_current_title)
                                TabType.UPCOMING_MAINTENANCE -> stringResource(R.string.disruption_segment_planned_title)
                            }
                        }

                    // The trailing lambda receives the tapped tab's index and starts the pager
                    // animation toward it.
                    NesTabRow(
                        type = NesTabsType.default,
                        modifier = Modifier.fillMaxWidth(),
                        currentPage,
                        titles,
                    ) { index ->
                        scope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    }
                    // With user scrolling disabled, swiping does nothing and pages change only
                    // through the tab row. A beyond-bounds count of 1 keeps the neighbouring page
                    // composed, so with two tabs both pages stay composed.
                    HorizontalPager(
                        state = pagerState,
                        beyondBoundsPageCount = 1,
                        userScrollEnabled = false,
                    ) { page ->
                        Box(
                            modifier =
                                Modifier
                                    .background(NesTheme.colors.bgDefault)
                                    .fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The page index selects the tab type from the same list used for the
                            // titles and the page count.
                            val tabType = tabTypes[page]
                            when (tabType) {
                                TabType.DISRUPTIONS -> DisruptionsOverviewTab(disruptionsOverviewInteraction)
                                TabType.UPCOMING_MAINTENANCE -> UpcomingMaintenanceTab(upcomingMaintenanceInteraction)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Passes no-op interactions and a default BottomNavigationBarState, so the preview shows only the
 * layout in day and night themes.
 */
@PreviewDayNight
@Composable
fun MainDisruptionsScreenPreview() {
    MainDisruptionsScreen(
        object : DisruptionsOverviewInteraction {
            override fun onDisruptionsOverviewTabShown() = Unit
            override fun onDisruptionClicked(disruptionItem: DisruptionItem) = Unit
            override fun onDisruptionMarkerClick(disruption: Disruption) = Unit
        },
        object : UpcomingMaintenanceInteraction {
            override fun onUpcomingMaintenanceTabShown() = Unit
            override fun onMaintenanceClicked(disruptionItem: DisruptionItem) = Unit
            override fun onSearchClick() = Unit
            override fun onResetSearchClick() = Unit
        },
        BottomNavigationBarState(),
        bottomNavigationBarInteraction =
            object : BottomNavigationBarInteraction {
                override fun onTabClick(tab: Tab) = Unit
                override fun onActiveBookingMessageClick() = Unit
            },
    )
}
