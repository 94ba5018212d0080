/*
 * Ticket products a fare may refer to. TripFare.product is nullable, so a fare may name none of
 * them.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * Constant order sets ordinal values, so reordering changes ordinal-based comparisons.
 */
enum class TravelProduct {
    OVCHIPKAART_ENKELE_REIS,
    OVCHIPKAART_RETOUR,
    TRAJECT_VRIJ_MAAND,
    TRAJECT_VRIJ_JAAR,
    ETICKET_ENKELE_REIS,
    ETICKET_RETOUR,
    GROUP_OFF_PEAK,
    RAILRUNNER,
    ICE_SUPPLEMENT,
    ICD_SUPPLEMENT,
    NSI,
}
