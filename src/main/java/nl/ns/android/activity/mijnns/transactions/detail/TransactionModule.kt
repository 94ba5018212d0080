/*
 * Koin dependency definitions for the transaction detail screen: a view model built from a
 * chipcard and a transaction, the use cases it calls, the consumer and business data providers
 * behind them, and the two network services those providers use. Most entries are factories, so
 * each lookup builds a new instance, while the two services are singletons shared by every
 * provider.
 */
package nl.ns.android.activity.mijnns.transactions.detail

import nl.ns.feature.mijnns.customerapi.createTransactionsBusinessService
import nl.ns.feature.mijnns.customerapi.createTransactionsConsumerService
import nl.ns.feature.mijnns.transactions.data.DefaultTransactionsDataProvider
import nl.ns.feature.mijnns.transactions.data.business.BusinessTransactionMapper
import nl.ns.feature.mijnns.transactions.data.business.TransactionsBusinessDataProvider
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionMapper
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionsCache
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionsConsumerDataProvider
import nl.ns.feature.mijnns.transactions.ui.detail.presentation.TransactionDetailViewModel
import nl.ns.feature.mijnns.transactions.ui.detail.usecase.RetrieveGtbvUrl
import nl.ns.feature.mijnns.transactions.ui.detail.usecase.UpdateTransaction
import nl.ns.feature.mijnns.transactions.ui.detail.usecase.UpdateTransactionImpl
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionsDataProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val transactionModule =
    module {
        // Callers must pass the chipcard and transaction as parameters, in this order, because
        // they are destructured by position.
        factory { (chipcard: MyOvChipcard, transaction: OvchipCardTransaction) ->
            TransactionDetailViewModel(
                chipcard,
                transaction,
                get<UpdateTransaction>(),
                get<RetrieveGtbvUrl>(),
                get<AnalyticsTracker>(),
            )
        }
        factory { RetrieveGtbvUrl(get<GetEnvironment>()) }
        // Bound to the interface type so that get<UpdateTransaction>() in the view model factory
        // resolves to this implementation.
        factory<UpdateTransaction> {
            UpdateTransactionImpl(
                get<TransactionsConsumerDataProvider>(),
                get<TransactionsBusinessDataProvider>(),
            )
        }
        factory {
            // Needs androidContext to be registered when Koin starts; the other arguments are
            // resolved by their parameter types.
            TransactionsConsumerDataProvider(androidContext().resources, get(), get(), get(), get(), get())
        }
        factory { TransactionsBusinessDataProvider(get(), get(), get()) }
        factory { TransactionsCache(get(), get()) }
        factory { TransactionMapper() }
        factory { BusinessTransactionMapper() }
        // Exposes the default provider under the legacy TransactionsDataProvider type.
        factory<TransactionsDataProvider> { DefaultTransactionsDataProvider(get(), get()) }
        // Created once per Koin container; the named qualifier picks the OkHttp client registered
        // under exactly this name.
        single { createTransactionsConsumerService(get<Environment>(), get(named("okhttp-client-with-consumer-auth"))) }
        single { createTransactionsBusinessService(get<Environment>(), get(named("okhttp-client-with-business-auth"))) }
    }
