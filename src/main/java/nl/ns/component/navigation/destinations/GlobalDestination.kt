/*
 * Sealed set of app-wide navigation targets: going back, opening a URL in a browser, or an in-app
 * review prompt.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.inappreview.domain.model.InAppReviewScenario

sealed interface GlobalDestination : Destination {
    data object Back : GlobalDestination
    data class Browser(val url: String) : GlobalDestination
    data class InAppReview(val scenario: InAppReviewScenario) : GlobalDestination
}
