/*
 * Wraps the API service with calls in domain terms, building request bodies from plain parameters.
 * It holds three service instances; only the one-click activate picks among them, by card type,
 * and every other call goes to the default instance. Activation returns the registration token
 * that getLatestRental, registerPush and the repair reports then need. Status and rental calls
 * pass through the service's throwing behaviour, while the others return or discard a Response.
 */
package nl.ns.lib.ovfiets.data.network

import nl.ns.lib.ovfiets.data.network.model.OvFietsActivationRequest
import nl.ns.lib.ovfiets.data.network.model.OvFietsActivationResponse
import nl.ns.lib.ovfiets.data.network.model.OvFietsOneClickActivationRequest
import nl.ns.lib.ovfiets.data.network.model.OvFietsRentalResponse
import nl.ns.lib.ovfiets.data.network.model.OvFietsRepairRequest
import nl.ns.lib.ovfiets.data.network.model.OvFietsStatusResponse
import nl.ns.lib.ovfiets.data.network.model.PushSubscriptionRequest
import nl.ns.lib.ovfiets.data.network.model.RepairTypeRequest
import retrofit2.Response

class OvFietsRemoteDataSource(
    private val consumerApiService: OvFietsApiService,
    private val businessApiService: OvFietsApiService,
    private val apiService: OvFietsApiService
) {
    suspend fun hasSubscription(cardNumber: String): OvFietsStatusResponse {
        return apiService.getStatus(cardNumber)
    }

    /**
     * Card number, login state, language and bicycle id all travel in one request body; no card
     * type is involved.
     */
    suspend fun activate(
        cardNumber: String,
        loggedIn: Boolean,
        bicycleId: String,
        language: String
    ): Response<OvFietsActivationResponse> {
        // This request always goes to the default service.
        return apiService.activate(
            OvFietsActivationRequest(
                cardNumber = cardNumber,
                loggedIn = loggedIn,
                language = language,
                bicycleId = bicycleId
            )
        )
    }

    suspend fun activate(
        ovChipCardType: String,
        cardNumber: String,
        language: String
    ): Response<OvFietsActivationResponse> {
        // Only the exact lowercase strings "consumer" and "business" select a dedicated service;
        // anything else, e.g. "Business", falls back to the default one.
        val apiService = when {
            ovChipCardType == "consumer" -> consumerApiService
            ovChipCardType == "business" -> businessApiService
            else -> this.apiService
        }

        val request =
            OvFietsOneClickActivationRequest(
                cardNumber = cardNumber,
                language = language,
            )
        // The raw card type is still sent as the path segment, so an unrecognised type reaches the
        // default service under its own path.
        return apiService.activate(
            cardType = ovChipCardType,
            request = request
        )
    }

    suspend fun getLatestRental(registrationToken: String): OvFietsRentalResponse {
        return apiService.getLatestRental(registrationToken)
    }

    /**
     * The token and push id are sent together in the body, not the query string.
     */
    suspend fun registerPush(registrationToken: String, pushId: String): Response<Unit> {
        return apiService.registerForPush(
            PushSubscriptionRequest(
                registrationToken = registrationToken,
                pushId = pushId,
            )
        )
    }

    /**
     * The Response is not returned, so the caller cannot see the HTTP status of the report.
     */
    suspend fun reportDefect(registrationToken: String, bicycleId: String) {
        apiService.reportRepair(
            token = registrationToken,
            request = OvFietsRepairRequest(
                vehicleId = bicycleId,
                repairType = RepairTypeRequest.DEFECT,
            )
        )
    }

    /**
     * Identical to reportDefect except for the MAINTENANCE repair type.
     */
    suspend fun reportMaintenance(registrationToken: String, bicycleId: String) {
        apiService.reportRepair(
            token = registrationToken,
            request = OvFietsRepairRequest(
                vehicleId = bicycleId,
                repairType = RepairTypeRequest.MAINTENANCE,
            )
        )
    }
}
