/*
 * Suspending lookup of a trip's journey stops, which TrainInfoApiRepo implements.
 */
package nl.ns.android.ui.home.widget.traindetection.usecase

import nl.ns.lib.departures.domain.trainjourney.JourneyStop

interface TrainInfoRepo {

    suspend fun getJourneyStops(
        languageCode: String,
        tripNumber: String,
        journeyDetailRef: String?,
    ): List<JourneyStop>
}
