/*
 * Declares a suspending use case that returns TrainInfo wrapped in a Result, and every argument
 * may be null.
 */
package nl.ns.lib.traindetails.usecase

import java.time.ZonedDateTime
import nl.ns.framework.result.Result
import nl.ns.lib.traindetails.model.TrainInfo

interface GetTrainInfo {

    suspend operator fun invoke(vehicleIds: List<String>?, stationCode: Int?, date: ZonedDateTime?): Result<TrainInfo>
}
