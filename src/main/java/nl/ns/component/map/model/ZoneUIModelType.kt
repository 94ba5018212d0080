package nl.ns.component.map.model

/**
 * UNKNOWN is the fallback for any zone type that matches none of the others.
 */
enum class ZoneUIModelType {
    // This zones define the bike operational location
    OPERATIONAL_ZONE,

    // This zones define the bike NON operational location and bikes cannot be picked up in that zone
    NON_OPERATIONAL_ZONE,

    // This zones define the bike speed limit based on the bike location.
    SPEED_LIMIT_ZONE,

    // This zones represent the bike non parking locations where bikes cannot be parked
    NON_PARKING_ZONE,

    // This zones represent the parking zones
    PARKING_ZONE,

    //FALLBACK
    UNKNOWN
}
