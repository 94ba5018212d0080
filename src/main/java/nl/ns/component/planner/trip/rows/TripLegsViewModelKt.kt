package nl.ns.component.planner.trip.rows

import nl.ns.lib.btm.domain.stops.BtmStop
import nl.ns.lib.locations.Location
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Stop

/**
 * Lookup order is platform, then stop name, then the first stop. A null or empty platform skips the
 * platform lookup. An empty list throws NoSuchElementException.
 */
internal fun findBtmStop(departuresToStop: List<BtmStop>, tripStop: Stop, platform: String?): BtmStop {
    val platformBtmStop = departuresToStop.find { !platform.isNullOrEmpty() && platform in it.name }
    if (platformBtmStop != null) return platformBtmStop

    val stopNameBtmStop = departuresToStop.find { tripStop.name.orEmpty() in it.name }
    if (stopNameBtmStop != null) return stopNameBtmStop

    return departuresToStop.first()
}

/**
 * Throws if the stop has no latitude or longitude.
 */
internal fun toLocation(stop: Stop): Location =
    nl.ns.lib.locations.Stop(stop.name, stop.uicCode, null, stop.latitude!!, stop.longitude!!)

internal fun toLocationStop(stop: BtmStop) =
    nl.ns.lib.locations.Stop(stop.name, stop.code.value, null, stop.latitude, stop.longitude)

/**
 * These are the product types for which map directions apply.
 */
internal val Leg.hasGoogleMapsDirections: Boolean
    get() = product?.type in setOf(ProductType.WALK, ProductType.TAXI, ProductType.BIKE, ProductType.CAR)
