/*
 * Lets callers open a FeedbackDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.FeedbackDestination

interface FeedbackNavigationManager {

    fun navigateTo(destination: FeedbackDestination)
}
