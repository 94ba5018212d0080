/*
 * Fetches a profile from either a business or a consumer authenticated API and turns it into a
 * domain Result. Each method wraps its service call in a try that sorts exceptions into
 * NetworkResult failure kinds and logs only the JSON parse failures. It then collapses every
 * failure into Result.Error with ServerErrorEntity.Network, while a success passes its payload
 * through ProfileResponseMapper. The consumer path also reads a feature flag to choose which card
 * types to request.
 */
package nl.ns.lib.account.data

import com.google.gson.JsonParseException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException

import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.logging.LogNes
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.account.data.mapper.ProfileResponseMapper
import nl.ns.framework.account.network.ProfileBusinessAuthApiService
import nl.ns.framework.account.network.ProfileConsumerAuthApiService
import nl.ns.framework.account.network.request.CardTypeParameter
import nl.ns.lib.account.data.network.response.feature.ProfileRepresentation
import nl.ns.framework.account.ProfileRepository
import nl.ns.lib.account.domain.model.Profile
import nl.ns.lib.data_common.NetworkResult

import retrofit2.HttpException

/**
 * Holds no mutable state: the two services, the mapper and the flag repository are injected and
 * only read, so calls can overlap freely.
 */
public class ProfileRepositoryImpl(
    private val consumerProfileService: ProfileConsumerAuthApiService,
    private val businessProfileService: ProfileBusinessAuthApiService,
    private val profileResponseMapper: ProfileResponseMapper,
    private val featureFlagRepository: FeatureFlagRepository,
) : ProfileRepository {
    override suspend fun getBusinessProfile(): Result<Profile> {
        val networkResult: NetworkResult<ProfileRepresentation> = try {
            NetworkResult.Success(businessProfileService.getBusinessProfile())
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Failure.GenericError(e)
        }
        // Parsing problems are logged; every failure maps to a network error
        if (networkResult is NetworkResult.Failure.JsonError) {
            LogNes.e(networkResult.error)
        }
        // As an expression with only these two branches, this relies on NetworkResult being sealed
        // into Failure and Success; the mapper's Result is returned unchanged on success.
        return when (networkResult) {
            is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Network)
            is NetworkResult.Success -> profileResponseMapper.map(networkResult.data.payload)
        }
    }

    override suspend fun getConsumerProfile(): Result<Profile> {
        val networkResult: NetworkResult<ProfileRepresentation> = try {
            // Card types go out in the order CONSUMER, EMV, then OVPAS_CONSUMER only when the flag
            // is on, so the array has two elements with the flag off and three with it on.
            val cardTypeList = buildList {
                add(CardTypeParameter.CONSUMER)
                add(CardTypeParameter.EMV)
                // The flag lookup sits inside the try, so an exception from it becomes a
                // GenericError and is reported as a network error rather than propagating.
                if (featureFlagRepository.get(FeatureFlag.SingleValue.OVPasConsumer)) {
                    add(CardTypeParameter.OVPAS_CONSUMER)
                }
            }
            NetworkResult.Success(
                consumerProfileService.getCustomerProfile(
                    cardType = cardTypeList.toTypedArray(),
                )
            )
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: CancellationException) {
            // As in the business path, this must precede the Exception catch to keep cancellation
            // working.
            throw e
        } catch (e: Exception) {
            NetworkResult.Failure.GenericError(e)
        }
        // Parsing problems are logged; every failure maps to a network error
        if (networkResult is NetworkResult.Failure.JsonError) {
            LogNes.e(networkResult.error)
        }
        return when (networkResult) {
            is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Network)
            is NetworkResult.Success -> profileResponseMapper.map(networkResult.data.payload)
        }
    }
}
