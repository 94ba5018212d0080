/*
 * Use case that hands eligibility checks and onboarding requests to the injected repository and
 * returns its results, null included, unchanged.
 */
package nl.ns.lib.sharedmodality.domain.eligibility.usecase

import nl.ns.lib.sharedmodality.domain.eligibility.EligibilityRepository
import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUserResult
import nl.ns.lib.sharedmodality.domain.eligibility.model.OnBoardingResult

class GetEligibility(private val eligibilityRepository: EligibilityRepository) {

    /**
     * All three arguments pass straight through, including a null card number.
     */
    suspend fun getEligibilityForUser(
        favoriteCardNumber: String?,
        provider: String,
        vehicleUrl: String
    ): EligibilityForUserResult? =
        eligibilityRepository.getEligibilityForUser(favoriteCardNumber, provider, vehicleUrl)

    /**
     * Unlike the eligibility check, onboarding takes a non-null card number.
     */
    suspend fun onboardUser(
        favoriteCardNumber: String,
        provider: String
    ): OnBoardingResult? {
        return eligibilityRepository.onboardUser(favoriteCardNumber, provider)
    }
}
