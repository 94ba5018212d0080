/*
 * Declares the Koin bindings for station lookups. The cache, environment, the "okhttp-client-ns"
 * client and the "default-thread" dispatcher come from elsewhere in the graph. StationsRepository
 * is the only singleton, so every use case and RefreshStations share one cache front and one lock.
 * Each other binding is a factory that builds a new object per injection. Each Rx variant wraps a
 * delegate resolved from the graph and runs it on the named dispatcher.
 */
package nl.ns.lib.locations.stations

import nl.ns.lib.locations.stations.local.AssetsStationsSource
import nl.ns.lib.locations.stations.local.BundledStationsSource
import nl.ns.lib.locations.stations.remote.RemoteStationsSource
import nl.ns.lib.locations.stations.remote.StationsApiSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val stationsModule = module {
    // The Android context must be registered with Koin before this resolves, or androidContext()
    // fails.
    factory<BundledStationsSource> {
        AssetsStationsSource(context = androidContext())
    }
    factory<RemoteStationsSource> {
        StationsApiSource(
            environment = get(),
            client = get(named("okhttp-client-ns")),
        )
    }
    // A factory here would give each consumer its own Mutex, so concurrent first reads could each
    // load the bundled list.
    single {
        StationsRepository(
            cache = get(),
            bundledStationsSource = get(),
        )
    }
    factory<GetStationByCode> {
        GetStationByCodeImpl(
            repository = get(),
        )
    }
    factory<GetStationByCodeRx> {
        GetStationByCodeRxImpl(
            delegate = get(),
            defaultDispatcher = get(named("default-thread")),
        )
    }
    factory<GetStationByName> {
        GetStationByNameImpl(
            repository = get(),
        )
    }
    factory<GetStationByNameRx> {
        GetStationByNameRxImpl(
            delegate = get(),
            defaultDispatcher = get(named("default-thread")),
        )
    }
    factory<GetStationByUicCode> {
        GetStationByUicCodeImpl(
            repository = get(),
        )
    }
    factory<GetStationByUicCodeRx> {
        GetStationByUicCodeRxImpl(
            delegate = get(),
            defaultDispatcher = get(named("default-thread")),
        )
    }
    factory<GetStations> {
        GetStationsImpl(
            repository = get(),
        )
    }
    factory<GetStationsRx> {
        GetStationsRxImpl(
            delegate = get(),
            defaultDispatcher = get(named("default-thread")),
        )
    }
    // This gets the same repository instance as the lookups, so the stations it stores are the
    // ones later reads return.
    factory<RefreshStations> {
        RefreshStationsImpl(
            stationsSource = get(),
            stationsRepository = get(),
        )
    }
}
