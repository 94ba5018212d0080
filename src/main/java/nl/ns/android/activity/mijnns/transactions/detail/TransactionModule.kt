package nl.ns.android.activity.mijnns.transactions.detail

import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.android.activity.mijnns.data.TransactionsBusinessDataProvider
import nl.ns.android.activity.mijnns.data.TransactionsConsumerDataProvider
import nl.ns.android.activity.mijnns.transactions.detail.presentation.TransactionDetailViewModel
import nl.ns.android.activity.mijnns.transactions.detail.usecase.RetrieveGtbvUrl
import nl.ns.android.activity.mijnns.transactions.detail.usecase.UpdateTransaction
import nl.ns.android.activity.mijnns.transactions.detail.usecase.UpdateTransactionImpl
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val transactionModule =
    module {
        // Both values must be supplied as parameters when the view model is requested. They are
        // destructured by position, so the caller's order must be chipcard, then transaction.
        factory { (chipcard: MyOvChipcard, transaction: OvchipCardTransaction) ->
            TransactionDetailViewModel(
                chipcard,
                transaction,
                get<UpdateTransaction>(),
                get<RetrieveGtbvUrl>(),
            )
        }
        factory {
            val url = get<RetrieveAuthenticatedUrl>()
            val environment = get<GetEnvironment>()
            // androidContext() needs the Android context registered when Koin starts, or it
            // throws.
            val resources = androidContext().resources
            RetrieveGtbvUrl(url, environment, resources)
        }
        // Registered under the interface type so that get<UpdateTransaction>() above resolves to
        // it.
        factory<UpdateTransaction> {
            UpdateTransactionImpl(
                get<TransactionsConsumerDataProvider>(),
                get<TransactionsBusinessDataProvider>(),
            )
        }
        factory {
            // The language code is read once, when the provider is built. Because this is a
            // factory, each new provider picks up the currently configured language.
            TransactionsConsumerDataProvider(androidContext(), get<GetConfiguredLanguage>().invoke().code)
        }
        factory { TransactionsBusinessDataProvider() }
    }
