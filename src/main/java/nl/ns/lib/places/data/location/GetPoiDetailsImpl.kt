/*
 * Fetches one point of interest by id through PlacesApi and returns it as an AutoCompleteLocation
 * inside a Result, so callers get errors as values instead of exceptions. Network, HTTP and
 * parsing errors each become a failure result with their own logging, while cancellation is
 * rethrown.
 */
package nl.ns.lib.places.data.location

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.location.GetPoiDetails
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class GetPoiDetailsImpl(
    private val placesApi: PlacesApi
) : GetPoiDetails {
    override suspend fun invoke(id: String, description: String?): Result<AutoCompleteLocation> {
        return try {
            val payload = placesApi.getPlace(PlaceType.POI.code, id).payload
            // The payload is copied with its type forced to POI, and the caller's description is
            // used unless it is null, in which case the payload's own is kept.
            Result.success(
                payload.copy(
                    type = PlaceType.POI,
                    description = description ?: payload.description
                ).toAutoCompleteLocation()
            )
        } catch (ioException: IOException) {
            // Network errors are returned without logging.
            Result.failure(ioException)
        } catch (exception: HttpException) {
            // Only 4xx responses are logged, so a 503 becomes a failure with nothing logged.
            if (exception.code() in 400..499) {
                LogNes.e(exception)
            }
            Result.failure(exception)
        } catch (exception: SerializationException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: JsonParseException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, and this catch must stay above the
            // general Exception catch, which would otherwise swallow it.
            throw exception
        } catch (exception: Exception) {
            LogNes.w(exception)
            Result.failure(exception)
        }
    }
}
