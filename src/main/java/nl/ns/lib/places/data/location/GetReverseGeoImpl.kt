/*
 * Reverse geocodes a coordinate through PlacesApi and returns the first location found as a
 * Result. Each caught error becomes null, and every null path ends in a failure holding a bare
 * Throwable, so callers cannot see the cause.
 */
package nl.ns.lib.places.data.location

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.location.GetReverseGeo
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class GetReverseGeoImpl(
    private val placesApiService: PlacesApi
) : GetReverseGeo {
    override suspend fun invoke(latitude: Double, longitude: Double): Result<AutoCompleteLocation> {
        // A failed call and a response without a location both end in a failure result
        return try {
            placesApiService.reverseGeocode(latitude, longitude, PlaceType.ADDRESS.code)
        } catch (ioException: IOException) {
            // Network errors yield null without logging.
            null
        } catch (exception: HttpException) {
            // Only client errors are logged; other HTTP codes fail silently.
            if (exception.code() in 400..499) {
                LogNes.e(exception)
            }
            null
        } catch (exception: SerializationException) {
            LogNes.e(exception)
            null
        } catch (exception: JsonParseException) {
            LogNes.e(exception)
            null
        } catch (exception: CancellationException) {
            // Cancellation must escape so the coroutine stops instead of turning into a failure
            // result.
            throw exception
        } catch (exception: Exception) {
            LogNes.w(exception)
            null
        }?.firstLocation?.toAutoCompleteLocation()?.let {
            Result.success(it)
        } ?: Result.failure(Throwable())
    }
}
