/*
 * Helpers for trip rows: they pick a BTM stop for a trip stop, map a product type to a one-letter
 * code, turn stops into location stops, and tell whether a leg's product is walk, taxi, bike or
 * car.
 */
package nl.ns.feature.planner.trip.rows

import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop
import nl.ns.lib.btm.stops.BtmStop
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Stop as LocationsStop

// Prefers a stop matching the platform, then one matching the trip stop name, else the first stop
internal fun List<BtmStop>.findMatchingStop(
    tripStop: Stop,
    departureOrDestinationTrackOrPlatform: String?,
): BtmStop {
    // A null platform becomes the empty string, and every name contains the empty string, so the
    // first stop is returned in that case; an empty list makes first() throw.
    return firstOrNull { stop ->
        stop.name.contains(departureOrDestinationTrackOrPlatform ?: "")
    }
        ?: firstOrNull { stop ->
            stop.name.contains(tripStop.name ?: "")
        } ?: first()
}

internal fun ProductType.toProductCode(): String {
    return when (this) {
        ProductType.WALK -> "w"
        ProductType.BIKE -> "b"
        ProductType.TRAIN -> "t"
        else -> "c"
    }
}

internal fun Stop.toLocation(): Location {
    // Latitude and longitude are asserted non-null, so a stop without coordinates throws here.
    return LocationsStop(name, uicCode, null, latitude!!, longitude!!)
}

internal fun BtmStop.toLocationStop(): LocationsStop {
    return LocationsStop(name, code.value, null, latitude, longitude)
}

val Leg.hasGoogleMapsDirections: Boolean get() = setOf(ProductType.WALK, ProductType.TAXI, ProductType.BIKE, ProductType.CAR).contains(getProductType())
