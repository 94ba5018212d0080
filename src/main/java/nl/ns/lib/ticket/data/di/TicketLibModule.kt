package nl.ns.lib.ticket.data.di

import android.content.Context
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.ticket.data.PropositionLocalDataSource
import nl.ns.lib.ticket.data.PropositionLocalDataSourceImpl
import nl.ns.lib.ticket.data.ProvideTicketImageContentImpl
import nl.ns.lib.ticket.data.TicketCatalogueApiConfig
import nl.ns.lib.ticket.data.TicketCatalogueApiService
import nl.ns.lib.ticket.data.TicketCatalogueRemoteDataSource
import nl.ns.lib.ticket.data.TicketCatalogueRemoteSourceImpl
import nl.ns.lib.ticket.data.TicketRemoteDataSource
import nl.ns.lib.ticket.data.TicketRemoteDataSourceImpl
import nl.ns.lib.ticket.data.TicketRepositoryImpl
import nl.ns.lib.ticket.data.network.mapper.PaymentSpecificationMapper
import nl.ns.lib.ticket.data.network.mapper.TicketBanksMapper
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketCatalogueMapper
import nl.ns.lib.ticket.data.network.mapper.TicketPriceMapper
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketPropositionMapper
import nl.ns.lib.ticket.data.network.mapper.TicketShopStatusMapper
import nl.ns.lib.ticket.data.network.request.BuyTicketRequestBuilder
import nl.ns.lib.ticket.data.ticketbasket.OngoingOrderLocalDataSource
import nl.ns.lib.ticket.data.ticketbasket.TicketBasketPrefillDataLocalDataSource
import nl.ns.lib.ticket.data.ticketbasket.TicketBasketRepositoryImpl
import nl.ns.lib.ticket.data.tempDetermineBaseUrlForIcons
import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.ticket.domain.di.ticketDomainModule
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ticketLibModule = module {
    // Pulls in the domain bindings so loading this module alone provides both layers.
    includes(ticketDomainModule)

    factory<TicketRemoteDataSource> {
        TicketRemoteDataSourceImpl(
            apiService = get(),
        )
    }

    factory<TicketCatalogueRemoteDataSource> {
        TicketCatalogueRemoteSourceImpl(
            ticketCatalogueApiService = get(),
        )
    }

    // Single so every consumer shares one repository; the request builder is created here rather
    // than resolved, so it never comes from the graph.
    single<TicketRepository> {
        TicketRepositoryImpl(
            ticketRemoteDataSource = get(),
            ticketCatalogueRemoteDataSource = get(),
            propositionLocalDataSource = get(),
            ticketBanksMapper = get(),
            ticketShopStatusMapper = get(),
            ticketCatalogueMapper = get(),
            ticketPropositionMapper = get(),
            ticketPriceMapper = get(),
            paymentSpecificationMapper = get(),
            buyTicketRequestBuilder = BuyTicketRequestBuilder(),
            walletApiService = get(),
        )
    }

    factory { TicketBanksMapper() }

    factory { TicketShopStatusMapper() }

    // Uses the proposition mapper resolved from the factory below.
    factory { TicketCatalogueMapper(propositionMapper = get()) }

    factory { TicketPropositionMapper() }

    factory { TicketPriceMapper() }

    factory { PaymentSpecificationMapper() }

    // Single so all repository users see the same in-memory proposition state; a factory would
    // hand each caller an empty copy.
    single<PropositionLocalDataSource> {
        PropositionLocalDataSourceImpl()
    }

    // The icon base URL is derived from the current environment each time this is resolved.
    factory<ProvideTicketImageContent> {
        ProvideTicketImageContentImpl(
            baseUrl = get<Environment>().tempDetermineBaseUrlForIcons()
        )
    }

    // A new service is built on each resolve, reusing the shared client registered under the
    // "okhttp-client" qualifier; that qualifier must match the name used where the client is
    // declared.
    factory<TicketCatalogueApiService> {
        TicketCatalogueApiConfig.create(
            environment = get(),
            client = get(named("okhttp-client"))
        )
    }

    // Single so the ongoing order and prefill data are read and written through one instance
    // across screens.
    single<TicketBasketRepository> {
        TicketBasketRepositoryImpl(
            ongoingOrderDataSource = get(),
            prefillDataSource = get(),
        )
    }

    // Each basket data source gets its own private preferences file; renaming a file name loses
    // previously stored data on upgrade.
    single<OngoingOrderLocalDataSource> {
        val sharedPrefs = androidContext().getSharedPreferences(
            "ticket_basket_ongoing_order",
            Context.MODE_PRIVATE
        )
        OngoingOrderLocalDataSource(sharedPrefs)
    }

    single<TicketBasketPrefillDataLocalDataSource> {
        val sharedPrefs = androidContext().getSharedPreferences(
            "ticket_basket_prefill_data",
            Context.MODE_PRIVATE
        )
        TicketBasketPrefillDataLocalDataSource(sharedPrefs)
    }
}
