/*
 * Turns a network status string into a DriversLicenseState, matching without regard to case.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.mapper

import java.util.Locale
import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseState

class DriversLicenseStateMapper {
    fun map(state: String): DriversLicenseState {
        // Locale.ROOT keeps uppercasing the same in every locale. For example, "pending" maps to
        // PENDING, and any unrecognised text falls back to UNKNOWN instead of throwing.
        return when (state.uppercase(Locale.ROOT)) {
            "NOT_STARTED" -> DriversLicenseState.NOT_STARTED
            "ABORTED" -> DriversLicenseState.ABORTED
            "SUCCESSFUL" -> DriversLicenseState.SUCCESSFUL
            "PENDING" -> DriversLicenseState.PENDING
            "UNKNOWN" -> DriversLicenseState.UNKNOWN
            "CANCELED" -> DriversLicenseState.CANCELED
            else -> DriversLicenseState.UNKNOWN
        }
    }
}
