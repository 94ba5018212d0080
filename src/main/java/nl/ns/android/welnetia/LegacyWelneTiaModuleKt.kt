/*
 * Declares a Koin module that wires three screen view models to the use cases and repositories
 * they depend on. Koin resolves each get() when an instance is created, so every constructor
 * dependency must be bound in some loaded module, or creation fails at runtime. The use cases and
 * the pick-up point repository are factories that yield a new instance per request, while the
 * places details repository is shared.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.data.repo.PickUpPointRepositoryImpl
import nl.ns.android.welnetia.data.repo.PlacesDetailsRepository
import nl.ns.android.welnetia.data.repo.PlacesDetailsRepositoryImpl
import nl.ns.android.welnetia.domain.btm.GetBTMDepartureTimes
import nl.ns.android.welnetia.domain.btm.GetBTMDepartureTimesFlow
import nl.ns.android.welnetia.domain.formules.GetPlacesDetails
import nl.ns.android.welnetia.domain.formules.GetPlacesDetailsImpl
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.android.welnetia.tray.station.departuretimes.WelneTiaDepartureTimesViewModel
import nl.ns.android.welnetia.tray.station.facility.WelneTiaStationFacilityViewModel
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.welnetia.domain.repository.PickUpPointRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@JvmField
val legacyWelneTiaModule = module {
    // viewModel definitions let Koin tie each instance to the lifecycle of the screen that
    // requests it.
    viewModel {
        WelneTiaStationFacilityViewModel(
            getPlacesDetails = get(),
            getStationByCode = get(),
            getUserLocation = get(),
            getLocationPermission = get(),
            selectedPointOfInterest = get(),
            welneTiaAnalytics = get()
        )
    }
    viewModel {
        val getDepartureTimes = get<GetDepartureTimes>()
        val analytics = get<WelneTiaAnalytics>()
        // The configured-language provider is what the view model receives as its
        // localizedStringsHolder.
        val localizer = get<GetConfiguredLanguage>()
        WelneTiaDepartureTimesViewModel(
            localizedStringsHolder = localizer,
            getDepartureTimes = getDepartureTimes,
            analytics = analytics
        )
    }
    viewModel {
        WelneTiaBTMViewModel(
            pickupTimeProvider = get(),
            getUserLocation = get(),
            getLocationPermission = get(),
            selectedPointOfInterest = get(),
            welneTiaAnalytics = get()
        )
    }

    // The single get() is matched by Koin to the constructor parameter's type.
    factory { GetBTMDepartureTimesFlow(get()) }
    factory<GetPlacesDetails> {
        GetPlacesDetailsImpl(
            repository = get()
        )
    }
    factory<GetBTMDepartureTimes> {
        GetBTMDepartureTimes(departureRepository = get())
    }
    // single keeps one repository instance for the whole container, shared by every
    // GetPlacesDetailsImpl the factory above creates.
    single<PlacesDetailsRepository> {
        PlacesDetailsRepositoryImpl(placesApiSuspend = get())
    }
    factory<PickUpPointRepository> {
        PickUpPointRepositoryImpl(
            placesApi = get(),
            pickupPointDetailMapper = get()
        )
    }
}
