/*
 * Registers TransactionsWidgetViewModel with Koin, built from one dependency resolved by get().
 */
package nl.ns.component.widgets.mijnns.transactions

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val transactionsWidgetModule: Module = module {
    viewModel { TransactionsWidgetViewModel(get()) }
}
