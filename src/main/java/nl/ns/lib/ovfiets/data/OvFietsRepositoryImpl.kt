/*
 * Implements the rental repository by combining a remote data source for network calls with a
 * local data source that keeps per-card registration tokens, push status and the active or last
 * rental. Activation comes first: a successful activate maps the response to a token and stores it
 * under the card number. The rental, push and report calls later look that token up and fail when
 * it is absent. Every suspending method catches Exception and returns a Result instead of
 * throwing, and error bodies from failed activation responses are decoded as JSON and wrapped in
 * OvFietsActivationException.
 */
package nl.ns.lib.ovfiets.data

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nl.ns.lib.ovfiets.data.network.OvFietsLocalDataSource
import nl.ns.lib.ovfiets.data.network.OvFietsRemoteDataSource
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsActivationMapper
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsErrorMapper
import nl.ns.lib.ovfiets.data.network.mapper.OvFietsRentalMapper
import nl.ns.lib.ovfiets.data.network.model.OvFietsErrorResponse
import nl.ns.lib.ovfiets.domain.OvFietsRepository
import nl.ns.lib.ovfiets.domain.model.RegistrationToken
import nl.ns.lib.ovfiets.domain.model.Rental
import okhttp3.ResponseBody

class OvFietsRepositoryImpl(
    private val ovFietsRemoteDataSource: OvFietsRemoteDataSource,
    private val ovFietsLocalDataSource: OvFietsLocalDataSource,
    private val ovFietsActivationMapper: OvFietsActivationMapper,
    private val ovFietsRentalMapper: OvFietsRentalMapper,
    private val ovFietsErrorMapper: OvFietsErrorMapper
) : OvFietsRepository {

    override suspend fun activate(
        ovChipCardType: String,
        cardNumber: String,
        language: String
    ): Result<RegistrationToken> {
        return try {
            val response = ovFietsRemoteDataSource.activate(ovChipCardType, cardNumber, language)
            val body = response.body()
            val errorBody = response.errorBody()
            // Success needs both a successful status and a non-null body; a successful response
            // with no body, or a failed one with no error body, falls through to the bare
            // Throwable branch.
            if (response.isSuccessful && body != null) {
                val registrationToken = ovFietsActivationMapper.map(body)
                // The token is stored before returning so later calls keyed on the same card
                // number can find it; if storing throws, the catch reports failure even though the
                // remote activation succeeded.
                ovFietsLocalDataSource.storeToken(cardNumber, registrationToken.token)
                Result.success(registrationToken)
            } else if (!response.isSuccessful && errorBody != null) {
                // If the error body is not decodable JSON, mapError throws and the outer catch
                // returns that decoding exception instead.
                Result.failure(errorBody.mapError())
            } else {
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same flow as the other overload, but the stored token is still keyed only by card number,
     * not by bicycle id.
     */
    override suspend fun activate(
        cardNumber: String,
        loggedIn: Boolean,
        bicycleId: String,
        language: String
    ): Result<RegistrationToken> {
        return try {
            val response = ovFietsRemoteDataSource.activate(cardNumber, loggedIn, bicycleId, language)
            val body = response.body()
            val errorBody = response.errorBody()
            if (response.isSuccessful && body != null) {
                val registrationToken = ovFietsActivationMapper.map(body)
                ovFietsLocalDataSource.storeToken(cardNumber, registrationToken.token)
                Result.success(registrationToken)
            } else if (!response.isSuccessful && errorBody != null) {
                Result.failure(errorBody.mapError())
            } else {
                Result.failure(Throwable())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Local read only: no network call, and null when nothing is stored.
     */
    override fun getActiveOrLastRental(): Rental? {
        return ovFietsLocalDataSource.getRental()
    }

    override suspend fun getLatestRentals(cardNumber: String): Result<List<Rental>> {
        return try {
            // A missing token means no activation has succeeded for this card; the thrown
            // exception is caught below and returned as a failed Result.
            val token = ovFietsLocalDataSource.fetchToken(cardNumber) ?: throw IllegalStateException(
                "token should be present when calling this method"
            )
            val rentalResponse = ovFietsRemoteDataSource.getLatestRental(token)
            val rentals = ovFietsRentalMapper.map(rentalResponse)
            Result.success(rentals)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun hasSubscription(cardNumber: String): Result<Boolean> {
        return try {
            val subscriptionResponse = ovFietsRemoteDataSource.hasSubscription(cardNumber)
            // Only the isRegistered flag of the response is used.
            Result.success(subscriptionResponse.isRegistered)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override fun isActivated(cardNumber: String): Boolean {
        return ovFietsLocalDataSource.isActivated(cardNumber)
    }

    override fun isRegisteredForPush(cardNumber: String): Boolean {
        // Returns false when no token is stored, so a card that was never activated never reports
        // push registration.
        return ovFietsLocalDataSource.fetchToken(cardNumber)?.let { registrationToken ->
            ovFietsLocalDataSource.isSubscribedForPush(registrationToken)
        } ?: false
    }

    override suspend fun registerPush(cardNumber: String, pushId: String): Result<Unit> {
        return try {
            val token = ovFietsLocalDataSource.fetchToken(cardNumber) ?: throw IllegalStateException(
                "token should be present when calling this method"
            )
            val pushResponse = ovFietsRemoteDataSource.registerPush(token, pushId)
            if (pushResponse.isSuccessful) {
                // Push status is keyed by token, not card number, and is written only on a
                // successful response, so a failed attempt leaves stored state unchanged.
                ovFietsLocalDataSource.storePushStatus(token, true)
                Result.success(Unit)
            } else {
                Result.failure(Exception("registerPush failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun reportDefect(cardNumber: String, bicycleId: String): Result<Unit> {
        return try {
            val token = ovFietsLocalDataSource.fetchToken(cardNumber) ?: throw IllegalStateException(
                "token should be present when calling this method"
            )
            // The call's return value is ignored; success here means only that no exception was
            // thrown.
            ovFietsRemoteDataSource.reportDefect(token, bicycleId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun reportMaintenance(cardNumber: String, bicycleId: String): Result<Unit> {
        return try {
            val token = ovFietsLocalDataSource.fetchToken(cardNumber) ?: throw IllegalStateException(
                "token should be present when calling this method"
            )
            ovFietsRemoteDataSource.reportMaintenance(token, bicycleId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A null rental is passed to local storage as is.
     */
    override fun storeActiveOrLastRental(rental: Rental?) {
        ovFietsLocalDataSource.storeRental(rental)
    }

    /**
     * string() consumes the body, so it can be read only once; the default Json instance rejects
     * unknown keys, and any SerializationException reaches the caller's catch.
     */
    private fun ResponseBody.mapError(): Throwable =
        OvFietsActivationException(
            Json.decodeFromString<OvFietsErrorResponse>(string()).let {
                ovFietsErrorMapper.map(it)
            }
        )
}
