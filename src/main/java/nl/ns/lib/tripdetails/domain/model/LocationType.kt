/*
 * Marks whether a location is a trip's origin or its destination.
 */
package nl.ns.lib.tripdetails.domain.model

enum class LocationType {
    ORIGIN,
    DESTINATION,
}
