/*
 * Builds a trip-search call to the MivaTec API from a TravelRequest and turns its outcome into a
 * MivaTecResult. getMivaTec wraps executeRequest in runCatching and logs each failure by its kind.
 * It rethrows cancellations and non-Exception throwables, and hands either the response or the
 * caught exception to MivaTecResponseMapper. executeRequest maps request fields onto query
 * arguments, sends station codes or coordinates plus names for other places, and attaches headers
 * from GetTripHeaders on each call.
 */
package nl.ns.lib.mivatec.data.network

import com.google.gson.JsonParseException
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.data.network.mapper.MivaTecResponseMapper
import nl.ns.lib.mivatec.data.network.model.MivaTecResponse
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import retrofit2.HttpException

/**
 * Maps false to null and keeps true, so unset flags are passed as absent instead of as false.
 */
private fun Boolean.toTrueOrNull() = takeIf { it }

internal class MivaTecRemoteDataSource(
    private val apiService: MivaTecApiService,
    private val getTripHeaders: GetTripHeaders,
    private val mivaTecResponseMapper: MivaTecResponseMapper,
) : MivaTecDataSource {

    private suspend fun executeRequest(
        travelRequest: TravelRequest,
        scrollContext: String?,
        languageCode: String,
    ): MivaTecResponse {
        // Origin and destination may be stations or other locations; coordinates are always
        // passed, while the display name is passed only when the location is not a Station, whose
        // code identifies it instead.
        val fromStation = travelRequest.origin as? Station
        val fromLocation = travelRequest.origin
        val toStation = travelRequest.destination as? Station
        val toLocation = travelRequest.destination
        val via = travelRequest.viaStation
        // An empty list gives an empty string, which ifEmpty below turns into null; the entries A
        // and B give "A,B".
        val shareAll = travelRequest.disabledModalities.joinToString(separator = ",")

        return apiService.getMivaTec(
            fromStation = fromStation?.code?.value,
            originLat = fromLocation?.latitude,
            originLng = fromLocation?.longitude,
            originName = fromLocation?.prettyName?.takeIf { fromStation == null },
            toStation = toStation?.code?.value,
            destinationLat = toLocation?.latitude,
            destinationLng = toLocation?.longitude,
            destinationName = toLocation?.prettyName?.takeIf { toStation == null },
            viaStation = via?.code?.value,
            dateTime = travelRequest.dateTime?.formatDateTime(),
            searchForArrival = travelRequest.isDeparture.not().toTrueOrNull(),
            addChangeTime = travelRequest.addChangeTransferTime,
            passing = true,
            excludeTrainsWithReservationRequired = true,
            firstMileModalityId = travelRequest.firstMileModalityId?.value,
            lastMileModalityId = travelRequest.lastMileModalityId?.value,
            entireTripModalityId = travelRequest.entireJourneyModalityId?.value,
            disabledPublicTransportModality = shareAll.ifEmpty { null },
            travelAssistance = travelRequest.travelAssistance.toTrueOrNull(),
            localTrainsOnly = travelRequest.localTrainsOnly.toTrueOrNull(),
            searchForAccessibleTrip = travelRequest.searchForAccessibleTrip.toTrueOrNull(),
            excludeHighSpeedTrains = travelRequest.excludeHighSpeedTrains.toTrueOrNull(),
            accessibilityEquipment1 = travelRequest.accessibilityEquipment1,
            accessibilityEquipment2 = travelRequest.accessibilityEquipment2,
            scrollContext = scrollContext,
            lang = languageCode,
            headers = getTripHeaders(),
        )
    }

    override suspend fun getMivaTec(
        travelRequest: TravelRequest,
        scrollContext: String?,
        languageCode: String,
    ): MivaTecResult {
        // runCatching also catches CancellationException, so the handler below must rethrow it to
        // keep coroutine cancellation working.
        val responseResult = runCatching {
            executeRequest(
                travelRequest = travelRequest,
                scrollContext = scrollContext,
                languageCode = languageCode,
            )
        }.onFailure { throwable ->
            when (throwable) {
                is HttpException -> {
                    // Only client errors (400 to 499) are logged; a 503, for example, reaches the
                    // mapper without a log entry.
                    if (throwable.code() in 400..499) LogNes.e(throwable)
                }

                is IOException -> Unit

                is SerializationException, is JsonParseException -> LogNes.e(throwable)

                is CancellationException -> throw throwable

                // Only exceptions are turned into a failure result; errors propagate
                !is Exception -> throw throwable

                else -> LogNes.w(throwable)
            }
        }

        // Each Exception not rethrown above reaches mapFailure, so callers get a result instead of
        // a throw.
        return responseResult.fold(
            onSuccess = mivaTecResponseMapper::mapSuccess,
            onFailure = mivaTecResponseMapper::mapFailure,
        )
    }
}

/**
 * Gives minute precision with a numeric offset and no seconds, as in HH:mm followed by +0100.
 */
private fun ZonedDateTime.formatDateTime(): String =
    DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mmZ").format(this)
