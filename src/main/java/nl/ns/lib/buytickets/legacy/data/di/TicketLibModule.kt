/*
 * Registers the ticket catalogue data layer in a Koin module that also pulls in the domain module.
 * The repository is one shared instance. The mappers, remote data source and API service are
 * factories, so Koin builds a new one on each lookup.
 */
package nl.ns.lib.buytickets.legacy.data.di

import nl.ns.lib.buytickets.legacy.data.TicketCatalogueApiConfig
import nl.ns.lib.buytickets.legacy.data.TicketCatalogueApiService
import nl.ns.lib.buytickets.legacy.data.TicketCatalogueRemoteDataSource
import nl.ns.lib.buytickets.legacy.data.TicketCatalogueRemoteSourceImpl
import nl.ns.lib.buytickets.legacy.data.TicketRepositoryImpl
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketCatalogueMapper
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketPropositionMapper
import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.di.ticketDomainModule
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ticketLibModule = module {
    declareBeans();
}

private fun Module.declareBeans() {
    // Includes the domain definitions so that loading ticketLibModule alone makes them resolvable
    // too.
    includes(ticketDomainModule)

    // Created lazily on first lookup and then reused; its three constructor arguments are resolved
    // by type from the Koin graph.
    single<TicketRepository> {
        TicketRepositoryImpl(get(), get(), get())
    }

    factory<TicketCatalogueMapper> {
        TicketCatalogueMapper(get())
    }

    factory<TicketPropositionMapper> {
        TicketPropositionMapper()
    }

    factory<TicketCatalogueRemoteDataSource> {
        TicketCatalogueRemoteSourceImpl(get())
    }

    factory<TicketCatalogueApiService> {
        // The OkHttpClient is looked up by its named qualifier, so a client registered without
        // that name does not match and resolution fails at runtime.
        TicketCatalogueApiConfig.create(get(), get<OkHttpClient>(named("okhttp-client-ns")))
    }
}
