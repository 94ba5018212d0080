/*
 * Event data holding an autocomplete location and the correlation id that goes with it.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.stops

import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

data class OnFavoriteStopSelectedEvent(val location: AutoCompleteLocation, val correlationId: String)
