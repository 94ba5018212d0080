/*
 * Wraps the journey-registration API service as a remote data source. It can fetch registrations,
 * create one from a Trip and notification preferences, update a registration's preferences and
 * repeat days, and delete a registration. Fetching and creating log failures and rethrow them, and
 * creating can turn a mappable HTTP error body into RegisterJourneyServiceException. Updating and
 * deleting instead fold failures into NetworkResult failure variants. Each method rethrows
 * CancellationException before any general catch, so coroutine cancellation is never logged or
 * converted.
 */
package nl.ns.lib.registerjourney.data

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.registerjourney.data.network.RegisterJourneyApiService
import nl.ns.lib.registerjourney.data.network.mapper.RegisterJourneyErrorMapper
import nl.ns.lib.registerjourney.data.network.request.NotificationPreferencesRequest
import nl.ns.lib.registerjourney.data.network.request.RegisterJourneyRequest
import nl.ns.lib.registerjourney.data.network.request.RepeatOnRequest
import nl.ns.lib.registerjourney.data.network.request.UpdateRegistrationRequest
import nl.ns.lib.registerjourney.data.network.response.CreateRegistrationResponse
import nl.ns.lib.registerjourney.data.network.response.RegistrationResponseRepresentation
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.lib.travelplanner.data.network.model.mapper.toRequestModel
import nl.ns.core.travelplanner.domain.model.Trip
import retrofit2.HttpException
import timber.log.Timber

internal class RegisterJourneyRemoteDataSourceImpl(
    private val registerJourneyApiService: RegisterJourneyApiService,
    private val errorMapper: RegisterJourneyErrorMapper
) : RegisterJourneyRemoteDataSource {

    /**
     * Returns the service result directly; any other failure is logged at warning level and
     * rethrown unchanged, so callers see the original exception type.
     */
    override suspend fun getRegistrations(pushId: String?): RegistrationResponseRepresentation {
        return try {
            registerJourneyApiService.getRegistrations(pushId)
        } catch (e: CancellationException) {
            // This catch must stay above the Exception catch; otherwise cancellation would be
            // logged and the rethrow order would not matter.
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    override suspend fun registerJourney(
        trip: Trip,
        notificationPreferences: NotificationPreferences,
        pushId: String?
    ) : CreateRegistrationResponse {
        return try {
            // Arguments are positional, so their order must match RegisterJourneyRequest's
            // constructor. Each weekday flag is true only if the repeat set contains that day: a
            // set of MONDAY and FRIDAY gives monday=true, friday=true and the other five false,
            // and an empty set gives all seven false.
            val response = registerJourneyApiService.registerJourney(
                RegisterJourneyRequest(
                    trip.ctxRecon.value,
                    trip.status.toRequestModel(),
                    trip.legs.map{it.toRequestModel()},
                    pushId,
                    notificationPreferences.crowdedness,
                    notificationPreferences.delay,
                    notificationPreferences.trackChange,
                    notificationPreferences.journeyCancelled,
                    notificationPreferences.transferAdvice,
                    notificationPreferences.departure,
                    notificationPreferences.arrival,
                    notificationPreferences.accessibility,
                    notificationPreferences.minutesInAdvance,
                    RepeatOnRequest(
                        monday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.MONDAY),
                        tuesday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.TUESDAY),
                        wednesday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.WEDNESDAY),
                        thursday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.THURSDAY),
                        friday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.FRIDAY),
                        saturday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.SATURDAY),
                        sunday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.SUNDAY)
                    )
                )
            )
            // A non-2xx status becomes an HttpException so that it reaches the catch below, where
            // the error body is inspected.
            if (!response.isSuccessful) throw HttpException(response)
            // A successful response without a body is treated as an HTTP failure
            response.body() ?: throw HttpException(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            // An HttpException raised for a missing body on a 2xx response has no error body, so
            // it skips this mapping and is rethrown as is.
            if (e is HttpException) {
                // If there is no error body, or the mapper returns null for it, the block does
                // nothing and the original exception is rethrown below.
                e.response()?.errorBody()?.let { errorBody ->
                    errorMapper.map(errorBody)?.let { serviceError ->
                        throw RegisterJourneyServiceException(serviceError)
                    }
                }
            }
            throw e
        }
    }

    override suspend fun updateRegistration(
        pushId: String?,
        registrationId: Int,
        notificationPreferences: NotificationPreferences
    ): NetworkResult<Unit> {
        return try {
            // These are the same nine preference fields, in the same order, that registerJourney
            // passes inline.
            val notificationPreferencesRequest = NotificationPreferencesRequest(
                notificationPreferences.crowdedness,
                notificationPreferences.delay,
                notificationPreferences.trackChange,
                notificationPreferences.journeyCancelled,
                notificationPreferences.transferAdvice,
                notificationPreferences.departure,
                notificationPreferences.arrival,
                notificationPreferences.accessibility,
                notificationPreferences.minutesInAdvance)
            // Uses the same weekday-to-boolean mapping as registerJourney: a day is true only when
            // it is in tripRepeatPreferences.
            val repeatOnRequest = RepeatOnRequest(
                monday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.MONDAY),
                tuesday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.TUESDAY),
                wednesday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.WEDNESDAY),
                thursday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.THURSDAY),
                friday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.FRIDAY),
                saturday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.SATURDAY),
                sunday = notificationPreferences.tripRepeatPreferences.contains(TripRepeatOption.SUNDAY)
            )
            val updateRegistrationRequest = UpdateRegistrationRequest(
                notificationPreferencesRequest,
                repeatOnRequest
            )

            val response = registerJourneyApiService.updateRegistration(pushId, registrationId, updateRegistrationRequest)
            // Only the status matters here; any response body is ignored and success carries Unit.
            if (!response.isSuccessful) throw HttpException(response)
            NetworkResult.Success(Unit)
        } catch (e: IOException) {
            // Connection-level failures map to NetworkError, while the HttpException thrown for a
            // non-2xx status lands in the next catch as HttpError.
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            // Parse failures from either kotlinx.serialization or Gson are reported as the same
            // JsonError variant.
            NetworkResult.Failure.JsonError(e)
        } catch (e: CancellationException) {
            // This catch is placed before the Exception catch so that cancellation propagates
            // instead of becoming a GenericError.
            throw e
        } catch (e: Exception) {
            // Anything not matched above, such as unexpected runtime errors, becomes GenericError
            // rather than being thrown to the caller.
            NetworkResult.Failure.GenericError(e)
        }
    }

    override suspend fun deleteRegistration(
        pushId: String?,
        registrationId: Int
    ) : NetworkResult<Unit> {
        return try {
            // Follows the same status check and failure mapping as updateRegistration, so both
            // methods return the same NetworkResult variants for the same failures.
            val response = registerJourneyApiService.deleteRegistration(pushId, registrationId)
            if (!response.isSuccessful) throw HttpException(response)
            NetworkResult.Success(Unit)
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
    }
}
