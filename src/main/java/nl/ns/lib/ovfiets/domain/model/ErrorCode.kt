/*
 * Enumerates failure kinds, from generic errors to card and vehicle-id mismatches.
 */
package nl.ns.lib.ovfiets.domain.model

enum class ErrorCode {
    ERROR,
    NOT_FOUND,
    BAD_REQUEST,
    UNKNOWN_CARD,
    VEHICLE_ID_DOES_NOT_MATCH_LAST_RENTAL,
    VEHICLE_ID_INCORRECT,
    CARD_NUMBER_INCORRECT
}
