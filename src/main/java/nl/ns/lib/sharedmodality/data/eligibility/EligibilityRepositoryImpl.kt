/*
 * Turns the remote eligibility calls into domain results. Each call's network, HTTP and parsing
 * exceptions are folded into a NetworkResult, and a when then maps that to a domain success or
 * failure. Eligibility bodies go through the mapper. Onboarding checks the HTTP status itself and
 * pulls a message from the error body. Failures are logged with Timber and reported to callers
 * only as generic error values.
 */
package nl.ns.lib.sharedmodality.data.eligibility

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.sharedmodality.data.eligibility.mapper.EligibilityMapper
import nl.ns.lib.sharedmodality.data.eligibility.response.GetEligibilityForUserResponse
import nl.ns.lib.sharedmodality.domain.eligibility.EligibilityRepository
import nl.ns.lib.sharedmodality.domain.eligibility.model.EligibilityForUserResult
import nl.ns.lib.sharedmodality.domain.eligibility.model.OnBoardingResult

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

class EligibilityRepositoryImpl(
    private val eligibilityRemoteDataSource: EligibilityRemoteDataSource,
    private val eligibilityMapper: EligibilityMapper
) : EligibilityRepository {
    /**
     * A non-2xx status throws HttpException here, so it ends up as a generic error like a network
     * failure.
     */
    override suspend fun getEligibilityForUser(
        favoriteCardNumber: String?,
        provider: String,
        vehicleUrl: String
    ): EligibilityForUserResult {
        // Network, HTTP and parsing failures are turned into NetworkResult failures
        val result: NetworkResult<GetEligibilityForUserResponse> = try {
            NetworkResult.Success(
                eligibilityRemoteDataSource.getEligibilityForUser(favoriteCardNumber, provider, vehicleUrl)
            )
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        }
        // run makes the smart-cast subtype the receiver, so data and error can be read directly in
        // each branch.
        return result.run {
            when (this) {
                is NetworkResult.Success -> {
                    // Mapping happens outside the try, so an exception thrown by the mapper is not
                    // caught here.
                    EligibilityForUserResult.Success(eligibilityMapper.map(data))
                }

                is NetworkResult.Failure -> {
                    // The cause is only logged. Callers see the same Error value for every failure
                    // kind.
                    Timber.w(error)
                    EligibilityForUserResult.Failure.Error
                }

                else -> EligibilityForUserResult.Failure.Error
            }
        }
    }

    /**
     * Unlike eligibility, server rejections come back as a Success holding the Response, so they
     * are told apart here by status code.
     */
    override suspend fun onboardUser(favoriteCardNumber: String, provider: String): OnBoardingResult {
        // Network, HTTP and parsing failures are turned into NetworkResult failures
        val result: NetworkResult<Response<Unit>> = try {
            NetworkResult.Success(eligibilityRemoteDataSource.onBoardUser(favoriteCardNumber, provider))
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        }
        return result.run {
            when (this) {
                is NetworkResult.Success -> {
                    // Only 200 and 201 count as onboarding success. For example, 204 falls through
                    // to the failure branch with no error message, and 409 does too, with the
                    // parsed message.
                    if (data.code() == 200 || data.code() == 201) {
                        OnBoardingResult.Success
                    } else {
                        Timber.w("Fail on onboarding: $data")
                        // The error body holds an OnboardingErrorResponse; if the body or its
                        // message is missing, the message is an empty string. A malformed body
                        // also leaves the message empty.
                        val errorMessage = data.errorBody()?.string()?.let {
                            try {
                                // A fresh lenient parser ignores extra fields in the error body.
                                Json { ignoreUnknownKeys = true }.decodeFromString<OnboardingErrorResponse>(it).message
                            } catch (e: SerializationException) {
                                Timber.w(e)
                                null
                            }
                        } ?: ""
                        // Server rejections give Failure with the message, while exceptions give
                        // OtherError, so callers can tell the two apart.
                        OnBoardingResult.Failure(errorMessage)
                    }
                }

                is NetworkResult.Failure -> {
                    // Transport, HTTP and parsing exceptions all become OtherError after logging.
                    Timber.w(error)
                    OnBoardingResult.OtherError
                }

                else -> OnBoardingResult.OtherError
            }
        }
    }
}
