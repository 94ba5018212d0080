/*
 * Adapts the remote data source to the domain repository. Delete and information lookups turn any
 * exception into a fallback value, while starting verification lets exceptions reach the caller.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network

import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.mapper.DriversLicenseStateMapper
import nl.ns.lib.sharedmodality.domain.driverslicense.DriversLicenseRepository
import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseStartCode
import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseState

class DriversLicenseRepositoryImpl(
    private val dataSource: DriversLicenseRemoteDataSource,
    private val mapper: DriversLicenseStateMapper
) : DriversLicenseRepository {

    override suspend fun deleteLicenseInformation(engravedId: String): Boolean {
        return try {
            // An exception from the data source, which it has already logged, becomes false, the
            // same result as an unsuccessful delete.
            dataSource.deleteDriversLicense(engravedId)
        } catch (_: Exception) {
            false
        }
    }

    override suspend fun getLicenseInformation(engravedId: String): DriversLicenseState? {
        return try {
            val response = dataSource.getInformation(engravedId)
            // Only the status field is mapped. If either the fetch or the mapping throws, the
            // caller gets null.
            mapper.map(response.status)
        } catch (_: Exception) {
            null
        }
    }

    override suspend fun startLicenseVerification(
        engravedId: String, pushId: String
    ): DriversLicenseStartCode {
        // There is no catch here, so network or service failures reach the caller as exceptions.
        val response = dataSource.startVerificationProcess(engravedId, pushId)
        return DriversLicenseStartCode(startCode = response.startCode)
    }
}
