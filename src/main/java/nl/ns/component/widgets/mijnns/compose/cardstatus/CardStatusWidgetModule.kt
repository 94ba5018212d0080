/*
 * Registers the card-status view model with Koin, which supplies its GetAllCards dependency.
 */
package nl.ns.component.widgets.mijnns.compose.cardstatus

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val cardStatusWidgetModule: Module = module {
    viewModel { CardStatusWidgetViewModel(get()) }
}
