/*
 * Implements GetProfile by passing the repository's consumer-profile Result straight back to
 * callers, with no further handling.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.account.ProfileRepository
import nl.ns.lib.account.domain.model.Profile
import nl.ns.lib.domain_common.Result

class GetConsumerProfile internal constructor(private val profileRepo: ProfileRepository) : GetProfile {
    override suspend operator fun invoke(): Result<Profile> = profileRepo.getConsumerProfile()
}
