/*
 * Fixed set of location kinds; unlike the neighbouring models, this enum carries no Serializable
 * annotation.
 */
package nl.ns.welnetia.data.models

enum class WelneTiaLocationType {
    BUS,
    FERRY,
    TRAM,
    METRO,
    OV_FIETS,
    PARK_AND_RIDE,
    SCOOTER,
    SHARED_SCOOTER,
    SHARED_BIKE,
    SHARED_ELECTRICAL_BIKE,
    SHARED_CAR,
    STATION,
    MIXED_BUS_TRAM,
    MIXED_OTHER,
    UNKNOWN,
}
