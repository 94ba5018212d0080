/*
 * Sealed set of navigation targets for the more menu, which holds only its home screen.
 */
package nl.ns.component.navigation.destinations

sealed interface MoreMenuDestination : Destination {
    data object Home : MoreMenuDestination
}
