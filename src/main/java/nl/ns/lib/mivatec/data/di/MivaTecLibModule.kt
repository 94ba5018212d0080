/*
 * Registers the travel-planning library's repositories, data sources, API service and use cases as
 * one Koin module, merged with five other modules through includes. Definitions declared with
 * single are built once per Koin container and shared, while those declared with factory are built
 * again at every resolution. MivaTecRepository is a single, so every use case here that asks for
 * it (GetMivaTec, SelectedTripRepository, RetrieveMivaTec, LoadMoreTrips,
 * OptionallyRefreshMivaTec, CleanUpMivaTec) works on the same instance and its state. Each get()
 * is resolved by parameter type, or by a named qualifier, only when the definition is first built,
 * so the order of declarations here does not matter.
 */
package nl.ns.lib.mivatec.data.di

import nl.ns.lib.mivatec.data.PlannerPreferencesImpl
import nl.ns.lib.mivatec.data.SelectedTripRepositoryImpl
import nl.ns.lib.mivatec.data.MivaTecLocalDataSource
import nl.ns.lib.mivatec.data.MivaTecRepositoryImpl
import nl.ns.lib.mivatec.data.TravelPlannerOptionsLocalDataSource
import nl.ns.lib.mivatec.data.TravelPlannerOptionsRepositoryImpl
import nl.ns.lib.mivatec.data.TravelRequestRepositoryImpl
import nl.ns.lib.mivatec.data.analytics.LogPlanJourneyEventImpl
import nl.ns.lib.mivatec.data.network.mivaTecApiModule
import nl.ns.lib.mivatec.data.options.mivaTecOptionsModule
import nl.ns.lib.mivatec.data.plannablemodality.createPlannableModalityApiService
import nl.ns.lib.mivatec.data.plannablemodality.plannableModalityModule
import nl.ns.lib.mivatec.data.tooltip.mivaTecFeatureTipModule
import nl.ns.lib.mivatec.data.trip.tripDetailsModule
import nl.ns.lib.mivatec.data.usecase.GetAdjacentTripsImpl
import nl.ns.lib.mivatec.data.usecase.GetPagerTripsForLastAdviceImpl
import nl.ns.lib.mivatec.data.usecase.GetMivaTecImpl
import nl.ns.lib.mivatec.data.usecase.GetTravelRequestOptionsImpl
import nl.ns.lib.mivatec.data.usecase.GetTripHeadersImpl
import nl.ns.lib.mivatec.data.usecase.LoadMoreTripsImpl
import nl.ns.lib.mivatec.data.usecase.ModifyTravelRequestImpl
import nl.ns.lib.mivatec.data.usecase.OptionallyRefreshMivaTecImpl
import nl.ns.lib.mivatec.data.usecase.RetrieveMivaTecImpl
import nl.ns.lib.mivatec.data.usecase.StoreTravelPreferencesImpl
import nl.ns.lib.mivatec.data.usecase.TransferDurationPropertyImpl
import nl.ns.lib.mivatec.data.validation.TravelRequestValidatorImpl
import nl.ns.lib.mivatec.domain.PlannerPreferences
import nl.ns.lib.mivatec.domain.SelectedTripRepository
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.analytics.LogPlanJourneyEvent
import nl.ns.lib.mivatec.domain.usecase.AdjustTravelRequestForTravelAssistance
import nl.ns.lib.mivatec.domain.usecase.CleanUpMivaTec
import nl.ns.lib.mivatec.domain.usecase.GetAdjacentTrips
import nl.ns.lib.mivatec.domain.usecase.GetPagerTripsForLastAdvice
import nl.ns.lib.mivatec.domain.usecase.GetSelectablePublicTransportModalities
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.lib.mivatec.domain.usecase.GetTravelRequestOptions
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import nl.ns.lib.mivatec.domain.usecase.LoadMoreTrips
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.usecase.OptionallyRefreshMivaTec
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import nl.ns.lib.mivatec.domain.usecase.StoreTravelPreferences
import nl.ns.lib.mivatec.domain.usecase.TransferDurationProperty
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mivaTecLibModule = module {
    // Included definitions join this module's graph, so types declared there can satisfy get()
    // calls here and the reverse.
    includes(
        plannableModalityModule,
        mivaTecApiModule,
        mivaTecFeatureTipModule,
        mivaTecOptionsModule,
        tripDetailsModule
    )

    // A single built with the factory-scoped GetTravelRequestOptions and
    // GetSelectablePublicTransportModalities, so it keeps the one instance of each it received on
    // first resolution for as long as the container lives.
    single<TravelRequestRepository> {
        TravelRequestRepositoryImpl(
            getTravelRequestOptions = get(),
            getLatestTravelRequestFromHistory = get(),
            getSelectablePublicTransportModalities = get()
        )
    }

    // Factory: each injection site gets a new instance. GetMivaTec is also a dependency of
    // RetrieveMivaTec, LoadMoreTrips and OptionallyRefreshMivaTec, so each of them holds
    // a separate instance.
    factory<GetMivaTec> {
        GetMivaTecImpl(
            adjustTravelRequestForTravelAssistance = get(),
            insertTravelRequestInHistory = get(),
            travelRequestRepository = get(),
            mivaTecRepository = get(),
            getConfiguredLanguage = get()
        )
    }

    // Shared by all use cases and by SelectedTripRepository; its local data source is the single
    // MivaTecLocalDataSource, so trip state cached there is visible to every consumer.
    single<MivaTecRepository> {
        MivaTecRepositoryImpl(
            mivaTecRemoteDataSource = get(),
            mivaTecLocalDataSource = get()
        )
    }

    // Receives the coroutine scope registered as APPLICATION_SCOPE, so work it launches is tied to
    // that scope rather than to any screen; resolution fails if no scope is registered under that
    // exact name.
    single<SelectedTripRepository> {
        SelectedTripRepositoryImpl(
            mivaTecRepository = get(),
            coroutineScope = get(named("APPLICATION_SCOPE")),
        )
    }

    // Factory: StoreTravelPreferences and GetSelectablePublicTransportModalities each get their
    // own repository, and each repository gets a fresh local data source from the next definition.
    factory<TravelPlannerOptionsRepository> {
        TravelPlannerOptionsRepositoryImpl(get())
    }
    // The storage passed in is looked up by the TRAVEL_PLANNER_OPTIONS_QUALIFIER name, not by type
    // alone.
    factory { TravelPlannerOptionsLocalDataSource(get(named("TRAVEL_PLANNER_OPTIONS_QUALIFIER"))) }

    factory<LogPlanJourneyEvent> {
        LogPlanJourneyEventImpl(
            analyticsTracker = get(),
            preferences = get(),
        )
    }

    // Single, so MivaTecRepositoryImpl and any other consumer share one local data source
    // instance.
    single { MivaTecLocalDataSource() }
    // Both constructor arguments are resolved purely by their declared parameter types.
    factory<TravelRequestValidator> { TravelRequestValidatorImpl(get(), get()) }
    // Built once with the HTTP client registered as okhttp-client-with-business-auth, so every
    // call from this service goes through that client's configuration.
    single {
        createPlannableModalityApiService(
            environment = get(),
            okHttpClient = get(named("okhttp-client-with-business-auth"))
        )
    }

    factory<GetTripHeaders> {
        GetTripHeadersImpl()
    }

    factory<TransferDurationProperty> {
        TransferDurationPropertyImpl(
            propertyService = get()
        )
    }

    // Each of its GetMivaTec and OptionallyRefreshMivaTec arguments is a fresh factory instance,
    // while mivaTecRepository is the shared single.
    factory<RetrieveMivaTec> {
        RetrieveMivaTecImpl(
            getMivaTec = get(),
            retrieveMoreTrips = get(),
            optionallyRefreshMivaTec = get(),
            mivaTecRepository = get()
        )
    }

    // Six collaborators resolved by type; being a factory, each injection site, including the
    // TravelRequestRepository single, gets its own instance.
    factory<GetTravelRequestOptions> {
        GetTravelRequestOptionsImpl(
            transferDurationService = get(),
            propertyService = get(),
            myNsPreferences = get(),
            preferences = get(),
            travelAssistanceEnabled = get(),
            travelAssistanceSettings = get()
        )
    }

    factory<StoreTravelPreferences> {
        StoreTravelPreferencesImpl(
            propertyService = get(),
            transferDurationProperty = get(),
            travelPlannerOptionsRepository = get(),
            preferences = get(),
        )
    }

    // Reads and writes through the key-value store registered as TRAVELPLANNER_PREFS_STORAGE.
    factory<PlannerPreferences> {
        PlannerPreferencesImpl(
            keyValueStore = get(named("TRAVELPLANNER_PREFS_STORAGE")),
            myNsPreferences = get()
        )
    }

    factory<GetAdjacentTrips> {
        // Resolved with its own qualifier, not the default data source that
        // MivaTecRepositoryImpl receives; the qualifier text must match its declaration
        // exactly, spelling included.
        GetAdjacentTripsImpl(
            mivaTecRemoteDataSource = get(named("TRAVEL_ADVICE_DATE_SOURCE_SAVED_TRIPS")),
            getConfiguredLanguage = get(),
            getStationByUicCode = get()
        )
    }

    // Its one constructor argument is resolved by type at each resolution.
    factory<GetPagerTripsForLastAdvice> {
        GetPagerTripsForLastAdviceImpl(get())
    }

    // Receives the shared MivaTecRepository, so clearing through it affects the state every other
    // consumer sees.
    factory<CleanUpMivaTec> {
        CleanUpMivaTec(mivaTecRepository = get())
    }

    factory<AdjustTravelRequestForTravelAssistance> {
        AdjustTravelRequestForTravelAssistance()
    }

    factory<GetSelectablePublicTransportModalities> {
        GetSelectablePublicTransportModalities(travelPlannerOptionsRepository = get())
    }

    // Holds its own GetMivaTec instance alongside the shared repository.
    factory<LoadMoreTrips> {
        LoadMoreTripsImpl(
            mivaTecRepository = get(),
            getMivaTec = get()
        )
    }

    factory<OptionallyRefreshMivaTec> {
        OptionallyRefreshMivaTecImpl(
            getMivaTec = get(),
            mivaTecRepository = get()
        )
    }

    // Receives the shared TravelRequestRepository single and a new GetTravelRequestOptions
    // instance of its own.
    factory<ModifyTravelRequest> {
        ModifyTravelRequestImpl(
            travelRequestRepository = get(),
            getTravelRequestOptions = get()
        )
    }
}
