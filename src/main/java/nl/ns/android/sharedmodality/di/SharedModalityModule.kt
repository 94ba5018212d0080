/*
 * Wires the shared-modality feature into Koin by declaring its view models, use cases, mappers,
 * API services and helpers. Each entry is a lambda that runs only when a consumer resolves that
 * type, and each get() inside it resolves a constructor argument by type from the whole running
 * graph at that moment. Factory entries build a new object on every resolution, single entries
 * keep one object per Koin application, and viewModel entries keep one instance per owning
 * ViewModelStore. Two view models also need a String that the caller must pass in when requesting
 * them.
 */
package nl.ns.android.sharedmodality.di

import nl.ns.android.configuration.Configuration
import nl.ns.android.network.HasInternetConnectivityImpl
import nl.ns.android.sharedmodality.use.HasUserMovedFromInitialVehicleLocationImpl
import nl.ns.android.sharedmodality.use.InitializeActiveRideForegroundService
import nl.ns.android.util.map.LatLngBoundingBoxUtilImpl
import nl.ns.component.bottomnavigation.activeride.StickyActiveRideMessageMapper
import nl.ns.component.common.mapper.LatLngMapper
import nl.ns.component.common.util.ElapsedTimeFormatter
import nl.ns.component.permissions.location.HasFineLocationPermission
import nl.ns.component.permissions.location.HasFineLocationPermissionImpl
import nl.ns.feature.sharedmodality.WelneTiaSharedModalityViewModel
import nl.ns.feature.sharedmodality.analytics.SharedModalityAnalytics
import nl.ns.feature.sharedmodality.information.InformationOptionsProvider
import nl.ns.feature.sharedmodality.information.LockingInfoForStoppingRideViewModel
import nl.ns.feature.sharedmodality.information.MoreInformationAboutRideViewModel
import nl.ns.feature.sharedmodality.information.UnlockingInfoForRideViewModel
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOptionsProvider
import nl.ns.feature.sharedmodality.onboarding.PreRideViewModel
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.feature.sharedmodality.onboarding.driverslicense.AddDriversLicenseInfoViewModel
import nl.ns.feature.sharedmodality.onboarding.driverslicense.StartDriversLicenseVerificationViewModel
import nl.ns.feature.sharedmodality.postride.ActiveRideStoppedConfirmationViewModel
import nl.ns.feature.sharedmodality.qrcodesharedmodality.QrCodeSharedModalityViewModel
import nl.ns.feature.sharedmodality.quickstart.QuickStartViewModel
import nl.ns.feature.sharedmodality.use.ActiveRideViewModel
import nl.ns.feature.sharedmodality.use.StartRideSplashScreenViewModel
import nl.ns.feature.sharedmodality.use.mapper.ActiveRideNotificationMessageMapper
import nl.ns.feature.sharedmodality.use.mapper.RideButtonsMapper
import nl.ns.feature.sharedmodality.use.mapper.RideDetailsUiStateMapper
import nl.ns.feature.sharedmodality.use.mapper.RideIntentDataMapper
import nl.ns.feature.sharedmodality.use.mapper.RideOperationErrorDialogContentMapper
import nl.ns.feature.sharedmodality.use.mapper.StartRideErrorDialogContentMapper
import nl.ns.lib.domain_common.usecase.HasInternetConnectivity
import nl.ns.lib.sharedmodality.data.find.FindModalityApiService
import nl.ns.lib.sharedmodality.data.zones.ZonesApiService
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil
import nl.ns.lib.mivatec.data.plannablemodality.PlannableModalityApiService
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.IsLocationServiceEnabled
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val sharedModalityModule = module {

    viewModel {
        SharedModalityOnboardingViewModel(
            setTermsAccepted = get(),
            getEnvironment = get(),
            getConfiguredLanguage = get(),
            moreInformationOptionsProvider = get(),
            analyticsTracker = get(),
        )
    }

    // The mappers and the HasUserMovedFromInitialVehicleLocation binding resolved here are
    // declared further down as factories, so this view model gets its own new instance of each.
    viewModel {
        ActiveRideViewModel(
            observeRideDetails = get(),
            getLocationPermission = get(),
            getPermissionSafeLastUserLocation = get(),
            getLastUserLocation = get(),
            getUserLocation = get(),
            rideDetailsUiStateMapper = get(),
            rideButtonsMapper = get(),
            rideOperationErrorDialogContentMapper = get(),
            areUnlockingTipsForRideEnabled = get(),
            disableUnlockingTipsForRide = get(),
            executeRideOperation = get(),
            getZonesForBoundingBox = get(),
            hasUserMovedFromInitialVehicleLocation = get(),
            featureTipEnabler = get(),
            sharedModalityAnalytics = get()
        )
    }

    viewModel {
        UnlockingInfoForRideViewModel(
            sharedModalityAnalytics = get()
        )
    }

    viewModel {
        QuickStartViewModel()
    }

    viewModel {
        QrCodeSharedModalityViewModel(
            getSharedModalityDetails = get(),
            getLastUserLocation = get(),
            analyticsTracker = get()
        )
    }

    // Used by GetPermissionSafeLastUserLocation below, which resolves it by its concrete type, so
    // it needs no interface binding.
    factory {
        IsLocationServiceEnabled(
            userLocationRepository = get()
        )
    }

    // The type argument registers the Impl under the interface type. Without it the entry would be
    // keyed by HasInternetConnectivityImpl, and a get() asking for the interface would fail to
    // resolve.
    factory<HasInternetConnectivity> {
        HasInternetConnectivityImpl(get())
    }

    factory<HasFineLocationPermission> {
        HasFineLocationPermissionImpl(get())
    }

    // Bound to the domain interface so ActiveRideViewModel depends only on that interface, while
    // this Impl draws on the stored ride intent data through getRideIntentData.
    factory<HasUserMovedFromInitialVehicleLocation> {
        HasUserMovedFromInitialVehicleLocationImpl(
            getRideIntentData = get()
        )
    }

    // A factory, so every view model that asks for SharedModalityAnalytics gets its own separate
    // wrapper around the analytics tracker.
    factory {
        SharedModalityAnalytics(analyticsTracker = get())
    }

    factory {
        GetPermissionSafeLastUserLocation(
            hasGrantedLocationPermission = get(),
            getLastUserLocation = get(),
            isLocationServiceEnabled = get()
        )
    }

    factory {
        InformationOptionsProvider()
    }

    viewModel {
        ActiveRideStoppedConfirmationViewModel(
            observeRideDetails = get(),
            rideDetailsUiStateMapper = get(),
            sharedModalityAnalytics = get()
        )
    }

    // Being a factory, this calls Configuration.getMobilityApiService() again on every resolution
    // of the type.
    factory<PlannableModalityApiService> { Configuration.getMobilityApiService() }

    factory<ZonesApiService> { Configuration.getZonesApiService() }

    factory<FindModalityApiService> { Configuration.getFindModalityApiService() }

    // Each of the three mappers below resolves this factory on its own, so each one holds a
    // separate formatter instance.
    factory { ElapsedTimeFormatter() }

    factory { StickyActiveRideMessageMapper(elapsedTimeFormatter = get()) }

    factory { ActiveRideNotificationMessageMapper(elapsedTimeFormatter = get()) }

    factory { RideDetailsUiStateMapper(elapsedTimeFormatter = get()) }

    factory { RideButtonsMapper() }

    factory { RideOperationErrorDialogContentMapper() }

    factory { StartRideErrorDialogContentMapper() }

    // intentOwner is taken from the parameters the caller passes with parametersOf when it
    // requests the view model. If that String is missing, resolution fails before PreRideViewModel
    // is built.
    viewModel { (intentOwner: String) ->
        PreRideViewModel(
            intentOwner,
            hasTermsAccepted = get(),
            getRideIntentData = get()
        )
    }

    factory { LatLngMapper() }

    // LatLngMapper is resolved from the factory just above, so every util instance gets a new
    // mapper.
    factory<LatLngBoundingBoxUtil> {
        LatLngBoundingBoxUtilImpl(latLngMapper = get())
    }

    factory {
        RideIntentDataMapper()
    }

    // androidContext() only works if the Android context was registered when Koin started. As a
    // single, this initializer and the ride-details subscription it holds are shared by every
    // consumer for the life of the Koin application.
    single {
        InitializeActiveRideForegroundService(
            context = androidContext(),
            liveActivitiesCounter = get(),
            observeRideDetails = get(),
            activeRideNotificationMessageMapper = get(),
        )
    }

    // A single here, while InformationOptionsProvider above is a factory, so all consumers share
    // this one provider.
    single { MoreInformationOptionsProvider() }

    // Like PreRideViewModel, this needs intentOwner passed in with parametersOf. The error dialog
    // mapper it uses comes from the factory above.
    viewModel { (intentOwner: String) ->
        StartRideSplashScreenViewModel(
            intentOwner,
            startRide = get(),
            startRideErrorDialogContentMapper = get(),
        )
    }

    viewModel { AddDriversLicenseInfoViewModel() }

    viewModel { StartDriversLicenseVerificationViewModel(getDriversLicenseVerificationUrl = get()) }

    // This is the widest consumer in the module, mixing location, payment, login, feature-flag and
    // ride-intent dependencies. Each one must be resolvable from the running graph when the view
    // model is first created.
    viewModel {
        WelneTiaSharedModalityViewModel(
            selectedPointOfInterest = get(),
            getLocationPermission = get(),
            userLocation = get(),
            getLastUserLocation = get(),
            getSharedModalityDetails = get(),
            rideIntentDataMapper = get(),
            storeRideIntentData = get(),
            sharedModalityAnalytics = get(),
            welneTiaAnalytics = get(),
            getLastSelectedCardForPayment = get(),
            getPaymentMethods = get(),
            featureFlagRepository = get(),
            checkUserLoggedIn = get(),
            revealModalityRemoteDataSource = get(),
            getMyOvChipCards = get(),
        )
    }

    viewModel {
        // The environment and resources arguments are resolved by type like every other argument,
        // so an instance of each must be registered in the running graph.
        LockingInfoForStoppingRideViewModel(sharedModalityAnalytics = get(), environment = get(), resources = get())
    }

    viewModel {
        // The InformationOptionsProvider it gets is a fresh factory instance, unlike the shared
        // MoreInformationOptionsProvider used by onboarding.
        MoreInformationAboutRideViewModel(
            sharedModalityAnalytics = get(),
            informationOptionsProvider = get(),
            getSharedModalityWebFlowUrl = get()
        )
    }
}
