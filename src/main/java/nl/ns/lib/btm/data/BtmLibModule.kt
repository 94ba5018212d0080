/*
 * Koin module that binds the stops, favorite-stops and trip data sources to their domain
 * interfaces. Only the stops service is a single shared instance. Every other binding is rebuilt
 * on each lookup, and both remote services use the OkHttpClient registered under
 * "okhttp-client-ns".
 */
package nl.ns.lib.btm.data

import com.google.gson.Gson
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.btm.data.favorites.DefaultFavoriteStopsCardRepository
import nl.ns.lib.btm.data.stops.DefaultGetBtmStops
import nl.ns.lib.btm.data.stops.remote.BtmStopsService
import nl.ns.lib.btm.data.stops.remote.createBtmStopsService
import nl.ns.lib.btm.data.trip.BtmTripsApiService
import nl.ns.lib.btm.data.trip.BtmTripsApiSource
import nl.ns.lib.btm.data.trip.BtmTripsApiSourceImpl
import nl.ns.lib.btm.data.trip.GetBtmTripImpl
import nl.ns.lib.btm.data.trip.GetBtmTripsImpl
import nl.ns.lib.btm.data.trip.createBtmTripsApiService
import nl.ns.lib.btm.domain.favorites.FavoriteStopsCardRepository
import nl.ns.lib.btm.domain.stops.GetBtmStops
import nl.ns.lib.btm.domain.trip.GetBtmTrip
import nl.ns.lib.btm.domain.trip.GetBtmTrips
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val btmLibModule = module {
    factory<GetBtmStops> { DefaultGetBtmStops(get<BtmStopsService>()) }
    single<BtmStopsService> {
        createBtmStopsService(get<Environment>(), get<OkHttpClient>(named("okhttp-client-ns")))
    }
    // Resolving this needs a username passed as an injection parameter, which goes straight into
    // the repository constructor.
    factory<FavoriteStopsCardRepository> { (username: String) ->
        DefaultFavoriteStopsCardRepository(get<PropertyService>(), get<Gson>(), username)
    }
    // The casts make Koin register these factories under the interface types, so lookups by
    // BtmTripsApiSource, GetBtmTrips and GetBtmTrip resolve.
    factory { BtmTripsApiSourceImpl(get<BtmTripsApiService>()) as BtmTripsApiSource }
    factory { GetBtmTripsImpl(get<BtmTripsApiSource>()) as GetBtmTrips }
    factory { GetBtmTripImpl(get<BtmTripsApiService>()) as GetBtmTrip }
    // Unlike the stops service, this is a factory, so each resolution creates a new trips service.
    factory<BtmTripsApiService> {
        createBtmTripsApiService(get<Environment>(), get<OkHttpClient>(named("okhttp-client-ns")))
    }
}
