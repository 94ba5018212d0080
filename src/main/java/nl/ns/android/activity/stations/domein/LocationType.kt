/*
 * Lists the kinds of location the stations domain distinguishes.
 */
package nl.ns.android.activity.stations.domein

enum class LocationType {
    OV_FIETS,
    PARK_RIDE_PAID,
    PARK_RIDE_FREE,
    GREENWHEELS,
    BUS_STOP,
}
