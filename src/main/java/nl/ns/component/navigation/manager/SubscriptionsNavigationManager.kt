/*
 * Lets callers open a SubscriptionsDestination without knowing how navigation happens.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.SubscriptionsDestination

interface SubscriptionsNavigationManager {

    fun navigateTo(destination: SubscriptionsDestination)
}
