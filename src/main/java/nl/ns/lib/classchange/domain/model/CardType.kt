package nl.ns.lib.classchange.domain.model

/**
 * UNKNOWN covers card types outside the listed OV cards.
 */
enum class CardType {
    OVCP_CONSUMER, // Persoonsgebonden OV-chipkaart
    OVCP_BUSINESS, // Bedrijfsgebonden OV-chipkaart
    OV_PAS_CONSUMER, // OV PAS
    UNKNOWN
}
