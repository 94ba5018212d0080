/*
 * Registration states the server reports for a journey. UNKNOWN is an ordinary constant and
 * matches only a literal "UNKNOWN".
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Decoding fails on any status string not listed here, since no fallback value is declared.
 */
@Serializable
enum class RegisterJourneyStatusResponse {
    REGISTRATION_POSSIBLE,
    DATE_IN_PAST,
    DATE_TOO_FAR_FUTURE,
    NOT_NECESSARY_OTHER_OPERATOR,
    UNKNOWN,
}
