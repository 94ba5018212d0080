/*
 * Koin wiring for the travel history library. It keeps one database for the whole app and builds
 * the repository, mapper and use cases fresh on every request. Use cases and the prepopulator
 * resolve qualified bindings by name from the graph.
 */
package nl.ns.lib.travelhistory.di

import nl.ns.lib.travelhistory.ClearHistory
import nl.ns.lib.travelhistory.ClearHistoryImpl
import nl.ns.lib.travelhistory.GetHistory
import nl.ns.lib.travelhistory.GetHistoryImpl
import nl.ns.lib.travelhistory.GetLatestTravelRequestFromHistory
import nl.ns.lib.travelhistory.GetLatestTravelRequestFromHistoryImpl
import nl.ns.lib.travelhistory.InsertTravelRequestInHistory
import nl.ns.lib.travelhistory.InsertTravelRequestInHistoryImpl
import nl.ns.lib.travelhistory.TravelHistoryRepository
import nl.ns.lib.travelhistory.TravelHistoryRepositoryImpl
import nl.ns.lib.travelhistory.database.PrePopulateTravelHistoryDatabase
import nl.ns.lib.travelhistory.database.TravelHistoryDatabase
import nl.ns.lib.travelhistory.database.createTravelHistoryDatabase
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val travelHistoryLibModule = module {
    // A single instance, so every repository built by the factories below shares one database.
    single<TravelHistoryDatabase> { createTravelHistoryDatabase(androidContext()) }
    // The cast registers the binding under the TravelHistoryRepository interface, so get() for
    // that interface resolves here.
    factory {
        TravelHistoryRepositoryImpl(
            get(),
            get<TravelRequestLocationMapper>()
        ) as TravelHistoryRepository
    }
    // getStationByCode is resolved from the Koin graph each time a mapper is created.
    factory { TravelRequestLocationMapper(getStationByCode = get()) }

    // named("io-thread") selects that specific qualified binding rather than an unqualified one of
    // the same type.
    factory { ClearHistoryImpl(get(), get(named("io-thread"))) as ClearHistory }
    factory { GetHistoryImpl(get(), get(named("io-thread"))) as GetHistory }
    factory { GetLatestTravelRequestFromHistoryImpl(get(), get(named("io-thread"))) as GetLatestTravelRequestFromHistory }
    factory { InsertTravelRequestInHistoryImpl(get(), get(named("io-thread"))) as InsertTravelRequestInHistory }
    factory { PrePopulateTravelHistoryDatabase(get(), get(), get(named("TRAVELPLANNER_PREFS_STORAGE")), get()) }
}
