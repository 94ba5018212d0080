/*
 * Wraps the three drivers-license service calls and runs each one on the injected dispatcher,
 * which is IO by default. Each call logs any exception as a warning and then rethrows it, so the
 * repository decides how a failure is handled.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.request.StartVerificationRequest
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.response.InformationResponse
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.response.StartVerificationResponse
import timber.log.Timber

class DriversLicenseRemoteDataSource(
    private val driversLicenseService: DriversLicenseService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun deleteDriversLicense(engravedId: String): Boolean {
        return withContext(dispatcher) {
            try {
                // Returns the response's success flag, so an unsuccessful response comes back as
                // false instead of an exception.
                driversLicenseService.delete(engravedId).isSuccessful
            } catch (exception: Exception) {
                Timber.w(exception)
                throw exception
            }
        }
    }

    suspend fun getInformation(engravedId: String): InformationResponse {
        return withContext(dispatcher) {
            try {
                // Only the payload is returned, so callers never see the response wrapper.
                driversLicenseService.getInformation(engravedId).payload
            } catch (exception: Exception) {
                Timber.w(exception)
                throw exception
            }
        }
    }

    suspend fun startVerificationProcess(
        engravedId: String,
        pushId: String
    ): StartVerificationResponse {
        return withContext(dispatcher) {
            try {
                // The engraved id and push id travel together in one request body.
                driversLicenseService.startVerification(StartVerificationRequest(engravedId, pushId)).payload
            } catch (exception: Exception) {
                Timber.w(exception)
                throw exception
            }
        }
    }
}
