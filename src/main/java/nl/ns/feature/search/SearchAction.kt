/*
 * Sealed set of actions the search view handles once: finishing with a chosen location, or
 * navigating to another destination.
 */
package nl.ns.feature.search

import nl.ns.component.navigation.destinations.Destination
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * One-off actions of the search screen for its view.
 */
sealed interface SearchAction {
    data class Finish(val selectedLocation: AutoCompleteLocation) : SearchAction

    data class Navigate(val destination: Destination) : SearchAction
}
