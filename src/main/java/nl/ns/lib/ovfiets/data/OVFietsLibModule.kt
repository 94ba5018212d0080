/*
 * Koin module that builds three OV-fiets API services from the same first dependency, each with a
 * different named client, and a remote data source that receives all three; being factories, each
 * lookup creates a new instance.
 */
package nl.ns.lib.ovfiets.data

import nl.ns.lib.ovfiets.data.network.OvFietsRemoteDataSource
import nl.ns.lib.ovfiets.data.network.getOvFietsApiService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ovFietsLibModule = module {
    factory(named("OV_FIETS_API")) {
        getOvFietsApiService(get(), get(named("okhttp-client-ns")))
    }
    factory(named("OV_FIETS_BUSINESS_API")) {
        getOvFietsApiService(get(), get(named("okhttp-client-with-business-auth")))
    }
    factory(named("OV_FIETS_CONSUMER_API")) {
        getOvFietsApiService(get(), get(named("okhttp-client-with-consumer-auth")))
    }
    factory {
        // The arguments go in consumer, business, then plain order, so swapping the qualifiers
        // would hand the data source the wrong client.
        OvFietsRemoteDataSource(get(named("OV_FIETS_CONSUMER_API")), get(named("OV_FIETS_BUSINESS_API")), get(named("OV_FIETS_API")))
    }
}
