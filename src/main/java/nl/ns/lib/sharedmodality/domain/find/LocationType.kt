/*
 * Fixed set of location categories, covering transit modes, shared vehicles, parking, stations and
 * an UNKNOWN value.
 */
package nl.ns.lib.sharedmodality.domain.find

enum class LocationType {
    BUS,
    FERRY,
    METRO,
    MIXED_BUS_TRAM,
    MIXED_OTHER,
    OV_FIETS,
    PARK_AND_RIDE,
    SCOOTER,
    SHARED_BIKE,
    SHARED_CAR,
    SHARED_CAR_PARK,
    SHARED_ELECTRICAL_BIKE,
    SHARED_SCOOTER,
    STATION,
    TRAM,
    UNKNOWN,
}
