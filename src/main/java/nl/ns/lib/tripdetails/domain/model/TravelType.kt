/*
 * Enumerates the transport modes a trip leg can be classified as, including UNSUPPORTED.
 */
package nl.ns.lib.tripdetails.domain.model

enum class TravelType {
    BIKE,
    BUS,
    CAR,
    FERRY,
    METRO,
    OV_FIETS,
    SHARED_BIKE,
    SHARED_CAR,
    SHARED_SCOOTER,
    TAXI,
    TRAIN_FAST,
    TRAIN_SLOW,
    TRAM,
    UNSUPPORTED;
}
