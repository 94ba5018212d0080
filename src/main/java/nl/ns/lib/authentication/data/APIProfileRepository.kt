/*
 * Fetches a profile from either the consumer or the business API and maps the response payload to
 * a domain Profile with one shared mapper. Each call returns its outcome as a Result instead of
 * throwing.
 */
package nl.ns.lib.authentication.data

import nl.ns.framework.account.network.ProfileBusinessAuthApiService
import nl.ns.framework.account.network.ProfileConsumerAuthApiService
import nl.ns.lib.authentication.data.network.response.profile.ProfileResponse
import nl.ns.lib.authentication.domain.ProfileRepository
import nl.ns.lib.authentication.domain.model.profile.Profile
import nl.ns.lib.data_common.Mapper
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity

internal class APIProfileRepository(
    private val consumerProfileService: ProfileConsumerAuthApiService,
    private val businessProfileService: ProfileBusinessAuthApiService,
    private val profileResponseMapper: Mapper<ProfileResponse, Profile>,
) : ProfileRepository {

    /**
     * Any Throwable, whether from the network call or from mapping the payload, becomes
     * ServerErrorEntity.Network, so callers cannot tell failure causes apart.
     */
    override suspend fun getBusinessProfile(): Result<Profile> {
        return try {
            val representation = businessProfileService.getBusinessProfile()
            Result.Success(profileResponseMapper.map(representation.payload))
        } catch (error: Throwable) {
            Result.Error(ServerErrorEntity.Network)
        }
    }

    /**
     * Same shape as getBusinessProfile, but the consumer service's method is getCustomerProfile.
     */
    override suspend fun getConsumerProfile(): Result<Profile> {
        return try {
            val representation = consumerProfileService.getCustomerProfile()
            Result.Success(profileResponseMapper.map(representation.payload))
        } catch (error: Throwable) {
            Result.Error(ServerErrorEntity.Network)
        }
    }
}
