/*
 * Fetches train information for a group of vehicle ids from the virtual train API and turns the
 * outcome into a result type. The invoke method rejects an empty id list, then builds the request
 * with private helpers: it joins the ids with commas, looks up the station code through the
 * station lookup, and uses the current time when no date is given. Any failure other than
 * cancellation becomes Unavailable, and some kinds of failure are logged.
 */
package nl.ns.lib.virtualtrain.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.virtualtrain.data.api.virtueletrein.VirtualTrainApiService
import nl.ns.lib.virtualtrain.model.GetTrainInfoResult
import nl.ns.lib.virtualtrain.model.TrainInfo
import nl.ns.lib.virtualtrain.usecase.GetTrainInfo
import retrofit2.HttpException

internal class GetTrainInfoImpl(
    private val api: VirtualTrainApiService,
    private val getStationByUicCode: GetStationByUicCode,
) : GetTrainInfo {

    override suspend operator fun invoke(
        vehicleIds: List<String>,
        stationCode: Int?,
        date: ZonedDateTime?,
    ): GetTrainInfoResult {
        // Returns before any network call, so the API is never asked about zero vehicles.
        if (vehicleIds.isEmpty()) return GetTrainInfoResult.InvalidParams

        val result: Result<TrainInfo> = try {
            Result.success(
                api.getTrainInfo(
                    tripNumber = vehicleIds.toCommaSeparated(),
                    stationCode = stationCode.resolveStationCode(),
                    dateTime = date.formatDate(),
                )
            )
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors are logged
            if (e.code() in 400 until 500) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Cancellation must propagate to the caller
            throw e
        } catch (e: Exception) {
            // Any other exception is logged only as a warning.
            LogNes.w(e)
            Result.failure(e)
        }

        // A successful call maps to Data, and every caught failure maps to Unavailable.
        return result.getOrNull()?.let(GetTrainInfoResult::Data) ?: GetTrainInfoResult.Unavailable
    }

    private fun ZonedDateTime?.formatDate(): String =
        (this ?: ZonedDateTime.now()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * For example, ["a", "b"] becomes "a,b".
     */
    private fun List<String>?.toCommaSeparated(): String = orEmpty().joinToString(",")

    private suspend fun Int?.resolveStationCode(): String {
        // A missing station code sends an empty string, and so does a station code the lookup
        // cannot find.
        if (this == null) return ""

        val uicCode = UicCode.toUicCode(this)
        return getStationByUicCode(uicCode)?.code?.value.orEmpty()
    }
}
