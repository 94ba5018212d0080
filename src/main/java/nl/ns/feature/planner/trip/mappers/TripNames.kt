package nl.ns.feature.planner.trip.mappers

import nl.ns.core.travelplanner.domain.model.Trip

/**
 * The name of the place where the trip starts: the origin of its first leg.
 */
fun Trip.getOriginName(): String? = legs.firstOrNull()?.origin?.name

/**
 * The name of the place where the trip ends: the destination of its last leg.
 */
fun Trip.getDestinationName(): String? = legs.lastOrNull()?.destination?.name
