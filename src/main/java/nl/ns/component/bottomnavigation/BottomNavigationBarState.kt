package nl.ns.component.bottomnavigation

import nl.ns.component.bottomnavigation.activebooking.ActiveBookingStickyMessageUIResource

/**
 * tabs defaults to every Tab entry except Products, in declaration order.
 */
data class BottomNavigationBarState(
    val selectedTab: Tab? = null,
    val tabs: List<Tab> = Tab.entries - Tab.Products,
    val showBadgeOnPlannerWhenUserHasSavedTrips: Boolean = false,
    val savedTripsCount: Int = 0,
    val moreTabAlertCount: Int = 0,
    val environmentBadge: String? = null,
    val activeBookingStickyMessageUIResource: ActiveBookingStickyMessageUIResource? = null,
)
