/*
 * Fetches the verification state for an engraved id from the repository; a null result is passed
 * to the caller unchanged, so callers must handle it.
 */
package nl.ns.lib.sharedmodality.domain.driverslicense.usecase

import nl.ns.lib.sharedmodality.domain.driverslicense.DriversLicenseRepository
import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseState

class GetDriversLicenseState(
    private val repository: DriversLicenseRepository,
) {

    suspend operator fun invoke(engravedId: String): DriversLicenseState? =
        repository.getLicenseInformation(engravedId)
}
