/*
 * The kinds of map zone: operational, non-operational, speed limit, parking and no-parking.
 */
package nl.ns.lib.map.domain

/**
 * Kind of a zone; UNKNOWN for any type that matches none of the others.
 */
enum class ZoneModelType {
    OPERATIONAL_ZONE,
    NON_OPERATIONAL_ZONE,
    SPEED_LIMIT_ZONE,
    NON_PARKING_ZONE,
    PARKING_ZONE,
    UNKNOWN,
}
