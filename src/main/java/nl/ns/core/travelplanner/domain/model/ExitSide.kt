/*
 * Domain exit side, with the same constants as ExitSideRequest.
 */
package nl.ns.core.travelplanner.domain.model

enum class ExitSide {
    LEFT,
    RIGHT,
    UNKNOWN
}
