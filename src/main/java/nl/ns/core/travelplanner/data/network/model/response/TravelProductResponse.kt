/*
 * Serializable enum of travel product codes; with no @SerialName, each constant is decoded from a
 * string identical to its name.
 */
package nl.ns.core.travelplanner.data.network.model.response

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
