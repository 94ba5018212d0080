package nl.ns.lib.traindetails.data.usecase

import android.text.TextUtils
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.io.IOException
import kotlinx.serialization.SerializationException
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.traindetails.data.api.virtueletrein.VirtueleTreinApiService
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.lib.traindetails.usecase.GetTrainInfo
import retrofit2.HttpException

public class GetTrainInfoImpl(
    private val api: VirtueleTreinApiService,
    private val getStationByUicCode: GetStationByUicCode
) : GetTrainInfo {
    override suspend fun invoke(
        vehicleIds: List<String>?,
        stationCode: Int?,
        date: ZonedDateTime?
    ): Result<TrainInfo> = api.getTrainInfo(vehicleIds, stationCode, date).toDomain()

    /**
     * Only IOException, HttpException and SerializationException become failures here; any other
     * exception propagates out of invoke.
     */
    private suspend fun VirtueleTreinApiService.getTrainInfo(
        vehicleIds: List<String>?,
        stationCode: Int?,
        date: ZonedDateTime?
    ): NetworkResult<TrainInfo> = try {
        NetworkResult.Success(
            getTreinInfo(
                vehicleIds.joinIds(),
                stationCode.lookupStationCode(),
                date.formatDateTime()
            )
        )
    } catch (e: IOException) {
        NetworkResult.Failure.NetworkError(e)
    } catch (e: HttpException) {
        NetworkResult.Failure.HttpError(e)
    } catch (e: SerializationException) {
        NetworkResult.Failure.JsonError(e)
    }

    /**
     * An HTTP error is reported as NotFound whatever its status code.
     */
    private fun NetworkResult<TrainInfo>.toDomain(): Result<TrainInfo> =
        when (this) {
            is NetworkResult.Success -> Result.Success(data)
            is NetworkResult.Failure.HttpError -> Result.Error(ServerErrorEntity.NotFound)
            is NetworkResult.Failure.JsonError -> Result.Error(ServerErrorEntity.InvalidResponse)
            is NetworkResult.Failure.NetworkError -> Result.Error(ServerErrorEntity.Network)
        }

    /**
     * A null number, or a station that the lookup cannot find, gives an empty string, so the
     * request is still sent without a station.
     */
    private suspend fun Int?.lookupStationCode(): String =
        this?.let { getStationByUicCode(it)?.code?.value } ?: ""

    /**
     * A list of a and b becomes "a,b"; a null list gives an empty string.
     */
    private fun List<String>?.joinIds(): String = TextUtils.join(",", this ?: emptyList<String>())

    /**
     * A null date means the current time in the system default zone, which is also formatted with
     * its offset.
     */
    private fun ZonedDateTime?.formatDateTime(): String = (this ?: ZonedDateTime.now())
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
