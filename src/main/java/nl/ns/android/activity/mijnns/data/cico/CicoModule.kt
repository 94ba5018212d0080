/*
 * Koin wiring for card status: one shared business API built with the business-auth OkHttp client,
 * plus a new provider and mapper on each request.
 */
package nl.ns.android.activity.mijnns.data.cico

import nl.ns.android.service.backendapis.CustomerApiConfig
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import nl.ns.lib.authentication.data.network.CustomerBusinessAuthApiService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cicoModule = module {
    single<CustomerBusinessAuthApiService> {
        CustomerApiConfig.createLegacy(get(), get(named("okhttp-client-with-business-auth")), CustomerBusinessAuthApiService::class.java)
    }
    factory<CardStatusProvider> {
        // The three get() calls resolve by parameter type: business API, consumer API, and the
        // mapper from the factory below.
        CardStatusProviderImpl(
            get(),
            get(),
            get(),
        )
    }
    factory { CardStatusMapper(get()) }
}
