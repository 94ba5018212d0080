/*
 * Draws the app's bottom navigation: first a strip that shows either an active-booking sticky
 * message or a plain divider, then one navigation item for each entry of the state's tab list,
 * each with an icon, a label and at most one badge. Everything shown comes from the
 * BottomNavigationBarState passed in. Clicks go out through BottomNavigationBarInteraction, so the
 * composable keeps no state of its own. Private Tab.icon and Tab.title extensions map each tab to
 * its drawable and string resources. The previews wrap the bar in a fixed-height MainScaffold.
 */
package nl.ns.component.bottomnavigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import nl.ns.component.bottomnavigation.activebooking.ActiveBookingStickyMessageUIResource
import nl.ns.component.bottomnavigation.activebooking.StickyActiveBooking
import nl.ns.framework.localization.ResString
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.navigation.NesBottomNavigation
import nl.ns.nessie.components.navigation.NesBottomNavigationItem
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.nessie.icons.R as NesR

/**
 * Both lists share Planner, DepartureTimes, WelneTia and More and differ only in the fourth slot.
 * When one of them is passed as state.tabs, its order is the display order, because
 * BottomNavigationBar iterates the tabs in sequence.
 */
internal val tabsWithMyTrips = listOf(
    Tab.Planner,
    Tab.DepartureTimes,
    Tab.WelneTia,
    Tab.MyTrips,
    Tab.More
)

internal val tabsWithProducts = listOf(
    Tab.Planner,
    Tab.DepartureTimes,
    Tab.WelneTia,
    Tab.Products,
    Tab.More
)

/**
 * Preview height for the bar when no sticky message is shown; the active-booking preview adds
 * 48.dp on top of this.
 */
private val bottomBarHeight = 148.dp

@Composable
fun BottomNavigationBar(
    state: BottomNavigationBarState,
    modifier: Modifier = Modifier,
    interaction: BottomNavigationBarInteraction,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.testTag(TEST_TAG_BOTTOM_NAV_BAR)
    ) {
        // The let block returns the Unit result of StickyActiveBooking, which is non-null, so the
        // divider after the elvis is shown only when the sticky message resource itself is null.
        state.activeBookingStickyMessageUIResource?.let {
            // Only the horizontal safe-drawing insets are applied, so the message stays clear of
            // side insets in landscape while vertical insets are left untouched.
            val includeHorizontalInset =
                WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
            StickyActiveBooking(
                activeBookingStickyMessageUIResource = it,
                modifier = Modifier
                    .padding(includeHorizontalInset.asPaddingValues())
                    .background(color = BottomBarBackgroundColor),
                onLinkClick = { interaction.onActiveBookingMessageClick() }
            )
        } ?: NesDivider(NesDividerType.Default, modifier = Modifier.background(color = BottomBarBackgroundColor))
        NesBottomNavigation {
            // Selection is plain equality with selectedTab, so if selectedTab is not in
            // state.tabs, no item appears selected.
            state.tabs.forEach { tab ->
                NesBottomNavigationItem(
                    selected = state.selectedTab == tab,
                    icon = {
                        Icon(
                            painter = painterResource(tab.icon),
                            contentDescription = null,
                            modifier = Modifier.testTag(stringResource(tab.title))
                        )
                    },
                    label = { NesText(text = stringResource(tab.title)) },
                    badge = {
                        // At most one badge per tab; on More the environment badge wins over unread alerts
                        if (tab == Tab.Planner && state.savedTripsCount > 0 && state.showBadgeOnPlannerWhenUserHasSavedTrips) {
                            // When showBadgeOnPlannerWhenUserHasSavedTrips is true, saved trips
                            // are signalled on Planner by a badge with no count and an empty
                            // description. For example, with 3 saved trips and the flag true,
                            // Planner gets this badge and MyTrips gets none.
                            NesBadge(contentDescription = "")
                        } else if (tab == Tab.MyTrips && state.savedTripsCount > 0 && !state.showBadgeOnPlannerWhenUserHasSavedTrips) {
                            // With the flag false, the count moves to MyTrips. If state.tabs is
                            // tabsWithProducts, there is no MyTrips item, so no saved-trip badge
                            // appears anywhere. The count both selects the plural form and fills
                            // the number into it.
                            NesBadge(
                                contentDescription = pluralStringResource(
                                    id = ContentR.plurals.saved_trips_badge_description,
                                    count = state.savedTripsCount,
                                    state.savedTripsCount
                                ),
                                count = state.savedTripsCount
                            )
                        } else if (tab == Tab.More && state.environmentBadge != null) {
                            // The environment text serves as both the visible badge text and its
                            // accessibility description.
                            NesBadge(
                                text = state.environmentBadge,
                                contentDescription = state.environmentBadge
                            )
                        } else if (tab == Tab.More && state.moreTabAlertCount > 0) {
                            // Only counts above zero reach this branch; a zero or negative count
                            // leaves More without a badge.
                            NesBadge(
                                contentDescription = pluralStringResource(
                                    id = ContentR.plurals.unread_message_badge_description,
                                    count = state.moreTabAlertCount,
                                    state.moreTabAlertCount
                                ),
                                count = state.moreTabAlertCount
                            )
                        }
                    },
                    onClick = { interaction.onTabClick(tab) }
                )
            }
        }
    }
}

/**
 * The getter is composable, so the colour is read from the current NesTheme on each composition;
 * the sticky message and the divider both use it, so they always match.
 */
private val BottomBarBackgroundColor: Color
    @Composable get() = NesTheme.colors.bgElevated

/**
 * No-op interaction so previews can render without a real click handler.
 */
internal val PreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onActiveBookingMessageClick() {
    }

    override fun onTabClick(tab: Tab) {
    }
}

@Composable
@Preview
fun BottomNavigationBarPreview() {
    BottomBarPreviewScaffold {
        // Baseline state: Planner selected, no badges and no sticky message, so the divider is
        // drawn above the tabs.
        BottomNavigationBar(
            state = BottomNavigationBarState(
                selectedTab = Tab.Planner,
                tabs = tabsWithMyTrips,
                showBadgeOnPlannerWhenUserHasSavedTrips = false,
                savedTripsCount = 0,
                moreTabAlertCount = 0,
                environmentBadge = null,
                activeBookingStickyMessageUIResource = null
            ),
            interaction = PreviewInteraction
        )
    }
}

@PreviewDayNight
@Composable
fun BottomNavigationBarWithActiveBookingMessagePreview() {
    // Adds 48.dp to the scaffold height to make room for the sticky message above the tab row.
    BottomBarPreviewScaffold(
        height = bottomBarHeight + 48.dp
    ) {
        BottomNavigationBar(
            state = BottomNavigationBarState(
                selectedTab = Tab.Planner,
                tabs = tabsWithMyTrips,
                showBadgeOnPlannerWhenUserHasSavedTrips = false,
                savedTripsCount = 0,
                moreTabAlertCount = 0,
                environmentBadge = null,
                activeBookingStickyMessageUIResource = ActiveBookingStickyMessageUIResource(
                    ResString.String("Active booking message"),
                    ResString.String("Show on map")
                )
            ),
            interaction = PreviewInteraction
        )
    }
}

@PreviewDayNight
@Composable
fun BottomNavigationBarWithBadgeOnPlannerPreview() {
    BottomBarPreviewScaffold {
        // Flag true with 3 saved trips and 10 alerts: Planner shows the countless badge, MyTrips
        // shows none, and More shows 10.
        BottomNavigationBar(
            state = BottomNavigationBarState(
                selectedTab = Tab.Planner,
                tabs = tabsWithMyTrips,
                showBadgeOnPlannerWhenUserHasSavedTrips = true,
                savedTripsCount = 3,
                moreTabAlertCount = 10,
                environmentBadge = null,
                activeBookingStickyMessageUIResource = null
            ),
            interaction = PreviewInteraction
        )
    }
}

@PreviewDayNight
@Composable
fun BottomNavigationBarWithBadgeOnSavedPreview() {
    BottomBarPreviewScaffold {
        // Same counts with the flag false: MyTrips shows 3 and Planner has no badge.
        BottomNavigationBar(
            state = BottomNavigationBarState(
                selectedTab = Tab.MyTrips,
                tabs = tabsWithMyTrips,
                showBadgeOnPlannerWhenUserHasSavedTrips = false,
                savedTripsCount = 3,
                moreTabAlertCount = 10,
                environmentBadge = null,
                activeBookingStickyMessageUIResource = null
            ),
            interaction = PreviewInteraction
        )
    }
}

@Composable
@Preview
fun BottomNavigationBarWithMoreMenuBadgePreview() {
    BottomBarPreviewScaffold {
        // Only unread alerts are set, so More is the only tab with a badge.
        BottomNavigationBar(
            state = BottomNavigationBarState(
                selectedTab = Tab.Planner,
                tabs = tabsWithMyTrips,
                showBadgeOnPlannerWhenUserHasSavedTrips = false,
                savedTripsCount = 0,
                moreTabAlertCount = 10,
                environmentBadge = null,
                activeBookingStickyMessageUIResource = null
            ),
            interaction = PreviewInteraction
        )
    }
}

/**
 * Dp.Unspecified acts as the default and falls back to bottomBarHeight. The bar is passed as the
 * scaffold's bottomBar with an empty body, so the preview shows only the bar.
 */
@Composable
private fun BottomBarPreviewScaffold(
    height: Dp = Dp.Unspecified,
    content: @Composable () -> Unit,
) {
    NesTheme {
        MainScaffold(
            contentWindowInsets = WindowInsets(left = 0.dp),
            modifier = Modifier.height(
                height = if (height.isSpecified) {
                    height
                } else {
                    bottomBarHeight
                }
            ),
            bottomBar = content,
            content = {}
        )
    }
}

/**
 * The when is used as a value and has no else branch, so a new Tab constant will not compile until
 * it gets a branch here and in title. More takes its drawable from this module's own R, while the
 * other tabs use NesR.
 */
private val Tab.icon: Int
    get() = when (this) {
        Tab.Planner -> NesR.drawable.ic_nes_32x32_clock
        Tab.DepartureTimes -> NesR.drawable.ic_nes_32x32_train
        Tab.WelneTia -> NesR.drawable.ic_nes_32x32_marker
        Tab.MyTrips -> NesR.drawable.ic_nes_32x32_heart
        Tab.More -> R.drawable.ic_nes_menu
        Tab.Products -> NesR.drawable.ic_nes_32x32_cart
    }

/**
 * Titles come from both the content and the legacy resource sets; the same id also feeds each
 * icon's test tag.
 */
private val Tab.title: Int
    get() = when (this) {
        Tab.Planner -> LegacyR.string.main_tab_navigation_plan
        Tab.DepartureTimes -> ContentR.string.station_and_stops_departures
        Tab.WelneTia -> ContentR.string.welnetia_tab_title
        Tab.MyTrips -> LegacyR.string.main_tab_navigation_saved_trips
        Tab.More -> LegacyR.string.main_tab_navigation_more
        Tab.Products -> ContentR.string.products_tab_title
    }

/**
 * Applied to the outer Column, so tests that find this tag reach the sticky message or divider as
 * well as the tab row.
 */
const val TEST_TAG_BOTTOM_NAV_BAR = "bottom-navigation-bar"
