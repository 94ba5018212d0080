/*
 * Suspending contract for checking a user's eligibility for a provider's vehicle and for
 * onboarding that user.
 */
package nl.ns.lib.sharedmodality.domain.eligibility

import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUserResult
import nl.ns.lib.sharedmodality.domain.eligibility.model.OnBoardingResult

interface EligibilityRepository {
    /**
     * The card number may be null here, but onboarding requires one.
     */
    suspend fun getEligibilityForUser(
        favoriteCardNumber: String?,
        provider: String,
        vehicleUrl: String
    ): EligibilityForUserResult?

    suspend fun onboardUser(
        favoriteCardNumber: String,
        provider: String
    ): OnBoardingResult?
}
