/*
 * Registers the remote preference parts with Koin. The use cases, the customer API data source and
 * the mappers are factories, so each lookup builds a new one. The HTTP service and the repository
 * are singletons that all of them share. Each get() is resolved when the object is first
 * requested, so the order of declarations here does not matter.
 */
package nl.ns.lib.remotepreference.data.di

import nl.ns.lib.remotepreference.data.RemotePreferenceRepositoryImpl
import nl.ns.lib.remotepreference.data.customerapi.CustomerPreferenceApiDataSource
import nl.ns.lib.remotepreference.data.customerapi.createRemotePreferenceService
import nl.ns.lib.remotepreference.data.mapper.GetPreferencesResponseMapper
import nl.ns.lib.remotepreference.data.mapper.SetPreferenceRequestMapper
import nl.ns.lib.remotepreference.domain.RemotePreferenceRepository
import nl.ns.lib.remotepreference.domain.usecase.GetRemotePreference
import nl.ns.lib.remotepreference.domain.usecase.SetRemotePreference
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val remotePreferenceLibsModule = module {
    factory {
        GetRemotePreference(
            repository = get()
        )
    }

    factory {
        SetRemotePreference(
            repository = get()
        )
    }

    factory {
        CustomerPreferenceApiDataSource(
            service = get(),
        )
    }

    // The client is looked up by its qualifier name, so some loaded module must register an
    // OkHttpClient under exactly that name.
    single {
        createRemotePreferenceService(
            environment = get(),
            okHttpClient = get(named("okhttp-client-with-consumer-auth"))
        )
    }

    single<RemotePreferenceRepository> {
        RemotePreferenceRepositoryImpl(
            externalDataSource = get(),
            getPreferencesResponseMapper = get(),
            setPreferenceRequestMapper = get()
        )
    }

    factory { GetPreferencesResponseMapper() }
    factory { SetPreferenceRequestMapper() }
}
