/*
 * Lists the six states the repository can report for a license verification.
 */
package nl.ns.lib.sharedmodality.domain.driverslicense.model

enum class DriversLicenseState {
    PENDING,
    CANCELED,
    ABORTED,
    SUCCESSFUL,
    NOT_STARTED,
    UNKNOWN
}
