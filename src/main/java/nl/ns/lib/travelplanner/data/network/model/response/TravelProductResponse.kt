/*
 * Lists eleven ticket and supplement product kinds as a serializable enum; incoming strings must
 * equal these constant names, since none carries a SerialName override.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TravelProductResponse {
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
    NSI
}
