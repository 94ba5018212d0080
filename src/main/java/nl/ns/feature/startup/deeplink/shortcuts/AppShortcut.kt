/*
 * Lists the launcher shortcuts with their deep link paths and checks whether an incoming url is
 * one of them.
 */
package nl.ns.feature.startup.deeplink.shortcuts

/**
 * The launcher shortcuts of the app; each opens the deep link activity with its [path] as the
 * intent data.
 */
enum class AppShortcut(val path: String) {
    PLAN_JOURNEY("/shortcut/plan-journey"),
    DISRUPTIONS("/shortcut/disruptions"),
    DEPARTURES("/shortcut/departures"),
    SAVED_TRIPS("/shortcut/saved-trips");

    companion object {
        /**
         * This is an exact string match, so a path with a query or a trailing slash does not count
         * as a shortcut.
         */
        fun isShortcutPath(url: String): Boolean = entries.any { it.path == url }
    }
}
