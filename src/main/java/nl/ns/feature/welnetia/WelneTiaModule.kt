/*
 * Builds the Koin module for the WelneTia map feature. It registers the view models for the map,
 * the bottom sheet content and the shared modality booking screens, along with their mappers and
 * helpers. welneTiaModule runs registerDefinitions, which first includes plannableModalityModule,
 * then adds the map and bottom sheet definitions, and finally calls
 * registerSharedModalityDefinitions. The single definitions (the facility image cache, the
 * disruptions controller and the foreground service initializer) are one object shared by every
 * consumer, while each factory builds a new object per request. Parameterised definitions read
 * their arguments by position or by destructuring, so callers must pass parametersOf in the order
 * the definition reads them.
 */
package nl.ns.feature.welnetia

import nl.ns.component.map.IsGpsProviderEnabledFlow
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeViewModel
import nl.ns.android.welnetia.tray.btm.WelneTiaBTMViewModel
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointViewModel
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickupPointUiModelMapper
import nl.ns.feature.welnetia.bottomsheet.content.station.WelneTiaStationTrainStationViewModel
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.WelneTiaDepartureTimesViewModel
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel
import nl.ns.android.welnetia.tray.station.facility.WelneTiaStationFacilityViewModel
import nl.ns.feature.welnetia.disruptions.DisruptionsController
import nl.ns.feature.welnetia.disruptions.DisruptionsControllerImpl
import nl.ns.feature.welnetia.map.WelneTiaMapViewModel
import nl.ns.feature.welnetia.map.facilities.StationFacilityImageCache
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.feature.welnetia.util.WelneTiaLinkOpener
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.departures.domain.btm.GetBTMDepartureTimesFlow
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaFilters
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaMarkers
import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetails
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.places.details.GetPlacesDetails
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.mivatec.data.plannablemodality.plannableModalityModule
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.component.common.mapper.LatLngMapper
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.feature.welnetia.sharedmodality.information.LockingInfoForStoppingRideViewModel
import nl.ns.feature.welnetia.sharedmodality.information.UnlockingInfoForRideViewModel
import nl.ns.feature.welnetia.sharedmodality.onboarding.PreBookingViewModel
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOptionsProvider
import nl.ns.feature.welnetia.sharedmodality.onboarding.driverslicense.StartDriversLicenseVerificationViewModel
import nl.ns.feature.welnetia.sharedmodality.postbooking.ActiveBookingStoppedConfirmationViewModel
import nl.ns.feature.welnetia.sharedmodality.quickstart.QuickStartViewModel
import nl.ns.feature.welnetia.sharedmodality.use.ActiveBookingViewModel
import nl.ns.feature.welnetia.sharedmodality.use.InitializeActiveBookingForegroundService
import nl.ns.feature.welnetia.sharedmodality.use.StartBookingSplashScreenViewModel
import nl.ns.feature.sharedmodality.WelneTiaSharedModalityViewModel
import nl.ns.feature.welnetia.sharedmodality.use.mapper.ActiveBookingNotificationMessageMapper
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingIntentDataMapper
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingDetailsUiStateMapper
import nl.ns.feature.welnetia.sharedmodality.use.mapper.BookingOperationErrorDialogContentMapper
import nl.ns.feature.welnetia.sharedmodality.use.mapper.StartBookingErrorDialogContentMapper
import nl.ns.feature.welnetia.sharedmodality.zones.LatLngBoundingBoxUtilImpl
import nl.ns.lib.sharedmodality.data.usecase.HasUserMovedFromInitialVehicleLocationImpl
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.IsLocationServiceEnabled
import org.koin.core.module.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier that picks the WelneTia binding of GetWelneTiaMarkers; both the map and the around-me
 * view models must ask with it, or Koin looks for an unqualified binding instead.
 */
const val QUALIFIER_NEARBY_ME = "WelneTia"

@JvmField
val welneTiaModule = module {
    // Every definition lives in the extension functions below, so this block only starts the
    // registration chain.
    registerDefinitions()
}

private fun Module.registerDefinitions() {
    // Including plannableModalityModule here means loading welneTiaModule also loads its
    // definitions, so callers do not list it separately.
    includes(plannableModalityModule)

    // This factory needs three positional parameters: index 0 is the bottom sheet state list, 1 is
    // the tapped POI URI and 2 is the deeplink type. A caller that passes fewer makes Koin throw
    // when resolving, and because this is a factory each resolution builds a fresh instance.
    factory { params ->
        val bottomSheetState = params.elementAt<List<BottomSheetContentState>>(0, List::class)
        val userTappedPoiUri = params.elementAt<String>(1, String::class)
        val deeplinkType = params.elementAt<WelneTiaDeepLinkType>(2, WelneTiaDeepLinkType::class)

        WelneTiaViewModel(
            bottomSheetState = bottomSheetState,
            userTappedPoiUri = userTappedPoiUri,
            deeplinkType = deeplinkType,
            selectedPointOfInterest = get(),
            latestMapLocation = get(),
            getWelneTiaFilters = get(),
            welneTiaAnalytics = get(),
            disruptionsController = get(),
        )
    }

    // The map view model reads the deeplink type at index 0, unlike WelneTiaViewModel above, which
    // reads it at index 2.
    factory { params ->
        val deeplinkType = params.elementAt<WelneTiaDeepLinkType>(0, WelneTiaDeepLinkType::class)
        // Only getWelneTiaMarkers is resolved with the QUALIFIER_NEARBY_ME name. Every other
        // dependency comes from an unqualified binding.
        WelneTiaMapViewModel(
            deeplinkType = deeplinkType,
            getWelneTiaMarkers = get(named(QUALIFIER_NEARBY_ME)),
            latestMapLocation = get(),
            getLastUserLocation = get(),
            getUserLocation = get(),
            selectedPointOfInterest = get(),
            welneTiaAnalytics = get(),
            getZonesForBoundingBox = get(),
            getLocationPermission = get(),
            disruptionsController = get(),
            placesDetails = get(),
            stationFacilityImageCache = get(),
        )
    }

    // A single StationFacilityImageCache is shared by all map view model instances, so cached
    // images outlive any one screen. Its context is resolved from the Koin graph.
    single {
        StationFacilityImageCache(
            context = get()
        )
    }

    // The same QUALIFIER_NEARBY_ME lookup as the map view model, so both resolve the same named
    // GetWelneTiaMarkers binding.
    factory {
        AroundMeViewModel(
            welneTiaAnalytics = get(),
            getWelneTiaMarkers = get(named(QUALIFIER_NEARBY_ME)),
            getUserLocation = get(),
            selectedPointOfInterest = get(),
        )
    }

    factory {
        WelneTiaDepartureTimesViewModel(
            getDepartureTimes = get(),
        )
    }

    // The facility view model and the train station view model below take the same set of
    // dependencies under the same names.
    factory {
        WelneTiaStationFacilityViewModel(
            getPlacesDetails = get(),
            getStationByCode = get(),
            getUserLocationFlow = get(),
            getLocationPermission = get(),
            selectedPointOfInterest = get(),
            analytics = get()
        )
    }

    factory {
        WelneTiaStationTrainStationViewModel(
            getPlacesDetails = get(),
            getStationByCode = get(),
            getUserLocationFlow = get(),
            getLocationPermission = get(),
            selectedPointOfInterest = get(),
            analytics = get(),
        )
    }

    // The single is bound to the DisruptionsController interface, so consumers must ask for that
    // type, not DisruptionsControllerImpl. Both WelneTiaViewModel and WelneTiaMapViewModel receive
    // this one instance.
    single<DisruptionsController> {
        DisruptionsControllerImpl(
            getDisruptionCount = get(),
        )
    }

    factory {
        WelneTiaStationFacilityDetailViewModel(
            selectedPointOfInterest = get(),
        )
    }

    factory {
        PickUpPointViewModel(
            getUserLocation = get(),
            getLocationPermission = get(),
            selectedPointOfInterest = get(),
            getPickupPointDetails = get(),
            analytics = get(),
            pickupPointUiModelMapper = get(),
        )
    }

    factory {
        WelneTiaBTMViewModel(
            departureTimesUseCase = get(),
            userLocationUseCase = get(),
            getLocationPermission = get(),
            selectedPointOfInterestUseCase = get(),
            analytics = get(),
        )
    }

    // This is the WelneTiaAnalytics imported from the domain package. Each consumer gets whichever
    // of the two WelneTiaAnalytics types its constructor parameter declares.
    factory {
        WelneTiaAnalytics(
            analyticsTracker = get()
        )
    }

    // This second WelneTiaAnalytics is written fully qualified because its simple name clashes
    // with the imported domain class registered above.
    factory {
        nl.ns.feature.welnetia.analytics.WelneTiaAnalytics(
            analyticsTracker = get()
        )
    }

    // The flow is built from androidContext(), the application context Koin was started with.
    factory {
        IsGpsProviderEnabledFlow(context = androidContext())
    }

    factory {
        PickupPointUiModelMapper()
    }

    factory {
        WelneTiaLinkOpener()
    }

    // The shared modality definitions are added to this same module after the map definitions.
    registerSharedModalityDefinitions()
}

/**
 * The shared modality screens started from WelneTia: the active booking with its foreground
 * notification, the information, quick start, pre-booking and start screens.
 */
private fun Module.registerSharedModalityDefinitions() {
    // These screens use the viewModel DSL, so Koin's Android view model lookups keep them in the
    // owner's ViewModelStore, unlike the factory-registered view models above.
    viewModel {
        ActiveBookingViewModel(
            observeBookingDetails = get(),
            getLocationPermission = get(),
            getPermissionSafeLastUserLocation = get(),
            getLastUserLocation = get(),
            getUserLocation = get(),
            rideDetailsUiMapper = get(),
            bookingOperationErrorDialogContentMapper = get(),
            areUnlockingTipsForRideEnabled = get(),
            disableUnlockingTipsForRide = get(),
            executeBookingOperation = get(),
            getZonesForBoundingBox = get(),
            hasUserMovedFromInitialVehicleLocation = get(),
            featureTipEnabler = get(),
            analyticsTracker = get(),
            getEnvironment = get(),
            getConfiguredLanguage = get(),
            lastSelectedLicensePlate = get(),
        )
    }
    // This view model takes lastSelectedLicensePlate, as ActiveBookingViewModel does, resolved
    // from the same binding.
    viewModel {
        WelneTiaSharedModalityViewModel(
            selectedPointOfInterest = get(),
            getLocationPermission = get(),
            getUserLocation = get(),
            getLastUserLocation = get(),
            getSharedModalityDetails = get(),
            bookingIntentDataMapper = get(),
            storeBookingIntentData = get(),
            welneTiaAnalytics = get(),
            lastSelectedCardForPayment = get(),
            getPaymentMethods = get(),
            featureFlagRepository = get(),
            checkUserLoggedIn = get(),
            getFavoriteBusinessOvCardNumber = get(),
            revealModalityRemoteDataSource = get(),
            lastSelectedLicensePlate = get(),
        )
    }
    // Each injection gets a new mapper. WelneTiaSharedModalityViewModel receives it as
    // bookingIntentDataMapper.
    factory { BookingIntentDataMapper() }
    // The positional get() calls infer each type from the constructor parameter in that position,
    // so reordering constructor parameters changes which binding each get() resolves.
    viewModel { ActiveBookingStoppedConfirmationViewModel(get(), get(), get()) }
    viewModel { UnlockingInfoForRideViewModel(get()) }
    viewModel { LockingInfoForStoppingRideViewModel(get(), get(), get()) }
    viewModel { QuickStartViewModel(get()) }
    viewModel { StartDriversLicenseVerificationViewModel(get()) }
    // The booking context is a parameter: callers pass it with parametersOf(bookingContext).
    viewModel { (bookingContext: String) -> PreBookingViewModel(bookingContext, get(), get()) }
    // Like PreBookingViewModel, this reads bookingContext by destructuring, so resolving it
    // without parametersOf fails.
    viewModel { (bookingContext: String) -> StartBookingSplashScreenViewModel(bookingContext, get(), get(), get()) }
    // The onboarding view model takes bookingContext plus six injected dependencies.
    viewModel { (bookingContext: String) ->
        SharedModalityOnboardingViewModel(bookingContext, get(), get(), get(), get(), get(), get())
    }
    factory { MoreInformationOptionsProvider() }

    // One instance for the process: the application starts it once and it follows the booking.
    single { InitializeActiveBookingForegroundService(androidContext(), get(), get(), get()) }

    // A new ElapsedTimeFormatter is built for each request, including the one
    // BookingDetailsUiStateMapper receives below.
    factory { ElapsedTimeFormatter() }
    factory { ActiveBookingNotificationMessageMapper(get()) }
    // ActiveBookingViewModel receives this mapper as rideDetailsUiMapper, since the type matches.
    factory { BookingDetailsUiStateMapper(elapsedTimeFormatter = get()) }
    factory { BookingOperationErrorDialogContentMapper() }
    factory { StartBookingErrorDialogContentMapper() }
    // The binding is to the interface type that ActiveBookingViewModel requests as
    // hasUserMovedFromInitialVehicleLocation. It is a factory, so each consumer gets its own
    // implementation instance.
    factory<HasUserMovedFromInitialVehicleLocation> { HasUserMovedFromInitialVehicleLocationImpl(get()) }
    factory { IsLocationServiceEnabled(get()) }
    // ActiveBookingViewModel requests this as getPermissionSafeLastUserLocation, and each
    // injection builds it anew from three resolved dependencies.
    factory { GetPermissionSafeLastUserLocation(get(), get(), get()) }
    factory { LatLngMapper() }
    // Consumers request LatLngBoundingBoxUtil, which this binds to LatLngBoundingBoxUtilImpl with
    // one resolved dependency.
    factory<LatLngBoundingBoxUtil> { LatLngBoundingBoxUtilImpl(get()) }
}
