/*
 * Serializable error codes that encode as their exact constant names; decoding any other string
 * throws.
 */
package nl.ns.lib.ovfiets.data.network.model

import kotlinx.serialization.Serializable

@Serializable
enum class OvFietsErrorCodeResponse {
    ERROR,
    NOT_FOUND,
    BAD_REQUEST,
    UNKNOWN_CARD,
    VEHICLE_ID_DOES_NOT_MATCH_LAST_RENTAL,
    VEHICLE_ID_INCORRECT,
    CARD_NUMBER_INCORRECT,
}
