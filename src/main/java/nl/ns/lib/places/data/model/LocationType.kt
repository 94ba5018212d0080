/*
 * Kinds of location an Extra can describe, read from its type.
 */
package nl.ns.lib.places.data.model

enum class LocationType {
    OV_FIETS,
    PARK_RIDE_PAID,
    PARK_RIDE_FREE,
    GREENWHEELS,
    BUS_STOP
}
