/*
 * Registers the buy-tickets use cases in Koin and binds each domain interface to its
 * implementation. Most API-backed use cases get the BuyTicketsApiService built on the
 * "okhttp-client-ns" client; CreatePaymentUrl alone gets the variant built on the client named
 * "okhttp-client-with-snowplow-headers". The use cases and both API service variants are
 * factories, so every injection builds fresh objects. The prefill data source and ProcessOpenOrder
 * are singles, so their state is shared across all consumers. Koin resolves definitions lazily, so
 * an unregistered dependency or mistyped qualifier fails only when the definition is first
 * requested.
 */
package nl.ns.lib.buytickets.data.di

import android.content.Context
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.createBuyTicketsApiService
import nl.ns.lib.buytickets.data.usecase.ConfirmPersonalInfoImpl
import nl.ns.lib.buytickets.data.usecase.ConfirmPropositionOrderSelectionImpl
import nl.ns.lib.buytickets.data.usecase.ConfirmTripOrderSelectionImpl
import nl.ns.lib.buytickets.data.usecase.CreatePaymentUrlImpl
import nl.ns.lib.buytickets.data.usecase.GetConfigurePropositionOrderScreenImpl
import nl.ns.lib.buytickets.data.usecase.GetConfigureTripOrderScreenImpl
import nl.ns.lib.buytickets.data.usecase.GetProcessOrderScreenImpl
import nl.ns.lib.buytickets.data.usecase.PrefillDataLocalDataSource
import nl.ns.lib.buytickets.data.usecase.PrefillEmailAddressImpl
import nl.ns.lib.buytickets.data.usecase.PrefillPassengersImpl
import nl.ns.lib.buytickets.data.usecase.ProcessOpenOrderImpl
import nl.ns.lib.buytickets.data.usecase.ProcessOrderImpl
import nl.ns.lib.buytickets.data.usecase.UpdatePropositionOrderSelectionImpl
import nl.ns.lib.buytickets.data.usecase.UpdateTripOrderSelectionImpl
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfo
import nl.ns.lib.buytickets.domain.usecase.ConfirmPropositionOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.CreatePaymentUrl
import nl.ns.lib.buytickets.domain.usecase.GetConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.usecase.GetConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.usecase.GetProcessOrderScreen
import nl.ns.lib.buytickets.domain.usecase.PrefillEmailAddress
import nl.ns.lib.buytickets.domain.usecase.PrefillPassengers
import nl.ns.lib.buytickets.domain.usecase.ProcessOpenOrder
import nl.ns.lib.buytickets.domain.usecase.ProcessOrder
import nl.ns.lib.buytickets.domain.usecase.UpdatePropositionOrderSelection
import nl.ns.lib.buytickets.domain.usecase.UpdateTripOrderSelection
import nl.ns.lib.usetickets.legacy.domain.usecase.ImportTickets
import nl.ns.lib.usetickets.legacy.domain.usecase.RemoveFailedTicket
import nl.ns.lib.usetickets.legacy.domain.usecase.SaveFailedTicket
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Must be loaded into a Koin application started with an Android context, because the
 * PrefillDataLocalDataSource definition calls androidContext().
 */
val buyTicketsLibModule = module {
    factory<ConfirmPersonalInfo> {
        ConfirmPersonalInfoImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    factory<ConfirmTripOrderSelection> {
        ConfirmTripOrderSelectionImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    factory<GetProcessOrderScreen> {
        GetProcessOrderScreenImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    // The qualifier string must match the one declared at the Snowplow API service definition
    // exactly; a mismatch throws only when a CreatePaymentUrl is first injected.
    factory<CreatePaymentUrl> {
        CreatePaymentUrlImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceWithSnowplow")),
        )
    }
    // Besides the default API service, this combines three use cases from the legacy use-tickets
    // library, which must also be registered in the same Koin graph.
    factory<ProcessOrder> {
        ProcessOrderImpl(
            get<ImportTickets>(),
            get<SaveFailedTicket>(),
            get<RemoveFailedTicket>(),
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    // Both prefill use cases receive the same single PrefillDataLocalDataSource, so they read and
    // write one shared preferences file.
    factory<PrefillEmailAddress> {
        PrefillEmailAddressImpl(get<PrefillDataLocalDataSource>())
    }
    factory<PrefillPassengers> {
        PrefillPassengersImpl(get<PrefillDataLocalDataSource>())
    }
    factory<GetConfigureTripOrderScreen> {
        GetConfigureTripOrderScreenImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    factory<UpdateTripOrderSelection> {
        UpdateTripOrderSelectionImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    factory<GetConfigurePropositionOrderScreen> {
        GetConfigurePropositionOrderScreenImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    factory<UpdatePropositionOrderSelection> {
        UpdatePropositionOrderSelectionImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    factory<ConfirmPropositionOrderSelection> {
        ConfirmPropositionOrderSelectionImpl(
            get<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")),
        )
    }
    // Being a factory, each use case resolved above gets its own API service instance rather than
    // sharing one.
    factory<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceDefault")) {
        createBuyTicketsApiService(
            this.get<Environment>(),
            this.get<OkHttpClient>(named("okhttp-client-ns")),
        )
    }
    // Identical to the default service except for the OkHttpClient, so any difference in behaviour
    // comes only from that client's configuration.
    factory<BuyTicketsApiService>(qualifier = named("BuyTicketsApiServiceWithSnowplow")) {
        createBuyTicketsApiService(
            this.get<Environment>(),
            this.get<OkHttpClient>(named("okhttp-client-with-snowplow-headers")),
        )
    }
    // The preferences file name is the on-disk key for stored prefill data; renaming it would make
    // existing saved data unreachable. MODE_PRIVATE keeps the file readable only by this app.
    single<PrefillDataLocalDataSource> {
        PrefillDataLocalDataSource(
            this.androidContext()
                .getSharedPreferences("ticket_basket_prefill_data", Context.MODE_PRIVATE),
        )
    }
    // A single, so every consumer shares one ProcessOpenOrderImpl backed by the key-value store
    // registered under "BUY_TICKETS_KEYVALUESTORE".
    single<ProcessOpenOrder> {
        ProcessOpenOrderImpl(
            this.get<KeyValueStore>(qualifier = named("BUY_TICKETS_KEYVALUESTORE")),
        )
    }
}
