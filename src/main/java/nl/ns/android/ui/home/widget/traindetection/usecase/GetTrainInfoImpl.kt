/*
 * Turns a journey fetched through GetJourney into the train detection model of a train and its
 * ordered stops. The lookup passes the current time and null for its last three arguments. An
 * error result becomes null rather than an exception. A journey stop adds a Stop only when it has
 * both stop data and an arrival or departure event, so the output list can be shorter than the
 * journey's.
 */
package nl.ns.android.ui.home.widget.traindetection.usecase

import hirondelle.date4j.DateTime
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlin.jvm.optionals.getOrNull
import nl.ns.framework.result.Result
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.traindetection.domain.TrainDetectionTrainInfo
import nl.ns.lib.traindetection.domain.TrainDetectionTrainInfo.Station
import nl.ns.lib.traindetection.domain.TrainDetectionTrainInfo.Stop
import nl.ns.lib.traindetection.domain.usecase.GetTrainInfo

class GetTrainInfoImpl(
    private val getJourney: GetJourney
) : GetTrainInfo {
    override suspend fun invoke(
        tripNumber: String,
        journeyDetailRef: String?
    ): TrainDetectionTrainInfo? {
        val journeyResult =
            getJourney(tripNumber, journeyDetailRef, ZonedDateTime.now(), null, null, null)

        return when (journeyResult) {
            is Result.Success -> {
                val journey = journeyResult.data
                // findLast { true } gives the last stop, or null when the list is empty.
                val lastStop = journey.stops.findLast { true }

                val destination = lastStop?.arrival?.getOrNull()
                val stops = mutableListOf<Stop>()
                journey.stops.forEach { journeyStop ->
                    val departureStation = journeyStop.arrival.or { journeyStop.departure }.getOrNull()
                    journeyStop.stop?.let { stop ->
                        departureStation?.let { stopDeparture ->
                            val time =
                                stopDeparture.dateTime.orElse(DateTime.now(TimeZone.getDefault()))
                            val station = Station(
                                name = stop.name,
                                code = stop.uicCode
                            )
                            TrainDetectionTrainInfo.Stop(
                                station = station,
                                departureTime = time
                            )
                        }
                    }?.let {
                        stops.add(it)
                    }
                }
                TrainDetectionTrainInfo(
                    productNumber = destination?.product?.longCategoryName ?: "Intercity",
                    trainNumber = tripNumber,
                    stops = stops
                )
            }

            is Result.Error -> {
                null
            }
        }
    }
}
