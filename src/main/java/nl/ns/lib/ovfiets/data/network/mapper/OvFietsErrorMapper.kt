/*
 * Translates the error code carried in an API error response into the matching domain ErrorCode.
 * Each response code maps one to one onto the domain constant of the same name, so no information
 * is added or lost.
 */
package nl.ns.lib.ovfiets.data.network.mapper

import nl.ns.lib.ovfiets.data.network.model.OvFietsErrorCodeResponse
import nl.ns.lib.ovfiets.data.network.model.OvFietsErrorResponse
import nl.ns.lib.ovfiets.domain.model.ErrorCode

class OvFietsErrorMapper {
    fun map(data: OvFietsErrorResponse): ErrorCode {
        // With no else branch this when must cover every response code, so a new response code
        // fails to compile until it is mapped here.
        return when (data.errorMessageCode) {
            OvFietsErrorCodeResponse.CARD_NUMBER_INCORRECT -> ErrorCode.CARD_NUMBER_INCORRECT
            OvFietsErrorCodeResponse.VEHICLE_ID_DOES_NOT_MATCH_LAST_RENTAL -> ErrorCode.VEHICLE_ID_DOES_NOT_MATCH_LAST_RENTAL
            OvFietsErrorCodeResponse.VEHICLE_ID_INCORRECT -> ErrorCode.VEHICLE_ID_INCORRECT
            OvFietsErrorCodeResponse.UNKNOWN_CARD -> ErrorCode.UNKNOWN_CARD
            OvFietsErrorCodeResponse.ERROR -> ErrorCode.ERROR
            OvFietsErrorCodeResponse.NOT_FOUND -> ErrorCode.NOT_FOUND
            OvFietsErrorCodeResponse.BAD_REQUEST -> ErrorCode.BAD_REQUEST
        }
    }
}
