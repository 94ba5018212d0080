/*
 * Koin module wiring crowd reporting: the view models, use case and repository are built fresh on
 * every request, while the API service is one shared instance taken from Configuration. The crowd
 * reporting view model needs four parameters supplied at lookup, and its two other dependencies
 * are resolved from the container.
 */
package nl.ns.android.crowdreporting

import java.time.LocalDateTime
import nl.ns.android.activity.vertrektijden.CrowdReportingBottomSheetViewModel
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.configuration.Configuration
import nl.ns.android.crowdreporting.ui.CrowdReportingViewModel
import nl.ns.android.preferences.PreferenceHelper
import nl.ns.lib.crowdreporting.data.CrowdednessApiService
import nl.ns.lib.crowdreporting.data.StoreCrowdednessApiRepository
import nl.ns.lib.crowdreporting.domain.StoreCrowdedness
import nl.ns.lib.crowdreporting.domain.StoreCrowdednessRepository
import org.koin.dsl.module

val crowdReportingModule = module {

    // The parameters are destructured by position, so callers must pass the time, station code,
    // arrival station and destination station in this order.
    factory { (time: LocalDateTime, currentStationCode: String, arrivedAtStation: Station, goingToStation: Station) ->
        CrowdReportingViewModel(
            get(),
            get(),
            time = time,
            currentStationCode = currentStationCode,
            arrivedAtStation = arrivedAtStation,
            goingToStation = goingToStation
        )
    }

    factory {
        CrowdReportingBottomSheetViewModel()
    }

    single<CrowdednessApiService> {
        Configuration.crowdednessApiService
    }

    factory {
        StoreCrowdedness(repository = get())
    }

    factory<StoreCrowdednessRepository> {
        val apiService = get<CrowdednessApiService>()
        // A new PreferenceHelper fetches the UID each time a repository is created, because this
        // is a factory.
        val applicationUID = PreferenceHelper().getApplicationUID()
        StoreCrowdednessApiRepository(apiService, applicationUID)
    }
}
