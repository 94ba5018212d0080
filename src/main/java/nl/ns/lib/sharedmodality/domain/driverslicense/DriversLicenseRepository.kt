package nl.ns.lib.sharedmodality.domain.driverslicense

import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseStartCode
import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseState

/**
 * Every call is keyed by engravedId, so start, query and delete must use the same value for one
 * verification.
 */
interface DriversLicenseRepository {

    /**
     * Start the drivers license verification.
     *
     * @param engravedId the id to be used in the verification.
     * @param pushId the push Id to be used in the verification.
     *
     * @return DriversLicenseStartCode
     */
    suspend fun startLicenseVerification(engravedId: String, pushId: String): DriversLicenseStartCode

    /**
     * Gets the drivers license verification information.
     *
     * @param engravedId the id to be used in the request.
     *
     * @return DriversLicenseState
     */
    suspend fun getLicenseInformation(engravedId: String): DriversLicenseState?

    /**
     * Cancels the drivers license verification information.
     *
     * @param engravedId the id to be used in the request.
     *
     * @return Boolean
     */
    suspend fun deleteLicenseInformation(engravedId: String): Boolean
}
