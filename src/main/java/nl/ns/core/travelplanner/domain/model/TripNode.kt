/*
 * Gives the trip origin-destination model and its type the shorter names used for a leg's
 * endpoints.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * A leg's origin or destination.
 */
typealias TripNode = TripOriginDestination

typealias TripNodeType = TripOriginDestinationType
