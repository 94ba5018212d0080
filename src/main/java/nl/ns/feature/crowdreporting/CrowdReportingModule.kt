/*
 * Registers the crowd reporting dependencies with Koin. The navigation manager and the reporting
 * view model are built from values the caller passes at request time, while the bottom-sheet view
 * model needs none. The API service is one shared instance taken from the configuration object,
 * and the store-crowdedness types are rebuilt on each request.
 */
package nl.ns.feature.crowdreporting

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import java.time.LocalDateTime
import nl.ns.component.navigation.manager.CrowdReportingNavigationManager
import nl.ns.feature.crowdreporting.navigation.CrowdReportingNavigationManagerImpl
import nl.ns.feature.crowdreporting.ui.CrowdReportingViewModel
import nl.ns.android.activity.vertrektijden.CrowdReportingBottomSheetViewModel
import nl.ns.lib.crowdreporting.data.CrowdednessApiService
import nl.ns.lib.crowdreporting.data.StoreCrowdednessApiRepository
import nl.ns.lib.crowdreporting.data.configuration.CrowdReportingConfiguration
import nl.ns.lib.crowdreporting.domain.StoreCrowdedness
import nl.ns.lib.crowdreporting.domain.StoreCrowdednessImpl
import nl.ns.lib.crowdreporting.domain.StoreCrowdednessRepository
import nl.ns.lib.locations.StationCode
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val crowdReportingModule = module {
    // The caller must pass the activity and fragment manager as parameters, in that order, and
    // gets a new manager on each request.
    factory<CrowdReportingNavigationManager> { (activity: ComponentActivity, fragmentManager: FragmentManager) ->
        CrowdReportingNavigationManagerImpl(activity, fragmentManager)
    }
    // Parameters are read by position: date-time, identifier, then both station codes; the two
    // get() calls are resolved by Koin.
    viewModel { (dateTime: LocalDateTime, identifier: String, firstStation: StationCode, secondStation: StationCode) ->
        CrowdReportingViewModel(get(), get(), dateTime, identifier, firstStation, secondStation)
    }

    viewModel { CrowdReportingBottomSheetViewModel() }

    single<CrowdednessApiService> { CrowdReportingConfiguration.crowdednessApiService }
    factory<StoreCrowdedness> { StoreCrowdednessImpl(get()) }
    // The repository gets the shared API service and a preferences object from the container.
    factory<StoreCrowdednessRepository> {
        StoreCrowdednessApiRepository(
            apiService = get(),
            nsPreferences = get(),
        )
    }
}
