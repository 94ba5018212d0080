/*
 * Fetches the station-info view of the places API for one station at a given moment and reduces it
 * to a StationSummary of rental bike, open retail and open facility counts. Exceptions from the
 * request are sorted into NetworkResult failure kinds. Every failure, like a null response body,
 * ends as a null summary, so callers see only a summary or null.
 */
package nl.ns.lib.places.data.station

import com.google.gson.JsonParseException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.data.model.details.PlacesResponse
import nl.ns.lib.places.station.GetStationSummary
import nl.ns.lib.places.station.StationSummary
import retrofit2.HttpException

internal class DefaultGetStationSummary(
    private val placesApi: PlacesApi,
) : GetStationSummary {

    override suspend fun invoke(
        station: Station,
        time: ZonedDateTime,
    ): StationSummary? {
        val stationCode = station.code.value
        // The moment is sent with its numeric offset, such as +01:00, and without any bracketed
        // zone region name.
        val dateTime = time.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // Map request failures to NetworkResult failures; cancellation is rethrown
        val result: NetworkResult<PlacesResponse?> = try {
            // Only the station code and the moment vary per call; the type list is empty and the
            // other parameters are fixed.
            NetworkResult.Success(
                placesApi.getPlaces(
                    type = emptyList(),
                    stationCode = stationCode,
                    view = "stationinfo",
                    density = "1",
                    platforms = "android",
                    moment = dateTime,
                ),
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
            throw e
        } catch (e: Exception) {
            // This catch-all must stay after the CancellationException clause, because placed
            // earlier it would turn cancellation into a GenericError and the coroutine would
            // continue.
            NetworkResult.Failure.GenericError(e)
        }
        return when (result) {
            is NetworkResult.Success -> {
                // A null body makes the whole function return null rather than a summary with zero
                // counts.
                val places = result.data?.toPlaces() ?: return null
                StationSummary(
                    numberOfRentalBikes = places.getNumberOfRentalBikes(),
                    numberOfOpenStationRetail = places.getNumberOfOpenStationRetail(),
                    numberOfOpenStationFacilities = places.getNumberOfOpenStationFacilities(),
                )
            }
            is NetworkResult.Failure -> null
        }
    }
}
