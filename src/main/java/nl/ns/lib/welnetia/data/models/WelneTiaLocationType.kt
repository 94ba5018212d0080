/*
 * Enumerates the location kinds as plain constants, including a catch-all UNKNOWN, with no extra
 * properties.
 */
package nl.ns.lib.welnetia.data.models

enum class WelneTiaLocationType {
    BUS, FERRY, TRAM, METRO, OV_FIETS, PARK_AND_RIDE, SCOOTER, SHARED_SCOOTER, SHARED_BIKE,
    SHARED_ELECTRICAL_BIKE, SHARED_CAR, SHARED_CAR_PARK, STATION, MIXED_BUS_TRAM, MIXED_OTHER,
    UNKNOWN
}
