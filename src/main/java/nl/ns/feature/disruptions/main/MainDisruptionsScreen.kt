/*
 * Builds the disruptions screen: a top bar with a back button and a two-tab row, a bottom
 * navigation bar, and a pager that shows either the current disruptions overview or the upcoming
 * maintenance list. MainDisruptionsScreen looks up the back dispatcher and fixes the tab order,
 * then passes everything to a scaffold. The scaffold creates one PagerState that the tab row and
 * the pager share. Tapping a tab starts an animated scroll on that state, and the pager's current
 * page then decides which tab-shown callback fires and which content is drawn.
 */
package nl.ns.feature.disruptions.main

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.main.ui.DisruptionsOverviewTab
import nl.ns.android.activity.storingen.main.ui.UpcomingMaintenanceTab
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction
import nl.ns.feature.disruptions.upcoming.elements.UpcomingMaintenanceInteraction
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.nessie.components.appbar.NesTextTopAppBar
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
    // When no dispatcher owner is provided, this is null and the back button click is ignored in
    // navigateBack.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current
        ?.onBackPressedDispatcher
    // The order of this list sets the page indices: page 0 is DISRUPTIONS and page 1 is
    // UPCOMING_MAINTENANCE. Tab labels, the shown-callback and the page content are all looked up
    // by index in it.
    val tabs = listOf(TabType.DISRUPTIONS, TabType.UPCOMING_MAINTENANCE)
    NesTheme {
        MainDisruptionsScaffold(
            tabs = tabs,
            onBackPressedDispatcher = onBackPressedDispatcher,
            bottomNavigationBarState = bottomNavigationBarState,
            bottomNavigationBarInteraction = bottomNavigationBarInteraction,
            disruptionsOverviewInteraction = disruptionsOverviewInteraction,
            upcomingMaintenanceInteraction = upcomingMaintenanceInteraction,
        )
    }
}

/**
 * Renders the screen with no-op interactions and a default bottom bar state, so no real handlers
 * or data are needed.
 */
@PreviewDayNight
@Composable
fun MainDisruptionsScreenPreview() {
    MainDisruptionsScreen(
        disruptionsOverviewInteraction = object : DisruptionsOverviewInteraction {
            override fun onDisruptionClicked(disruptionItem: DisruptionItem) {}
            override fun onDisruptionMarkerClick(disruption: Disruption) {}
            override fun onDisruptionsOverviewTabShown() {}
        },
        upcomingMaintenanceInteraction = object : UpcomingMaintenanceInteraction {
            override fun onMaintenanceClicked(disruptionItem: DisruptionItem) {}
            override fun onResetSearchClick() {}
            override fun onSearchClick() {}
            override fun onUpcomingMaintenanceTabShown() {}
        },
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationBarInteraction = object : BottomNavigationBarInteraction {
            override fun onActiveBookingMessageClick() {}
            override fun onTabClick(tab: Tab) {}
        },
    )
}

/**
 * Owns the PagerState, which is created here once and passed to both the tab row and the pager, so
 * the selected tab and the visible page cannot drift apart.
 */
@Composable
private fun MainDisruptionsScaffold(
    tabs: List<TabType>,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
    disruptionsOverviewInteraction: DisruptionsOverviewInteraction,
    upcomingMaintenanceInteraction: UpcomingMaintenanceInteraction,
) {
    // pageCount is a lambda the pager reads from tabs. With the two tabs above it yields 2, giving
    // valid pages 0 and 1.
    val pagerState = rememberPagerState(pageCount = { getTabCount(tabs) })

    // WindowInsets(left = 0.dp) leaves every side at zero, so the scaffold adds no system insets
    // to the content padding. Horizontal safe-drawing insets are applied separately, on the tab
    // row and on the maintenance tab.
    MainScaffold(
        topBar = {
            TitleAndTabRow(
                onBackPressedDispatcher = onBackPressedDispatcher,
                pagerState = pagerState,
                tabs = tabs,
            )
        },
        bottomBar = { bottomBarContent(bottomNavigationBarState, bottomNavigationBarInteraction) },
        contentWindowInsets = WindowInsets(left = 0.dp),
    ) { paddingValues ->
        tabPagerContent(
            tabs = tabs,
            pagerState = pagerState,
            disruptionsOverviewInteraction = disruptionsOverviewInteraction,
            upcomingMaintenanceInteraction = upcomingMaintenanceInteraction,
            paddingValues = paddingValues,
        )
    }
}

/**
 * Stacks the title bar above the tab row inside the scaffold's top bar slot.
 */
@Composable
private fun TitleAndTabRow(
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    pagerState: PagerState,
    tabs: List<TabType>,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        NesTextTopAppBar(
            title = stringResource(id = R.string.disruptions_current_situation),
            showBackButton = true,
            onBackClick = { navigateBack(onBackPressedDispatcher) },
        )

        // This scope belongs to this composition, so a scroll launched from a tab tap is cancelled
        // if the tab row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // selectedTab reads pagerState.currentPage, so the highlight follows the pager's page as
        // the scroll animates, not the tap directly. The trailing lambda receives the tapped tab's
        // index.
        NesTabRow(
            tabsType = NesTabsType.Default,
            modifier = Modifier
                .background(NesTabsType.Default.getBackgroundColor())
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                .fillMaxWidth(),
            selectedTab = pagerState.currentPage,
            tabs = tabs.map {
                // This is used as a value, so it must cover every TabType; a new enum value also
                // needs a branch in tabPagerContent and pagerTabContent.
                when (it) {
                    TabType.DISRUPTIONS -> stringResource(id = R.string.disruption_segment_current_title)
                    TabType.UPCOMING_MAINTENANCE -> stringResource(id = R.string.disruption_segment_planned_title)
                }
            },
        ) {
            scrollToPage(coroutineScope, pagerState, it)
        }
    }
}

/**
 * With a null dispatcher the click does nothing.
 */
private fun navigateBack(onBackPressedDispatcher: OnBackPressedDispatcher?) {
    onBackPressedDispatcher?.onBackPressed()
}

/**
 * animateScrollToPage suspends until the animation ends, so it must run inside a coroutine rather
 * than directly in the click handler.
 */
private fun scrollToPage(coroutineScope: CoroutineScope, pagerState: PagerState, page: Int) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(page)
    }
}

/**
 * Wraps the shared bottom bar so the scaffold's bottomBar slot only passes state and interaction
 * through.
 */
@Composable
private fun bottomBarContent(
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
) = BottomNavigationBar(
    state = bottomNavigationBarState,
    interaction = bottomNavigationBarInteraction,
)

/**
 * Swiping is turned off and one page beyond the viewport is kept, so with two tabs both pages stay
 * composed and only tab taps change the page.
 */
@Composable
private fun tabPagerContent(
    tabs: List<TabType>,
    pagerState: PagerState,
    disruptionsOverviewInteraction: DisruptionsOverviewInteraction,
    upcomingMaintenanceInteraction: UpcomingMaintenanceInteraction,
    paddingValues: PaddingValues,
) {
    // This runs in the composition body, so the matching shown-callback is invoked on every
    // recomposition of this function, not once per switch. Because currentPage is read here, a
    // page change recomposes it, and callers see the callback again for the new tab.
    val selectedTab = tabs[pagerState.currentPage]
    when (selectedTab) {
        TabType.DISRUPTIONS -> disruptionsOverviewInteraction.onDisruptionsOverviewTabShown()
        TabType.UPCOMING_MAINTENANCE -> upcomingMaintenanceInteraction.onUpcomingMaintenanceTabShown()
    }

    // Pages change only through the tab row, swiping is disabled
    HorizontalPager(
        state = pagerState,
        contentPadding = paddingValues,
        beyondViewportPageCount = 1,
        userScrollEnabled = false,
    ) { page ->
        pagerTabContent(
            tabs = tabs,
            disruptionsOverviewInteraction = disruptionsOverviewInteraction,
            upcomingMaintenanceInteraction = upcomingMaintenanceInteraction,
            page = page,
        )
    }
}

/**
 * page ranges over 0 until getTabCount(tabs), so tabs[page] is always in bounds. Only the
 * maintenance tab receives horizontal safe-drawing padding; the disruptions tab gets none from
 * here.
 */
@Composable
private fun PagerScope.pagerTabContent(
    tabs: List<TabType>,
    disruptionsOverviewInteraction: DisruptionsOverviewInteraction,
    upcomingMaintenanceInteraction: UpcomingMaintenanceInteraction,
    page: Int,
) {
    when (tabs[page]) {
        TabType.DISRUPTIONS -> DisruptionsOverviewTab(interaction = disruptionsOverviewInteraction)
        TabType.UPCOMING_MAINTENANCE -> UpcomingMaintenanceTab(
            contentPadding = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
                .asPaddingValues(),
            interaction = upcomingMaintenanceInteraction,
        )
    }
}

/**
 * The pager has exactly one page per tab, which keeps page indices aligned with the tabs list.
 */
private fun getTabCount(tabs: List<TabType>) = tabs.size
