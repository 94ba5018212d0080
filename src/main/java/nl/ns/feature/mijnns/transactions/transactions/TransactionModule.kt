/*
 * Tells Koin how to build a GetForgottenCicoAction, backed by GetForgottenCicoActionImpl.
 */
package nl.ns.feature.mijnns.transactions.transactions

import nl.ns.feature.mijnns.transactions.data.actions.GetForgottenCicoAction
import nl.ns.feature.mijnns.transactions.transactions.actions.GetForgottenCicoActionImpl
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import org.koin.dsl.module

val mijnNSTransactionsModule = module {
    // factory builds a new instance for each request and injects the graph's
    // CustomerBusinessAuthApiService.
    factory<GetForgottenCicoAction> {
        GetForgottenCicoActionImpl(get<CustomerBusinessAuthApiService>())
    }
}
