/*
 * Declares one saved-travels destination with no arguments, usable as a single shared instance.
 */
package nl.ns.component.navigation.destinations

sealed interface SavedTravelsDestination : Destination {
    data object Home : SavedTravelsDestination
}
