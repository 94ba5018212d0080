/*
 * Destinations the unsupported-version flow can request: Browser carries its URL, and the other
 * four targets need no data.
 */
package nl.ns.feature.versioncheck

internal sealed interface UnsupportedVersionNavigation {

    data class Browser(val url: String) : UnsupportedVersionNavigation

    data object UpdateApp : UnsupportedVersionNavigation

    data object FinishUpdate : UnsupportedVersionNavigation

    data object CloseApp : UnsupportedVersionNavigation

    data object Close : UnsupportedVersionNavigation
}
