/*
 * Fetches the consumer profile by delegating to the profile repository, whose Result, success or
 * error, is returned as is.
 */
package nl.ns.lib.authentication.domain.usecase

import nl.ns.lib.authentication.domain.ProfileRepository
import nl.ns.lib.authentication.domain.model.profile.Profile
import nl.ns.lib.domain_common.Result

internal class GetConsumerProfile(private val profileRepo: ProfileRepository) : GetProfile {
    override suspend operator fun invoke(): Result<Profile> {
        return profileRepo.getConsumerProfile()
    }
}
