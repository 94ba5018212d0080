/*
 * Enumerates the zone categories, including a catch-all UNKNOWN value.
 */
package nl.ns.lib.sharedmodality.domain.zones.model

enum class ZoneTypeV3 {
    OPERATIONAL_ZONE,
    SPEED_LIMIT_ZONE,
    NON_PARKING_ZONE,
    PARKING_ZONE,
    NON_OPERATIONAL_ZONE,
    UNKNOWN,
}
