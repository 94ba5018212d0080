/*
 * Fetches a train journey's stops from the journey-details API and stamps each request with the
 * current time.
 */
package nl.ns.android.ui.home.widget.traindetection.usecase

import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.component.common.legacy.ui.util.datetime.Iso8601Converter
import nl.ns.lib.departures.domain.ReisInfoCoroutineApiService
import nl.ns.lib.departures.domain.trainjourney.JourneyStop

class TrainInfoApiRepo(
    private val apiService: ReisInfoCoroutineApiService,
) : TrainInfoRepo {

    /**
     * A null journeyDetailRef is passed to the API unchanged, next to the trip number.
     */
    override suspend fun getJourneyStops(
        languageCode: String,
        tripNumber: String,
        journeyDetailRef: String?,
    ): List<JourneyStop> {
        // The current time in the device's default zone, converted to UTC with its offset, is
        // computed anew on each call.
        val timestamp = Iso8601Converter.toUtcWithOffset(DateTime.now(TimeZone.getDefault()))
        // The last three optional arguments are null, and only payload.stops is returned.
        return apiService.getJourneyDetails(
            journeyDetailRef,
            tripNumber,
            timestamp,
            languageCode,
            null,
            null,
            null,
        ).payload.stops
    }
}
