/*
 * Fetches the business profile by passing the repository's result through unchanged.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.ProfileRepository
import nl.ns.framework.account.model.Profile
import nl.ns.framework.result.Result

/**
 * Implements FetchProfile, so it is interchangeable with the consumer-profile fetcher.
 */
class FetchBusinessProfile(private val profileRepo: ProfileRepository) : FetchProfile {
    override suspend fun invoke(): Result<Profile> {
        return profileRepo.getBusinessProfile()
    }
}
