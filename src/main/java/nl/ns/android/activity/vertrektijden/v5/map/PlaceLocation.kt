/*
 * Pairs a place's details with one specific location so both travel together.
 */
package nl.ns.android.activity.vertrektijden.v5.map

import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails

data class PlaceLocation(
    val place: PlaceDetails,
    val location: Location,
)
