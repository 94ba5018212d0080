/*
 * Koin module wiring the departures use cases, repositories and API services. A factory definition
 * builds a new instance on each lookup, while a single is built once and shared. The two
 * repository singletons are built around Btm services that use the client named
 * "okhttp-client-ns". The ReisInfo service uses the client named
 * "okhttp-client-with-consumer-auth". Each get() resolves its type from other definitions in the
 * Koin graph, so they must be declared in a module that is also loaded.
 */
package nl.ns.lib.departures.data.di

import nl.ns.lib.departures.data.DepartureRepositoryImpl
import nl.ns.lib.departures.data.DepartureRepositoryRxImpl
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.data.usecase.GetArrivalTimesImpl
import nl.ns.lib.departures.data.usecase.GetBTMDepartureTimesImpl
import nl.ns.lib.departures.data.usecase.GetDepartureTimesImpl
import nl.ns.lib.departures.data.usecase.GetJourneyImpl
import nl.ns.lib.departures.domain.btm.DefaultGetBTMDepartureTimesFlow
import nl.ns.lib.departures.domain.btm.GetBTMDepartureTimesFlow
import nl.ns.lib.departures.domain.btm.GetBtmDepartureTimesObservable
import nl.ns.lib.departures.domain.repository.DepartureRepository
import nl.ns.lib.departures.domain.repository.DepartureRepositoryRx
import nl.ns.lib.departures.domain.usecase.GetArrivalTimes
import nl.ns.lib.departures.domain.usecase.GetBTMDepartureTimes
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.departures.domain.usecase.GetJourney
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val departuresLibModule: Module = module {

    factory<GetJourney> {
        GetJourneyImpl(
            get(),
            get()
        )
    }

    factory<GetBTMDepartureTimesFlow> {
        DefaultGetBTMDepartureTimesFlow(get())
    }

    factory<GetBtmDepartureTimesObservable> {
        GetBtmDepartureTimesObservable(get())
    }

    factory<GetBTMDepartureTimes> {
        GetBTMDepartureTimesImpl(get())
    }

    factory<GetDepartureTimes> {
        GetDepartureTimesImpl(
            get(),
            get()
        )
    }

    factory<GetArrivalTimes> {
        GetArrivalTimesImpl(
            get(),
            get()
        )
    }

    // Declared as a single, so the suspend Btm service built here is created once and reused for
    // the life of the Koin context.
    single<DepartureRepository> {
        DepartureRepositoryImpl(
            BtmApiConfig.createSuspend(get(), get(named("okhttp-client-ns"))),
            get()
        )
    }

    // Declared as a factory, so every lookup builds a new Retrofit instance and service.
    factory<ReisInfoApiService> {
        ReisInfoApiConfig.create(
            environment = get(),
            okHttpClient = get(named("okhttp-client-with-consumer-auth"))
        )
    }

    // A single too, holding the Rx Btm service; it shares the named OkHttp client with the suspend
    // repository.
    single<DepartureRepositoryRx> {
        DepartureRepositoryRxImpl(
            BtmApiConfig.createRx(get(), get(named("okhttp-client-ns"))),
        )
    }
}
