/*
 * Pairs an AutoCompleteLocation with a correlationId; data-class equality compares both.
 */
package nl.ns.component.navigation.events

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

data class OnFavoriteStopSelectedEvent(
    val location: AutoCompleteLocation,
    val correlationId: String
)
