/*
 * Suspending contract that loads a business or a consumer Profile, each wrapped in Result.
 */
package nl.ns.lib.authentication.domain

import nl.ns.lib.authentication.domain.model.profile.Profile
import nl.ns.lib.domain_common.Result

interface ProfileRepository {
    suspend fun getBusinessProfile(): Result<Profile>

    suspend fun getConsumerProfile(): Result<Profile>
}
