/*
 * Declares a single subscriptions destination, and this sealed interface does not extend
 * Destination.
 */
package nl.ns.component.navigation.destinations

sealed interface SubscriptionsDestination {
    data object Subscriptions : SubscriptionsDestination
}
