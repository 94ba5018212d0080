/*
 * Wraps the start code returned when a license verification starts.
 */
package nl.ns.lib.sharedmodality.domain.driverslicense.model

data class DriversLicenseStartCode(
    val startCode: String
)
