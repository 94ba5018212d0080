/*
 * Registers the stop lookup with Koin: each request for GetBtmStops builds a new
 * DefaultGetBtmStops around the shared service.
 */
package nl.ns.lib.btm

import nl.ns.framework.network.environment.Environment
import nl.ns.lib.btm.stops.DefaultGetBtmStops
import nl.ns.lib.btm.stops.GetBtmStops
import nl.ns.lib.btm.stops.remote.BtmStopsService
import nl.ns.lib.btm.stops.remote.createBtmStopsService
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val btmLibModule: Module = module {
    factory<GetBtmStops> { DefaultGetBtmStops(get<BtmStopsService>()) }
    // One service instance is created from the environment and the named okhttp-client.
    single<BtmStopsService> {
        createBtmStopsService(
            get<Environment>(),
            get<OkHttpClient>(named("okhttp-client"))
        )
    }
}
