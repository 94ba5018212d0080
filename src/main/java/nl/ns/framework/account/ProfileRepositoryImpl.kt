/*
 * Fetches the user's profile and consumer cards from the business or consumer profile services and
 * turns the responses into domain models through ProfileResponseMapper. The two profile methods
 * wrap their calls in safeApiCall, log JSON failures and turn any failure into a generic network
 * error. The card method returns kotlin.Result and catches exceptions itself. Both consumer calls
 * send the same card-type list, which depends on a feature flag.
 */
package nl.ns.framework.account

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.account.mapper.ProfileResponseMapper
import nl.ns.framework.account.model.Profile
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.network.ProfileBusinessAuthApiService
import nl.ns.framework.account.network.ProfileConsumerAuthApiService
import nl.ns.framework.account.network.request.CardTypeParameter
import nl.ns.framework.authentication.usecase.business.IsCDCBusinessToken
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.logging.LogNes
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.data_common.NetworkResult
import retrofit2.HttpException

@Suppress("detekt:TooGenericExceptionCaught")
class ProfileRepositoryImpl(
    private val consumerProfileService: ProfileConsumerAuthApiService,
    private val businessProfileService: ProfileBusinessAuthApiService,
    private val profileResponseMapper: ProfileResponseMapper,
    private val featureFlagRepository: FeatureFlagRepository,
    private val isCDCBusinessToken: IsCDCBusinessToken,
) : ProfileRepository {
    /**
     * Requests CONSUMER and EMV on every call, plus OVPAS_CONSUMER when the OVPasConsumer flag is
     * on, so the list has two or three entries. The flag is read on each call, so a change applies
     * to the next request.
     */
    private fun cardTypeParameters(): Array<CardTypeParameter> {
        val cardTypeOptions = mutableListOf(
            CardTypeParameter.CONSUMER,
            CardTypeParameter.EMV,
        )

        if (featureFlagRepository.get(FeatureFlag.SingleValue.OVPasConsumer)) {
            cardTypeOptions.add(CardTypeParameter.OVPAS_CONSUMER)
        }

        return cardTypeOptions.toTypedArray()
    }

    override suspend fun getBusinessProfile(): Result<Profile> {
        val profileResponse = safeApiCall {
            when {
                // The V2 endpoint is used only when isCDCBusinessToken reports true. Either
                // response must give a payload that profileResponseMapper.map accepts.
                isCDCBusinessToken() -> businessProfileService.getBusinessProfileV2()
                else -> businessProfileService.getBusinessProfile()
            }
        }

        // Only JSON failures are logged. Other failures reach the same error below without a log
        // entry.
        if (profileResponse is NetworkResult.Failure.JsonError) {
            LogNes.e(profileResponse.error)
        }

        // Every Failure subtype becomes ServerErrorEntity.Network, so callers cannot tell a parse
        // failure from a connection failure.
        return when (profileResponse) {
            is NetworkResult.Success -> profileResponseMapper.map(profileResponse.data.payload)
            is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Network)
        }
    }

    override suspend fun getConsumerCards(): kotlin.Result<List<ConsumerCard>> {
        val response = try {
            consumerProfileService.getConsumerCards(cardTypeParameters())
        } catch (e: IOException) {
            return kotlin.Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx responses are logged. For example, a 503 is returned as a failure without
            // logging.
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            return kotlin.Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            return kotlin.Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            return kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is logged as a warning and returned as a failure rather than
            // thrown.
            LogNes.w(e)
            return kotlin.Result.failure(e)
        }
        return kotlin.Result.success(profileResponseMapper.mapCards(response.payload.cards))
    }

    override suspend fun getConsumerProfile(): Result<Profile> {
        val profileResponse = safeApiCall { consumerProfileService.getCustomerProfile(cardTypeParameters()) }

        if (profileResponse is NetworkResult.Failure.JsonError) {
            LogNes.e(profileResponse.error)
        }

        return when (profileResponse) {
            is NetworkResult.Success -> profileResponseMapper.map(profileResponse.data.payload)
            is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Network)
        }
    }
}
