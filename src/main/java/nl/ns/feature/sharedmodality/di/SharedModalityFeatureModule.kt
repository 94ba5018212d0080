/*
 * Registers the shared-modality feature's Koin dependencies: view models, per-request factories
 * for mappers and use cases, and two shared singletons. When a screen asks for a view model, Koin
 * builds it and resolves each get() by the type of the matching constructor parameter, walking
 * down through the factories declared here or in other loaded modules. Several view models also
 * take an id String that the caller must pass as an injection parameter. The module is reached
 * only through the public getter.
 */
package nl.ns.feature.sharedmodality.di

import nl.ns.component.bottomnavigation.activebooking.StickyActiveBookingMessageMapper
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
import nl.ns.feature.sharedmodality.onboarding.PreBookingViewModel
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.feature.sharedmodality.onboarding.driverslicense.AddDriversLicenseInfoViewModel
import nl.ns.feature.sharedmodality.onboarding.driverslicense.StartDriversLicenseVerificationViewModel
import nl.ns.feature.sharedmodality.postbooking.ActiveBookingStoppedConfirmationViewModel
import nl.ns.feature.sharedmodality.qrcodesharedmodality.QrCodeSharedModalityViewModel
import nl.ns.feature.sharedmodality.quickstart.QuickStartViewModel
import nl.ns.feature.sharedmodality.use.ActiveBookingViewModel
import nl.ns.feature.sharedmodality.use.InitializeActiveBookingForegroundService
import nl.ns.feature.sharedmodality.use.StartBookingSplashScreenViewModel
import nl.ns.feature.sharedmodality.use.mapper.ActiveBookingNotificationMessageMapper
import nl.ns.feature.sharedmodality.use.mapper.BookingButtonsMapper
import nl.ns.feature.sharedmodality.use.mapper.BookingDetailsUiStateMapper
import nl.ns.feature.sharedmodality.use.mapper.BookingIntentDataMapper
import nl.ns.feature.sharedmodality.use.mapper.BookingOperationErrorDialogContentMapper
import nl.ns.feature.sharedmodality.use.mapper.StartBookingErrorDialogContentMapper
import nl.ns.feature.sharedmodality.zones.LatLngBoundingBoxUtilImpl
import nl.ns.lib.sharedmodality.data.usecase.HasUserMovedFromInitialVehicleLocationImpl
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil
import nl.ns.lib.userlocation.domain.GetPermissionSafeLastUserLocation
import nl.ns.lib.userlocation.domain.IsLocationServiceEnabled
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each read returns the same private module instance, so loading it through this property and
 * loading it directly are the same thing.
 */
public val sharedModalityFeatureModule: Module
    get() {
        return sharedModalityModule
    }

private val sharedModalityModule: Module =
    module {
        // The id is taken from the parameters supplied at injection. If the caller passes no
        // String, resolution fails. The other six arguments are resolved by type.
        viewModel { (id: String) ->
            SharedModalityOnboardingViewModel(id, get(), get(), get(), get(), get(), get())
        }

        // Each of the fifteen positional get() calls takes its type from the constructor parameter
        // in the same position. Every such type must be registered in some loaded module, or
        // creation fails at runtime.
        viewModel {
            ActiveBookingViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel<UnlockingInfoForRideViewModel> { UnlockingInfoForRideViewModel(get()) }
        viewModel<QuickStartViewModel> { QuickStartViewModel(get()) }
        viewModel<QrCodeSharedModalityViewModel> { QrCodeSharedModalityViewModel(get(), get(), get()) }
        viewModel<ActiveBookingStoppedConfirmationViewModel> { ActiveBookingStoppedConfirmationViewModel(get(), get(), get()) }

        // A factory builds a new instance on every resolution, so nothing here keeps state between
        // consumers.
        factory<IsLocationServiceEnabled> { IsLocationServiceEnabled(get()) }
        // The explicit type argument binds the interface to its implementation, so anything that
        // requests HasFineLocationPermission receives HasFineLocationPermissionImpl.
        factory<HasFineLocationPermission> { HasFineLocationPermissionImpl(get()) }
        factory<HasUserMovedFromInitialVehicleLocation> { HasUserMovedFromInitialVehicleLocationImpl(get()) }
        factory<SharedModalityAnalytics> { SharedModalityAnalytics(get()) }
        factory<GetPermissionSafeLastUserLocation> {
            GetPermissionSafeLastUserLocation(get(), get(), get())
        }
        factory { InformationOptionsProvider() }
        // Because this is a factory, each mapper that needs a formatter gets its own new instance.
        factory { ElapsedTimeFormatter() }
        factory {
            StickyActiveBookingMessageMapper(
                elapsedTimeFormatter = get()
            )
        }
        factory {
            ActiveBookingNotificationMessageMapper(get())
        }
        factory {
            BookingDetailsUiStateMapper(
                elapsedTimeFormatter = get(),
            )
        }
        factory { BookingButtonsMapper() }
        factory { BookingOperationErrorDialogContentMapper() }
        factory { StartBookingErrorDialogContentMapper() }
        factory { LatLngMapper() }
        // Requests for LatLngBoundingBoxUtil receive this implementation, built with the
        // LatLngMapper from the factory just above.
        factory<LatLngBoundingBoxUtil> {
            LatLngBoundingBoxUtilImpl(
                latLngMapper = get()
            )
        }

        factory { BookingIntentDataMapper() }

        // A single is created once and then shared for the rest of the Koin application's life.
        // androidContext() needs the Android context to have been given when Koin was started.
        single<InitializeActiveBookingForegroundService> {
            InitializeActiveBookingForegroundService(androidContext(), get(), get(), get())
        }

        // Like the onboarding view model, this one needs an id String passed at injection before
        // its two remaining dependencies are resolved.
        viewModel { (id: String) -> PreBookingViewModel(id, get(), get()) }

        // As a single, one options provider is shared by every consumer instead of being rebuilt
        // on each request.
        single<MoreInformationOptionsProvider> { MoreInformationOptionsProvider() }
        // Needs an id String parameter at injection, then three dependencies resolved by type.
        viewModel { (id: String) -> StartBookingSplashScreenViewModel(id, get(), get(), get()) }

        // Has no constructor dependencies, so this needs no other registrations.
        viewModel { AddDriversLicenseInfoViewModel() }
        viewModel { StartDriversLicenseVerificationViewModel(get()) }
        // Named arguments tie each dependency to its parameter by name, so reordering the
        // constructor parameters does not change what is injected here.
        viewModel {
            WelneTiaSharedModalityViewModel(
                welneTiaCategorySelection = get(),
                getLocationPermission = get(),
                getUserLocation = get(),
                getLastUserLocation = get(),
                getSharedModalityDetails = get(),
                bookingIntentDataMapper = get(),
                storeBookingIntentData = get(),
                sharedModalityAnalytics = get(),
                welneTiaAnalytics = get(),
                lastSelectedCardForPayment = get(),
                getPaymentMethods = get(),
                welneTiaFeatureFlag = get(),
                checkUserLoggedIn = get(),
                getAccountFollowMeSat = get(),
                getMyOvChipCards = get(),
                lastSelectedLicensePlate = get()
            )
        }
        // Three dependencies are resolved positionally by their constructor parameter types.
        viewModel {
            LockingInfoForStoppingRideViewModel(get(), get(), get())
        }
        viewModel {
            MoreInformationAboutRideViewModel(get(), get(), get())
        }
    }
