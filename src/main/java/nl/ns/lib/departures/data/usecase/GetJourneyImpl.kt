/*
 * Implements GetJourney by calling the journey-details endpoint of ReisInfoApiService and mapping
 * the outcome to a GetJourneyResult. An empty train number returns InvalidParams without a network
 * call. Otherwise the call runs inside catching: a payload becomes Data, a null payload becomes
 * Error(null), and each failure becomes Error with its message, logged at a level chosen by the
 * exception type. The list overload joins the train numbers with commas and hands off to the
 * single-number overload.
 */
package nl.ns.lib.departures.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.stream.Collectors
import kotlinx.serialization.SerializationException
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.logging.LogNes
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.departures.domain.usecase.GetJourneyResult
import retrofit2.HttpException

internal class GetJourneyImpl(
    private val api: ReisInfoApiService,
    private val getConfiguredLanguage: GetConfiguredLanguage
) : GetJourney {
    override suspend fun invoke(
        trainNumber: String,
        journeyDetailRef: String?,
        dateTime: ZonedDateTime?,
        departureUicCode: String?,
        arrivalUicCode: String?,
        transferUicCode: String?
    ): GetJourneyResult =
        if (trainNumber.isEmpty()) {
            GetJourneyResult.InvalidParams
        } else {
            // catching rethrows cancellation, so a cancelled coroutine is not turned into an Error
            // result.
            catching {
                api.getJourneyDetails(
                    journeyDetailRef = journeyDetailRef,
                    trainNumber = trainNumber,
                    dateTime = dateTime?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                    language = getConfiguredLanguage().code,
                    departureUicCode = departureUicCode,
                    arrivalUicCode = arrivalUicCode,
                    transferUicCode = transferUicCode
                )
            }.map {
                // A response without a payload passes through as null here and becomes Error(null)
                // in the success branch.
                it.payload
            }.fold(
                onSuccess = { it?.let { payload -> GetJourneyResult.Data(payload) } ?: GetJourneyResult.Error(null) },
                onFailure = {
                    when (it) {
                        is IOException -> GetJourneyResult.Error(it.message)
                        is HttpException -> {
                            // Only 4xx HTTP codes are logged as errors. A 5xx or any other code
                            // still gives an Error result, but nothing is logged.
                            if (it.code() in 400..499) LogNes.e(it) else Unit
                            GetJourneyResult.Error(it.message)
                        }
                        is SerializationException -> {
                            LogNes.e(it)
                            GetJourneyResult.Error(it.message)
                        }
                        is JsonParseException -> {
                            LogNes.e(it)
                            GetJourneyResult.Error(it.message)
                        }
                        else -> {
                            // Exceptions of any other type are logged only as warnings.
                            LogNes.w(it)
                            GetJourneyResult.Error(it.message)
                        }
                    }
                }
            )
        }

    /**
     * The train numbers are joined, so ["1234", "5678"] becomes "1234,5678". An empty list joins
     * to an empty string and therefore yields InvalidParams.
     */
    override suspend fun invoke(
        trainNumbers: List<String>,
        journeyDetailRef: String?,
        dateTime: ZonedDateTime?,
        departureUicCode: String?,
        arrivalUicCode: String?,
        transferUicCode: String?
    ): GetJourneyResult =
        invoke(
            trainNumber = trainNumbers.stream().collect(Collectors.joining(",")),
            journeyDetailRef = journeyDetailRef,
            dateTime = dateTime,
            departureUicCode = departureUicCode,
            arrivalUicCode = arrivalUicCode,
            transferUicCode = transferUicCode
        )
}
