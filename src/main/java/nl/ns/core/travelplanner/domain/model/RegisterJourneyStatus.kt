/*
 * Enum of registration outcomes: possible, date out of range, another operator, or unknown.
 */
package nl.ns.core.travelplanner.domain.model

enum class RegisterJourneyStatus {
    REGISTRATION_POSSIBLE,
    DATE_IN_PAST,
    DATE_TOO_FAR_FUTURE,
    NOT_NECESSARY_OTHER_OPERATOR,
    UNKNOWN
}
