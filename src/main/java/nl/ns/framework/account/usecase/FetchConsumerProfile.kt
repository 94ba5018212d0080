/*
 * Fetches the consumer profile by forwarding to the profile repository; as a FetchProfile it can
 * stand in for the business fetcher.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.ProfileRepository
import nl.ns.framework.account.model.Profile
import nl.ns.framework.result.Result

public class FetchConsumerProfile(private val profileRepo: ProfileRepository) : FetchProfile {

    override suspend operator fun invoke(): Result<Profile> = profileRepo.getConsumerProfile()
}
