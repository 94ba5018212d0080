/*
 * Deletes license information for an engraved id by delegating to the repository and returning its
 * Boolean unchanged.
 */
package nl.ns.lib.sharedmodality.domain.driverslicense.usecase

import nl.ns.lib.sharedmodality.domain.driverslicense.DriversLicenseRepository

class DeleteDriversLicenseInformation(val repository: DriversLicenseRepository) {
    suspend operator fun invoke(engravedId: String): Boolean = repository.deleteLicenseInformation(engravedId)
}
