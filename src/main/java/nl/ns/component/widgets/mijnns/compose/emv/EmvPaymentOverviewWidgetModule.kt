/*
 * Koin module that creates a new GetEmvPaymentOverviewUrl per injection and provides
 * EmvPaymentOverviewViewModel as a view model, resolving each constructor argument by type.
 */
package nl.ns.component.widgets.mijnns.compose.emv

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val paymentOverviewWidgetModule = module {
    factory { GetEmvPaymentOverviewUrl(get(), get()) }

    viewModel { EmvPaymentOverviewViewModel(get(), get()) }
}
