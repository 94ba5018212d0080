/*
 * Thin pass-through to the API service that lowercases the provider before each call. It lets any
 * exception from the service reach the caller.
 */
package nl.ns.lib.sharedmodality.data.eligibility

import java.io.IOException

import nl.ns.lib.sharedmodality.data.eligibility.response.GetEligibilityForUserResponse

import retrofit2.Response

class EligibilityRemoteDataSource(
    private val eligibilityApiService: EligibilityApiService
) {
    suspend fun getEligibilityForUser(
        favoriteCardNumber: String?,
        provider: String,
        vehicleUrl: String
    ): GetEligibilityForUserResponse {
        // Kotlin's lowercase() ignores the device locale, so a provider "Foo" is always sent as
        // "foo".
        return eligibilityApiService.getEligibilityForUser(
            favoriteCardNumber = favoriteCardNumber,
            provider = provider.lowercase(),
            vehicleUrl = vehicleUrl
        )
    }

    /**
     * Declares the checked exception for Java callers. HTTP error statuses arrive inside the
     * Response instead.
     */
    @Throws(IOException::class)
    suspend fun onBoardUser(
        favoriteCardNumber: String,
        provider: String
    ): Response<Unit> {
        return eligibilityApiService.onboardUser(
            favoriteCardNumber = favoriteCardNumber,
            provider = provider.lowercase()
        )
    }
}
