/*
 * Provides a Koin module that builds the NSGo Retrofit service from the injected environment and
 * the OkHttp client qualified for business authentication.
 */
package nl.ns.lib.nsgo.data.di

import nl.ns.lib.nsgo.data.network.NSGoApiService
import nl.ns.lib.nsgo.data.network.getNSGoApiService
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val nsGoLibModule: Module = module {
    // factory builds a new service on each injection instead of sharing one instance.
    factory<NSGoApiService> {
        getNSGoApiService(
            environment = get(),
            httpClient = get(named("okhttp-client-with-business-auth"))
        )
    }
}
