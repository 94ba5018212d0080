/*
 * Wires the shared-modality library into Koin. It registers API services, remote, local and
 * in-memory data sources, repositories and use cases, and each is built from dependencies that
 * Koin resolves by type or by name qualifier. Data flows from API services built on one of three
 * OkHttp clients (business auth, consumer auth, or the plain ns client), through data sources and
 * repositories, up to the use cases the app requests. Definitions marked single keep one instance
 * for the container's lifetime, so state can be shared; factory definitions are rebuilt on every
 * lookup.
 */
package nl.ns.lib.sharedmodality.data.di

import android.content.Context
import android.content.SharedPreferences
import nl.ns.lib.sharedmodality.data.find.FindModalityApiService
import nl.ns.lib.sharedmodality.data.find.FindModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.find.FindModalityRemoteDataSourceImpl
import nl.ns.lib.sharedmodality.data.find.FindSharedModalityRepositoryImpl
import nl.ns.lib.sharedmodality.data.find.SharedModalityDetailsFromQrCodeErrorMapper
import nl.ns.lib.sharedmodality.data.find.FindModalityApiConfig
import nl.ns.lib.sharedmodality.data.licenseplate.LastSelectedLicensePlateImpl
import nl.ns.lib.sharedmodality.data.onboarding.OnboardingPreferencesDataSource
import nl.ns.lib.sharedmodality.data.onboarding.OnboardingStatusRepositoryImpl
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.DriversLicenseRemoteDataSource
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.DriversLicenseRepositoryImpl
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.DriversLicenseService
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.getDriversLicenseService
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.mapper.DriversLicenseStateMapper
import nl.ns.lib.sharedmodality.data.paymentmethods.PaymentMethodsApiConfig
import nl.ns.lib.sharedmodality.data.paymentmethods.PaymentMethodsApiService
import nl.ns.lib.sharedmodality.data.paymentmethods.PaymentMethodsRemoteDataSource
import nl.ns.lib.sharedmodality.data.paymentmethods.PaymentMethodsRepositoryImpl
import nl.ns.lib.sharedmodality.data.reveal.RevealModalityApiConfig
import nl.ns.lib.sharedmodality.data.reveal.RevealModalityApiService
import nl.ns.lib.sharedmodality.data.reveal.RevealModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.reveal.RevealModalityRemoteDataSourceImpl
import nl.ns.lib.sharedmodality.data.use.BookingIntentInMemoryDataSource
import nl.ns.lib.sharedmodality.data.use.BookingIntentRepositoryImpl
import nl.ns.lib.sharedmodality.data.use.UseSharedModalityLocalDataSource
import nl.ns.lib.sharedmodality.data.use.UseSharedModalityRepositoryImpl
import nl.ns.lib.sharedmodality.data.use.activebookingonboarding.ActiveBookingOnboardingInMemoryDataSource
import nl.ns.lib.sharedmodality.data.use.activebookingonboarding.ActiveBookingOnboardingRepositoryImpl
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityApiConfig
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityApiService
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.use.network.mapper.BookingDetailsMapper
import nl.ns.lib.sharedmodality.data.usecase.HasInternetConnectivityImpl
import nl.ns.lib.sharedmodality.data.zones.ZonesApiService
import nl.ns.lib.sharedmodality.data.zones.ZonesRemoteDataSource
import nl.ns.lib.sharedmodality.data.zones.ZonesApiConfig
import nl.ns.lib.sharedmodality.domain.driverslicense.DriversLicenseRepository
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.DeleteDriversLicenseInformation
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.GetDriversLicenseState
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.GetDriversLicenseVerificationUrl
import nl.ns.lib.sharedmodality.domain.find.FindSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.find.GetSharedModalityDetails
import nl.ns.lib.sharedmodality.domain.licenseplate.LastSelectedLicensePlate
import nl.ns.lib.sharedmodality.domain.onboarding.OnboardingStatusRepository
import nl.ns.lib.sharedmodality.domain.onboarding.usecase.HasTermsAccepted
import nl.ns.lib.sharedmodality.domain.onboarding.usecase.SetTermsAccepted
import nl.ns.lib.sharedmodality.domain.paymentmethods.PaymentMethodsRepository
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.ActiveBookingSelectedCard
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.GetPaymentMethods
import nl.ns.lib.sharedmodality.domain.paymentmethods.usecase.LastSelectedCardForPayment
import nl.ns.lib.sharedmodality.domain.use.ActiveBookingOnboardingRepository
import nl.ns.lib.sharedmodality.domain.use.BookingIntentRepository
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.usecase.AreUnlockingTipsForRideEnabled
import nl.ns.lib.sharedmodality.domain.use.usecase.CheckForActiveBooking
import nl.ns.lib.sharedmodality.domain.use.usecase.ClearActiveBookingData
import nl.ns.lib.sharedmodality.domain.use.usecase.DisableUnlockingTipsForRide
import nl.ns.lib.sharedmodality.domain.use.usecase.ExecuteBookingOperation
import nl.ns.lib.sharedmodality.domain.use.usecase.GetBookingIntentData
import nl.ns.lib.sharedmodality.domain.use.usecase.GetSharedModalityWebFlowUrl
import nl.ns.lib.sharedmodality.domain.use.usecase.HasInternetConnectivity
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveBooking
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import nl.ns.lib.sharedmodality.domain.use.usecase.StartBooking
import nl.ns.lib.sharedmodality.domain.use.usecase.StoreBookingIntentData
import nl.ns.lib.sharedmodality.domain.zones.SharedModalityZonesRepository
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBox
import nl.ns.lib.sharedmodality.domain.zones.usecase.GetZonesForBoundingBoxImpl
import nl.ns.lib.sharedmodality.zones.SharedModalityZonesRepositoryImpl
import nl.ns.lib.sharedmodality.zones.ZonesFetchingDataInMemoryDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The suppressions apply to the whole module property, because every definition lives inside this
 * one lambda.
 */
@Suppress("MaxLineLength", "LongMethod", "MagicNumber")
val sharedModalityLibModule = module {

    // Payment methods
    single<PaymentMethodsApiService>(named("SHARED_MODALITY_PAYMENT_METHODS_API_FOR_BUSINESS")) {
        // The first get() resolves the remaining create parameter by type. The named client
        // supplies business authentication, and the qualifier string must match the client's
        // registration exactly, or resolution fails the first time this single is requested.
        PaymentMethodsApiConfig.create(
            get(),
            get(named("okhttp-client-with-business-auth")),
        )
    }

    // Both payment services share one type, so each carries a name. An unqualified
    // get<PaymentMethodsApiService>() would match neither of them.
    single<PaymentMethodsApiService>(named("SHARED_MODALITY_PAYMENT_METHODS_API_FOR_CONSUMER")) {
        PaymentMethodsApiConfig.create(
            get(),
            get(named("okhttp-client-with-consumer-auth")),
        )
    }

    // Arguments are positional, business first and consumer second. Swapping the names would send
    // each call over the other audience's authenticated client.
    factory<PaymentMethodsRemoteDataSource> {
        PaymentMethodsRemoteDataSource(
            get(named("SHARED_MODALITY_PAYMENT_METHODS_API_FOR_BUSINESS")),
            get(named("SHARED_MODALITY_PAYMENT_METHODS_API_FOR_CONSUMER")),
        )
    }

    // As a single, every consumer of PaymentMethodsRepository holds the same instance. Its one
    // get() is satisfied by the PaymentMethodsRemoteDataSource factory above, or by whatever type
    // the constructor declares.
    single<PaymentMethodsRepository> {
        PaymentMethodsRepositoryImpl(
            get(),
        )
    }

    // Use Shared Modality
    single<UseSharedModalityApiService>(named("QUALIFIER_USE_SHARED_MODALITY_API_FOR_BUSINESS")) {
        // This is the business-authenticated variant of the use-shared-modality API. It is a
        // single, so it is built once on first lookup and then reused.
        UseSharedModalityApiConfig.create(
            get(),
            get(named("okhttp-client-with-business-auth")),
        )
    }

    // This is the consumer-authenticated twin of the service above. It is distinguished only by
    // its qualifier and its OkHttp client.
    single<UseSharedModalityApiService>(named("QUALIFIER_USE_SHARED_MODALITY_API_FOR_CONSUMER")) {
        UseSharedModalityApiConfig.create(
            get(),
            get(named("okhttp-client-with-consumer-auth")),
        )
    }

    // Reveal Modality
    factory<RevealModalityApiService>(named("QUALIFIER_REVEAL_MODALITY_API_FOR_CONSUMER")) {
        // Reveal services are factories, so every lookup calls RevealModalityApiConfig.create
        // again and gets a fresh service object instead of a shared one.
        RevealModalityApiConfig.create(
            get(),
            get(named("okhttp-client-with-consumer-auth")),
        )
    }

    factory<RevealModalityApiService>(named("QUALIFIER_REVEAL_MODALITY_API_FOR_BUSINESS")) {
        RevealModalityApiConfig.create(
            get(),
            get(named("okhttp-client-with-business-auth")),
        )
    }

    // Argument order here is consumer then business, the reverse of the payment-methods and use
    // data sources. Follow the constructor's parameter order when editing, not the pattern of
    // neighbouring definitions.
    factory<RevealModalityRemoteDataSource> {
        RevealModalityRemoteDataSourceImpl(
            get(named("QUALIFIER_REVEAL_MODALITY_API_FOR_CONSUMER")),
            get(named("QUALIFIER_REVEAL_MODALITY_API_FOR_BUSINESS")),
        )
    }

    // The two qualified services come first, business before consumer. The third get() is resolved
    // purely by the constructor's declared parameter type.
    factory<UseSharedModalityRemoteDataSource> {
        UseSharedModalityRemoteDataSource(
            get(named("QUALIFIER_USE_SHARED_MODALITY_API_FOR_BUSINESS")),
            get(named("QUALIFIER_USE_SHARED_MODALITY_API_FOR_CONSUMER")),
            get(),
        )
    }

    // As a single, this local data source has one instance for the container's lifetime. Anything
    // it stores is visible to every holder, including the single UseSharedModalityRepository
    // below.
    single<UseSharedModalityLocalDataSource> {
        UseSharedModalityLocalDataSource()
    }

    // The three get() calls are resolved by the constructor's parameter types, so their order
    // needs no qualifiers. Changing a parameter to a type registered only under a name would make
    // resolution fail.
    single<UseSharedModalityRepository> {
        UseSharedModalityRepositoryImpl(
            get(),
            get(),
            get(),
        )
    }

    factory<GetPaymentMethods> {
        GetPaymentMethods(
            get(),
        )
    }

    // The SharedPreferences-style dependency is looked up by the name
    // SHARED_MODALITY_PREFS_STORAGE. The same name is also used by LastSelectedLicensePlate and
    // ActiveBookingSelectedCard, so all three read and write the same store.
    factory<LastSelectedCardForPayment> {
        LastSelectedCardForPayment(
            get(named("SHARED_MODALITY_PREFS_STORAGE")),
        )
    }

    factory<LastSelectedLicensePlate> {
        LastSelectedLicensePlateImpl(
            get(named("SHARED_MODALITY_PREFS_STORAGE")),
        )
    }

    // Getter and setter use cases are factories, so they are cheap to rebuild. Any booking-intent
    // state they see must come from a dependency that is itself a single.
    factory<GetBookingIntentData> {
        GetBookingIntentData(
            get(),
        )
    }

    factory<StoreBookingIntentData> {
        StoreBookingIntentData(
            get(),
        )
    }

    // Find Shared Modality
    single<FindModalityApiService> {
        // The find API is built on the okhttp-client-ns client rather than a business or consumer
        // authenticated one, and only one unqualified instance exists.
        FindModalityApiConfig.create(
            get(),
            get(named("okhttp-client-ns")),
        )
    }

    factory<FindModalityRemoteDataSource> {
        FindModalityRemoteDataSourceImpl(
            get(),
        )
    }

    // The name is needed because SharedPreferences is a general type. The file
    // "PREFS_SHARED_MODALITY_ONBOARDING" is opened in MODE_PRIVATE, so only this app can read it,
    // and a single keeps one handle for all readers.
    single<SharedPreferences>(named("OnboardingPrefs")) {
        androidContext().getSharedPreferences(
            "PREFS_SHARED_MODALITY_ONBOARDING",
            Context.MODE_PRIVATE,
        )
    }

    // OnboardingPreferencesDataSource receives the preferences through the OnboardingPrefs
    // qualifier. Renaming the qualifier on one side only breaks this lookup.
    single<OnboardingPreferencesDataSource> {
        OnboardingPreferencesDataSource(
            get(named("OnboardingPrefs")),
        )
    }

    // A factory gives each requester a new, empty in-memory source. Holders share its contents
    // only if they receive the same object, for example through the single zones repository below.
    factory<ZonesFetchingDataInMemoryDataSource> {
        ZonesFetchingDataInMemoryDataSource()
    }

    // Booking-intent and active-booking-onboarding in-memory sources are singles, so data stored
    // through one repository instance can be read back through another.
    single<BookingIntentInMemoryDataSource> {
        BookingIntentInMemoryDataSource()
    }

    single<ActiveBookingOnboardingInMemoryDataSource> {
        ActiveBookingOnboardingInMemoryDataSource()
    }

    // Zones use the same plain okhttp-client-ns client as the find API.
    single<ZonesApiService> {
        ZonesApiConfig.create(
            get(),
            get(named("okhttp-client-ns")),
        )
    }

    factory<ZonesRemoteDataSource> {
        ZonesRemoteDataSource(
            get(),
        )
    }

    // As a single, the zones repository and the dependencies it captures live as long as the
    // container does.
    single<SharedModalityZonesRepository> {
        SharedModalityZonesRepositoryImpl(
            get(),
            get(),
        )
    }

    // The mapper is passed by parameter name, so reordering constructor parameters does not affect
    // it. The first get() is still matched by type.
    factory<FindSharedModalityRepository> {
        FindSharedModalityRepositoryImpl(
            get(),
            sharedModalityDetailsFromQrCodeErrorMapper = get(),
        )
    }

    factory<OnboardingStatusRepository> {
        OnboardingStatusRepositoryImpl(
            get(),
        )
    }

    factory<GetZonesForBoundingBox> {
        GetZonesForBoundingBoxImpl(
            get(),
            get(),
        )
    }

    factory<GetSharedModalityDetails> {
        GetSharedModalityDetails(
            get(),
        )
    }

    factory<HasTermsAccepted> {
        HasTermsAccepted(
            get(),
        )
    }

    factory<SetTermsAccepted> {
        SetTermsAccepted(
            get(),
        )
    }

    // Both mappers have no-argument constructors and are factories, so each injection gets a new,
    // independent mapper.
    factory<SharedModalityDetailsFromQrCodeErrorMapper> {
        SharedModalityDetailsFromQrCodeErrorMapper()
    }

    factory<DriversLicenseStateMapper> {
        DriversLicenseStateMapper()
    }

    // Drivers License
    factory<DriversLicenseService> {
        // A top-level function builds the drivers-license service instead of a config object. It
        // always uses the business-authenticated client, and no consumer variant is registered.
        getDriversLicenseService(get(), get(named("okhttp-client-with-business-auth")))
    }

    factory<DriversLicenseRemoteDataSource> {
        DriversLicenseRemoteDataSource(
            get(),
        )
    }

    // The repository's two get() calls are resolved by type, likely the remote data source and
    // DriversLicenseStateMapper registered just above, depending on the constructor.
    factory<DriversLicenseRepository> {
        DriversLicenseRepositoryImpl(
            get(),
            get(),
        )
    }

    factory<GetDriversLicenseState> {
        GetDriversLicenseState(
            get(),
        )
    }

    // The three dependencies are resolved by the constructor's declared types, in declaration
    // order.
    factory<GetDriversLicenseVerificationUrl> {
        GetDriversLicenseVerificationUrl(
            get(),
            get(),
            get(),
        )
    }

    factory<DeleteDriversLicenseInformation> {
        DeleteDriversLicenseInformation(
            get(),
        )
    }

    factory<BookingDetailsMapper> {
        BookingDetailsMapper()
    }

    // The explicit type argument pins the lookup to the single UseSharedModalityRepository, so
    // booking details are observed from the same repository instance that the other use cases
    // share.
    factory<ObserveBookingDetails> {
        ObserveBookingDetails(
            get<UseSharedModalityRepository>(),
        )
    }

    factory<GetSharedModalityWebFlowUrl> {
        GetSharedModalityWebFlowUrl(
            get(),
            get(),
        )
    }

    // This uses the same named prefs storage as LastSelectedCardForPayment, so both see the same
    // saved values.
    factory<ActiveBookingSelectedCard> {
        ActiveBookingSelectedCard(
            get(named("SHARED_MODALITY_PREFS_STORAGE")),
        )
    }

    // The explicit ActiveBookingSelectedCard type argument makes the third lookup use the factory
    // above rather than any other candidate type.
    factory<CheckForActiveBooking> {
        CheckForActiveBooking(
            get(),
            get(),
            get<ActiveBookingSelectedCard>(),
        )
    }

    // All six arguments are resolved by parameter type. Adding a constructor parameter needs a
    // matching registration, or StartBooking fails the first time it is resolved.
    factory<StartBooking> {
        StartBooking(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory<IsThereAnActiveBooking> {
        IsThereAnActiveBooking(
            get(),
        )
    }

    // A single keeps one onboarding repository. This matters because it wraps in-memory state that
    // must survive across screens that request it separately.
    single<ActiveBookingOnboardingRepository> {
        ActiveBookingOnboardingRepositoryImpl(
            get(),
        )
    }

    // Both unlocking-tips use cases take one type-resolved dependency. They are factories, so any
    // flag they toggle must live in that dependency.
    factory<AreUnlockingTipsForRideEnabled> { AreUnlockingTipsForRideEnabled(get()) }
    factory<DisableUnlockingTipsForRide> { DisableUnlockingTipsForRide(get()) }
    // The four dependencies are matched by constructor parameter type, in constructor order.
    factory<ExecuteBookingOperation> {
        ExecuteBookingOperation(
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The repository itself is a factory, so each request creates a new wrapper. Shared state
    // lives only in whatever single it is given.
    factory<BookingIntentRepository> {
        BookingIntentRepositoryImpl(
            get(),
        )
    }

    factory<ClearActiveBookingData> {
        ClearActiveBookingData(
            get(),
        )
    }

    // The interface is bound to HasInternetConnectivityImpl, so callers depend only on
    // HasInternetConnectivity. Its single get() is resolved by the implementation's parameter
    // type.
    factory<HasInternetConnectivity> {
        HasInternetConnectivityImpl(
            get(),
        )
    }
}
