/*
 * Shows a URL as a modal web flow through the given navigation manager.
 */
package nl.ns.feature.onboarding.traveldata

import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WebFlowDestination

fun showShareTravelDataWebView(navigationManager: NavigationManager, url: String) {
    navigationManager.navigateTo(WebFlowDestination.Modal(url = url))
}
