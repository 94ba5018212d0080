/*
 * Looks up a journey by trip number for the current moment and converts it into the train
 * detection model. Each lookup outcome maps one-to-one onto a train detection result: data, error
 * with its message, no data, or invalid parameters. For data, stops are reduced to those with a
 * known time slot and station.
 */
package nl.ns.lib.traindetection.data.usecase

import java.time.ZonedDateTime
import kotlin.jvm.optionals.getOrNull
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.departures.domain.usecase.GetJourneyResult
import nl.ns.lib.traindetection.domain.GetTrainInfoResult
import nl.ns.lib.traindetection.domain.TrainDetectionTrainInfo
import nl.ns.lib.traindetection.domain.usecase.GetTrainInfo

/**
 * [GetTrainInfo] Use Case implementation.
 */
internal class GetTrainInfoImpl(private val getJourney: GetJourney) : GetTrainInfo {

    override suspend operator fun invoke(
        tripNumber: String,
        journeyDetailRef: String?
    ): GetTrainInfoResult {
        // The lookup uses ZonedDateTime.now() as its reference time and passes null for the last
        // three positional arguments.
        return when (val result = getJourney(
            trainNumber = tripNumber,
            journeyDetailRef = journeyDetailRef,
            dateTime = ZonedDateTime.now(),
            null,
            null,
            null
        )) {
            is GetJourneyResult.Data -> {
                GetTrainInfoResult.Data(
                    info = result.journey.toTrainDetectionInfo(tripNumber = tripNumber)
                )
            }
            is GetJourneyResult.Error -> {
                GetTrainInfoResult.Error(
                    message = result.message
                )
            }
            GetJourneyResult.Empty -> {
                GetTrainInfoResult.NoData
            }
            GetJourneyResult.InvalidParams -> {
                GetTrainInfoResult.InvalidParams
            }
        }
    }

    private fun Journey.toTrainDetectionInfo(tripNumber: String): TrainDetectionTrainInfo {
        val destination = stops.lastOrNull()
            ?.arrival
            ?.getOrNull()
            ?.product
        // Each stop prefers its arrival and falls back to its departure; a stop with neither, or
        // without station data, is dropped, so the list can be shorter than the journey's stops or
        // empty.
        val stops = stops
            .mapNotNull { stop ->
                val departure = stop
                    .arrival
                    .or { stop.departure }
                    .getOrNull()
                val location = stop.stop
                if (departure != null && location != null) {
                    TrainDetectionTrainInfo.Stop(
                        arrivalTime = departure.dateTime ?: ZonedDateTime.now(),
                        station = TrainDetectionTrainInfo.Station(
                            name = location.name,
                            uicCode = location.uicCode
                        )
                    )
                } else {
                    null
                }
            }
        return TrainDetectionTrainInfo(
            trainCategory = destination?.longCategoryName ?: "Intercity",
            trainNumber = tripNumber,
            stops = stops
        )
    }
}
