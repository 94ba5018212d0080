/*
 * Enumerates the six tabs a BottomNavigationBarState can select.
 */
package nl.ns.component.bottomnavigation

enum class Tab {
    Planner,
    DepartureTimes,
    WelneTia,
    MyTrips,
    More,
    Products
}
